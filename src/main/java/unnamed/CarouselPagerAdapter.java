package unnamed;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shows the prebuilt views of fragment.bannerViews; pages are attached and detached, never created
 * here.
 */
final class CarouselPagerAdapter extends PagerAdapter {
    final HomeFragment fragment;


    public CarouselPagerAdapter(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) this.fragment.bannerViews.get(i));
    }

    public void finishUpdate(View view) {
    }

    public int getCount() {
        return this.fragment.bannerViews.size();
    }

    public Object instantiateItem(View view, int i) {
        ((ViewPager) view).addView((View) this.fragment.bannerViews.get(i), 0);
        // The view doubles as the page key, so isViewFromObject compares by identity.
        return this.fragment.bannerViews.get(i);
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    public Parcelable saveState() {
        return null;
    }

    public void startUpdate(View view) {
    }
}
