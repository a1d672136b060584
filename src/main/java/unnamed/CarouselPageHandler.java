package unnamed;

import android.os.Handler;
import android.os.Message;

class CarouselPageHandler extends Handler {
    final HomeFragment fragment;


    CarouselPageHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message message) {
        // message.what is the page index posted by AutoScrollTask.
        fragment.bannerPager.setCurrentItem(message.what);
        super.handleMessage(message);
    }
}
