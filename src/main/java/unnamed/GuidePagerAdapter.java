/*
 * Supplies a fixed list of prebuilt page views to a ViewPager for the guide screens. Each page is
 * added to the pager when instantiated and removed when destroyed. The page view itself serves as
 * the key object, which isViewFromObject compares by identity. When the last page is built, its go
 * button is wired to GuideClickListener, which reads the activity kept here.
 */
package unnamed;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.jalnovia.skycover.R;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {
    /**
     * A null list gives a count of 0. The other methods index into the list without a null check.
     */
    private List<View> pages = null;
    Activity activity;

    public GuidePagerAdapter(List<View> pages, Activity activity) {
        super();
        this.pages = pages;
        this.activity = activity;
    }

    @Override
    public void destroyItem(View v, int position, Object arg2) {
        ((ViewPager) v).removeView(pages.get(position));
    }

    @Override
    public void finishUpdate(View arg0) {
    }

    @Override
    public int getCount() {
        if (pages != null) {
            return pages.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(View v, int position) {
        ((ViewPager) v).addView(pages.get(position), 0);
        // The listener is set only when the last position is instantiated. findViewById runs on
        // the pager, so it finds the go button in any page currently attached.
        if (position == pages.size() - 1) {
            Button btn = (Button) v.findViewById(R.id.btn_guide_go);
            btn.setOnClickListener(new GuideClickListener(this));
        }
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null keeps no pager state across recreation, and restoreState likewise does
        // nothing.
        return null;
    }

    @Override
    public void startUpdate(View arg0) {
    }

}
