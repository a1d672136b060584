package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.ShopHomePageActivity;

public class ShopCategoryTabClickListener implements AdapterView.OnItemClickListener {

	final ShopHomePageActivity activity;
	
	public ShopCategoryTabClickListener(ShopHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 resets to the unfiltered goods list. Paging restarts at 1, a fresh request is
		// sent with an empty category, the old items are cleared and the category id is emptied.
		// It then still falls through to the selection check below.
		if(position == 0) {
			ShopHomePageActivity.setPageNumber(activity, 1);
			ShopHomePageActivity.setLastPageNumber(activity, 1);
			ShopHomePageActivity.setNewSearch(activity, true);
			ShopHomePageActivity.setLoadingMore(activity, true);
			
			// The page number is set to 1 just above, so this request always asks for page "1".
			activity.launchRequest(RequestFactory.createShopGoodsRequest(ShopHomePageActivity.getPartnerId(activity), AppUtils.getChoseCommunityId(activity), "", 
					"", ShopHomePageActivity.getSortType(), "" + ShopHomePageActivity.getPageNumber(activity), activity));
			
			ShopHomePageActivity.triggerHideMenus(activity);
			ShopHomePageActivity.getDisAdapter(activity).clearItems();
			ShopHomePageActivity.getSortLabel(activity).setText("全部分类");
			ShopHomePageActivity.nextSortTapCount(activity);
			ShopHomePageActivity.setCategoryId("");
			ShopHomePageActivity.triggerRestoreShopInfoHeight(activity);
		}
		
		if (position != ShopHomePageActivity.getDiscountAdapter(activity).getSelectedPosition()) {
			ShopHomePageActivity.getDiscountAdapter(activity).setSelectedPosition(position);
			ClassifyGroup group = (ClassifyGroup) parent.getItemAtPosition(position);
			ShopHomePageActivity.getSecondaryAdapter(activity).clearItems();
			ShopHomePageActivity.getSecondaryAdapter(activity).addItems(group.getSubList());
			
			ShopHomePageActivity.setCategoryName(activity, group.getSubData().getFirstName());
		}
	}

}
