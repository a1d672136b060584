package unnamed;

import android.support.v4.view.ViewPager;

/**
 * Keeps the auto-scroll counter and the dot indicators in line with the visible page.
 */
final class CarouselPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;


    CarouselPageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int i2) {
    }

    public void onPageSelected(int i) {
        // Auto-scroll resumes from the page the user picked.
        this.fragment.bannerCounter.getAndSet(i);
        // Highlight the dot of the selected page and dim all others
        for (int i2 = 0; i2 < this.fragment.dotImages.length; i2++) {
            this.fragment.dotImages[i].setBackgroundResource(R.drawable.icon_dotimage);
            if (i != i2) {
                this.fragment.dotImages[i2].setBackgroundResource(R.drawable.icon_dotimage_silver);
            }
        }
    }
}
