/*
 * Keeps the indicator dots in step with the recommended-app carousel. Only the selection callback
 * does any work; the two scroll callbacks are empty. Both the dot array and the app list come from
 * the shared ListviewAdapter.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.jalnovia.skycover.adapter.ListviewAdapter;

/**
 * Classname: AdPageChangeListener
 * <p/>
 * Description: 精品详情页推荐应用轮播图片切换监听器
 */
public class AdPageChangeListener implements ViewPager.OnPageChangeListener {

    final ListviewAdapter adapter;

    AdPageChangeListener(ListviewAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onPageScrollStateChanged(int arg0) {
        // 页面状态发生改变的时候
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // 页面被滚动的时候
    }

    @Override
    public void onPageSelected(int arg0) {
        // 页面的卡片被选定的时候
        for (int i = 0; i < adapter.recommendApps.size(); i++) {
            ListviewAdapter.getDots(adapter)[arg0]
                    .setBackgroundResource(R.drawable.cycle_point_select);
            if (arg0 != i) {
                ListviewAdapter.getDots(adapter)[i]
                        .setBackgroundResource(R.drawable.cycle_point_unselect);
            }
        }
    }
}
