/*
 * Reports the row index stored in the touched view's tag to the adapter's IndexCallback when a
 * touch ends.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalnovia.skycover.adapter.LinliquanListAdapter;

public class ListTouchListener implements View.OnTouchListener {
    final LinliquanListAdapter adapter;

    public ListTouchListener(final LinliquanListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP is consumed; every other action returns false and goes to the view's own
        // handling. The tag's text must parse as an int, for example tag 3 gives
        // onIndexSelected(3), and no listener means the touch is consumed silently.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (LinliquanListAdapter.getListener(adapter) != null) {
                LinliquanListAdapter.getListener(adapter).onIndexSelected(Integer.valueOf(view.getTag().toString()));
            }
            return true;
        }
        return false;
    }
}
