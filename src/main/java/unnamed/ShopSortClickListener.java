package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.ShopHomePageActivity;
import com.jalnovia.statisticsservice.AIClickAgent;

import java.util.HashMap;

public class ShopSortClickListener implements AdapterView.OnItemClickListener {

	final ShopHomePageActivity activity;
	
	public ShopSortClickListener(ShopHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ShopHomePageActivity.getRenQAdapter(activity).setSelectedPosition(position);
		ShopHomePageActivity.getCategoryLabel(activity).setText((String) parent.getItemAtPosition(position));
		// The tapped item is a display string used as the sort map key; a label with no entry
		// gives a null sort type, both for the stored value and for the request.
		ShopHomePageActivity.setSortType((String) ShopHomePageActivity.getSortMap(activity).get((String) parent.getItemAtPosition(position)));
		ShopHomePageActivity.setPageNumber(activity, 1);
		ShopHomePageActivity.setLastPageNumber(activity, 1);
		ShopHomePageActivity.setNewSearch(activity, true);
		ShopHomePageActivity.setLoadingMore(activity, true);
		
		activity.launchRequest(RequestFactory.createShopGoodsRequest(ShopHomePageActivity.getPartnerId(activity), AppUtils.getChoseCommunityId(activity), "", 
				ShopHomePageActivity.getCategoryId(), (String) ShopHomePageActivity.getSortMap(activity).get((String) parent.getItemAtPosition(position)), "" + ShopHomePageActivity.getPageNumber(activity), 
				activity));
		
		ShopHomePageActivity.getDisAdapter(activity).clearItems();
		ShopHomePageActivity.triggerHideMenus(activity);
		ShopHomePageActivity.nextCategoryTapCount(activity);
		ShopHomePageActivity.triggerRestoreShopInfoHeight(activity);
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("排序内容", (String) parent.getItemAtPosition(position));
		map.put("店铺id", ShopHomePageActivity.getPartnerId(activity));
		map.put("versionInfo","skycover");
		AIClickAgent.onEvent(activity, "省钱-店铺首页-切换排序", "2",  map);
	}

}
