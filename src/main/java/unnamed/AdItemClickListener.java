/*
 * Opens BoutiqueDetailActivity when a recommended-app image in the carousel is tapped.
 * AdPagerAdapter creates one listener per page, holding that page's position. The click reads the
 * app entry and the category from the shared ListviewAdapter at click time.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnovia.skycover.activity.BoutiqueDetailActivity;
import com.jalnovia.skycover.adapter.ListviewAdapter;

/**
 * Classname: AdItemClickListener
 * <p/>
 * Description: 精品详情页viewpager点击监听器
 */
class AdItemClickListener implements View.OnClickListener {

    final AdPagerAdapter pagerAdapter;
    final int position;

    AdItemClickListener(AdPagerAdapter pagerAdapter, int position) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(pagerAdapter.context, BoutiqueDetailActivity.class);

        Bundle mBundle = new Bundle();

        // The entry is read when the click happens, so the extra carries whatever the list holds
        // at this position at that moment.
        mBundle.putParcelable("info", pagerAdapter.adapter.recommendApps.get(position));
        intent.putExtras(mBundle);
        //传递应用类型到精品详情页
        intent.putExtra("gametype", pagerAdapter.adapter.category);
        // The intent is built with pagerAdapter.context but started through the ListviewAdapter's
        // own context.
        ListviewAdapter.getContext(pagerAdapter.adapter).startActivity(intent);
    }

}
