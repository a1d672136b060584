package unnamed;

import android.view.MotionEvent;
import android.view.View;

class CarouselTouchListener implements View.OnTouchListener {
    final HomeFragment fragment;


    CarouselTouchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A drag (2) pauses auto-play and any later action but ACTION_DOWN (0) re-enables it; down
        // leaves it unchanged.
        switch (motionEvent.getAction()) {
            case 0:
                break;
            case 1:
                fragment.autoPlayEnabled = true;
                break;
            case 2:
                fragment.autoPlayEnabled = false;
                break;
            default:
                fragment.autoPlayEnabled = true;
                break;
        }
        // False lets the view handle the event too.
        return false;
    }
}
