/*
 * On message 1, sets up the recommended-apps slide pager of ListviewAdapter. It creates an
 * AdPagerAdapter, stores it in the adapter's callback field, and attaches it and an
 * AdPageChangeListener to the pager. It then builds one indicator dot per recommended app in the
 * indicator container. Other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.ListviewAdapter;

/**
 * 多屏圆点handler
 */
public class PageIndicatorHandler extends Handler {
    final ListviewAdapter adapter;

    public PageIndicatorHandler(final ListviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1://初始化
                Log.e("szc", "初始化圆点");
                // This changes views, so it must run on the UI thread. A Handler built with no
                // Looper argument runs on the thread that constructed it.
                adapter.callback = new AdPagerAdapter(adapter, ListviewAdapter.getContext(adapter));
                ListviewAdapter.getPager(adapter).setAdapter(adapter.callback);
                ListviewAdapter.getPager(adapter).setOnPageChangeListener(new AdPageChangeListener(adapter));
                // The dots array gets one slot per entry in recommendApps at this moment; an empty
                // list produces no dots.
                ListviewAdapter.setDots(adapter, new ImageView[adapter.recommendApps.size()]);
                for (int i = 0; i < adapter.recommendApps.size(); i++) {
                    // Each pass adds two 15x15 pixel views: first the dot, then a spacer with no
                    // background. The dot is focused at index 0 and normal after that, and has 20
                    // px horizontal padding. For 3 apps the container gains 6 children, with dots
                    // at child positions 0, 2 and 4.
                    ListviewAdapter.setCurrentDot(adapter, new ImageView(ListviewAdapter.getContext(adapter)));
                    ListviewAdapter.getCurrentDot(adapter).setLayoutParams(new ViewGroup.LayoutParams(15, 15));
                    ListviewAdapter.getCurrentDot(adapter).setPadding(20, 0, 20, 0);
                    ListviewAdapter.getDots(adapter)[i] = ListviewAdapter.getCurrentDot(adapter);
                    if (i == 0) {
                        ListviewAdapter.getDots(adapter)[i].setBackgroundResource(R.drawable.dot_focused);
                    } else {
                        ListviewAdapter.getDots(adapter)[i].setBackgroundResource(R.drawable.dot_normal);
                    }
                    ListviewAdapter.getIndicatorContainer(adapter).addView(ListviewAdapter.getDots(adapter)[i]);
                    // currentDot is reused as scratch for the spacer, so after the loop it points
                    // to the last spacer rather than a dot.
                    ListviewAdapter.setCurrentDot(adapter, new ImageView(ListviewAdapter.getContext(adapter)));
                    ListviewAdapter.getCurrentDot(adapter).setLayoutParams(new ViewGroup.LayoutParams(15, 15));
                    ListviewAdapter.getIndicatorContainer(adapter).addView(ListviewAdapter.getCurrentDot(adapter));
                }
                break;
        }
    }

}
