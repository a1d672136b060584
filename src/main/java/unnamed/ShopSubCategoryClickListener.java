package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.ShopHomePageActivity;
import com.jalnovia.statisticsservice.AIClickAgent;

import java.util.HashMap;

public class ShopSubCategoryClickListener implements AdapterView.OnItemClickListener {

	final ShopHomePageActivity activity;
	
	public ShopSubCategoryClickListener(ShopHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ShopHomePageActivity.getSecondaryAdapter(activity).setSelectedPosition(position);
		ShopHomePageActivity.getSortLabel(activity).setText(((SecondClassify) parent.getItemAtPosition(position)).getSecondName());
		ShopHomePageActivity.setCategoryId(((SecondClassify) parent.getItemAtPosition(position)).getSecondClassify());
		ShopHomePageActivity.setPageNumber(activity, 1);
		ShopHomePageActivity.setLastPageNumber(activity, 1);
		ShopHomePageActivity.setNewSearch(activity, true);
		ShopHomePageActivity.setLoadingMore(activity, true);
		
		// The page number was just set to 1, so this request always asks for page "1".
		activity.launchRequest(RequestFactory.createShopGoodsRequest(ShopHomePageActivity.getPartnerId(activity), AppUtils.getChoseCommunityId(activity), "", 
				((SecondClassify) parent.getItemAtPosition(position)).getSecondClassify(), ShopHomePageActivity.getSortType(), "" + ShopHomePageActivity.getPageNumber(activity), activity));
		
		ShopHomePageActivity.getDisAdapter(activity).clearItems();
		ShopHomePageActivity.triggerHideMenus(activity);
		ShopHomePageActivity.nextSortTapCount(activity);
		ShopHomePageActivity.triggerRestoreShopInfoHeight(activity);
		
		HashMap<String, String> map = new HashMap<String, String>();
		// The top-level name comes from getCategoryName, which ShopCategoryTabClickListener sets
		// to the first name of a newly selected group.
		map.put("大类", ShopHomePageActivity.getCategoryName(activity));
		map.put("小类", ((SecondClassify) parent.getItemAtPosition(position)).getSecondName());
		map.put("店铺id", ShopHomePageActivity.getPartnerId(activity));
		map.put("versionInfo","skycover");
		
		AIClickAgent.onEvent(activity, "省钱-店铺首页-切换分类", "2", map);
	}

}
