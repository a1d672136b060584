package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AbsListView;

import com.jalnovia.skycover.activity.ShopHomePageActivity;

public class ShopHomeScrollListener implements AbsListView.OnScrollListener {

	final ShopHomePageActivity activity;
	private int previousFirstVisible;
	private int previousTop;

	public ShopHomeScrollListener(ShopHomePageActivity activity) {
		this.activity = activity;
		previousFirstVisible = 0;
		previousTop = 0;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		ShopHomePageActivity.setAnimateFlag(activity, true);
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			ShopHomePageActivity.setScrollOffset(activity, (float) ShopHomePageActivity.getLastOffset(activity));
			break;
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		View v = ShopHomePageActivity.getListView(activity).getChildAt(0);
		// An empty list has no child, so top falls back to 0.
		int top = (v == null) ? 0 : v.getTop();
		
		// The stored scroll state holds the previous first visible row. Moving down adds one page
		// index to the offset, except when the previous row was 0. Moving up subtracts one page
		// index, except when the new row is 0.
		if ( firstVisibleItem - ShopHomePageActivity.getScrollState(activity) > 0 && ShopHomePageActivity.getScrollState(activity) != 0 ) {
			ShopHomePageActivity.setScrollOffset(activity, ShopHomePageActivity.getScrollOffset(activity) + ShopHomePageActivity.getPageIndex(activity));
		} else if ( firstVisibleItem - ShopHomePageActivity.getScrollState(activity) < 0 && firstVisibleItem != 0 ) {
			ShopHomePageActivity.setScrollOffset(activity, ShopHomePageActivity.getScrollOffset(activity) - ShopHomePageActivity.getPageIndex(activity));
		}
		
		ShopHomePageActivity.setScrollState(activity, firstVisibleItem);
		ShopHomePageActivity.setLastOffset(activity, top);
		
		// Each branch runs only while the edge flag is set and the adapter has items, and each one
		// clears the flag, so at most one layout change fires until the flag is set again.
		// Example: with page index 100, offset 250 and top -20, the difference is 270, which is
		// above 200, so the layout expands when translateY1 is 0.
		if ( ShopHomePageActivity.isListAtEdge(activity) && ShopHomePageActivity.getDisAdapter(activity).getCount() > 0 ) {
			if ( firstVisibleItem == 0 && ShopHomePageActivity.getTranslateY1(activity) == -ShopHomePageActivity.getHeaderHeight(activity) ) {
				ShopHomePageActivity.triggerRestoreLayout(activity);
				ShopHomePageActivity.setListAtEdge(activity, false);
			}
			
			else if ( visibleItemCount + firstVisibleItem == totalItemCount && ShopHomePageActivity.getTranslateY1(activity) == 0f && Math.abs(top) > ShopHomePageActivity.getPageIndex(activity) / 2 ) {
				ShopHomePageActivity.triggerExpandLayout(activity);
				ShopHomePageActivity.setListAtEdge(activity, false);
			}
			
			else if ( ShopHomePageActivity.getScrollOffset(activity) - top > ShopHomePageActivity.getPageIndex(activity) * 2 && ShopHomePageActivity.getTranslateY1(activity) == 0f ) {
				ShopHomePageActivity.triggerExpandLayout(activity);
				ShopHomePageActivity.setListAtEdge(activity, false);
			}
			
			else if ( ShopHomePageActivity.getScrollOffset(activity) - top < ShopHomePageActivity.getPageIndex(activity) * -2 && ShopHomePageActivity.getTranslateY1(activity) == -ShopHomePageActivity.getHeaderHeight(activity) ) {
				ShopHomePageActivity.triggerRestoreLayout(activity);
				ShopHomePageActivity.setListAtEdge(activity, false);
			}
		}
	}
}
