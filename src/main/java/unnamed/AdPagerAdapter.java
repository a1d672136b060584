/*
 * Feeds the recommended-app carousel with one page per entry in the shared ListviewAdapter's
 * recommendApps list. Each page inflates view_recommend_app and loads the entry's adurl image
 * through ListviewAdapter.loadIcon. It then attaches an AdItemClickListener for its position and
 * adds the page to the ViewPager, and destroyItem removes it again. Saving and restoring pager
 * state do nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jalnovia.skycover.adapter.ListviewAdapter;

//用于设置ad广告的adapter
/**
 * Classname: AdPagerAdapter
 * <p/>
 * Description: 应用推荐viewpager的适配器类
 */
public class AdPagerAdapter extends PagerAdapter {

    final ListviewAdapter adapter;
    Context context;

    public AdPagerAdapter(ListviewAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is read from the shared list each time, so a change to recommendApps must be
        // followed by notifyDataSetChanged on this adapter.
        return adapter.recommendApps.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // This works because instantiateItem returns the page view itself as the page's key
        // object.
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // The default result is POSITION_UNCHANGED, so pages that already exist are not rebuilt
        // when the data changes.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }

    @Override
    public Object instantiateItem(View container, final int position) {
        // The page is inflated with no parent; the addView call below is what attaches it to the
        // pager.
        View recommendAppView = LayoutInflater.from(context).inflate(R.layout.view_recommend_app, null);

        ImageView imageView = (ImageView) recommendAppView.findViewById(R.id.recommend_app);

        adapter.loadIcon(imageView, adapter.recommendApps.get(position).adurl);
        //给图像设置监听
        imageView.setOnClickListener(new AdItemClickListener(this, position));
        ((ViewPager) container).addView(recommendAppView);
        return recommendAppView;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no adapter state is kept across a configuration change.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void finishUpdate(View container) {
    }


}
