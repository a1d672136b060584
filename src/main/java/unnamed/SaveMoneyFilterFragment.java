/*
 * Shows the save-money category filter as a selectable grid and hands the chosen categories to the
 * save-money list tab. Categories come from a local cache when a fresh one exists, and otherwise
 * from a sort request whose JSON is then written to that cache. Either way, an all-categories
 * entry with an empty code is put in front. The grid's adapter and click listener share
 * filterItems and the selection helpers, and the confirm button passes the selected items to
 * SaveMoneyFragment.applyFilter.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.MainActivity;
import com.jalnovia.skycover.base.RequestFragment;
import com.jalnovia.skycover.utils.view.BackButton;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SaveMoneyFilterFragment extends RequestFragment implements
		View.OnClickListener {

	private String fragmentType;
	
	private BackButton backButton;

	private GridView gridView;

	private Button confirmButton;

	private TextView titleView;

	private ImageView resetImage;

	LayoutInflater inflater;

	SaveMoneyFilterAdapter adapter;

	/**
	 * Once items are loaded, index 0 holds the all-categories entry; reset and clearAllOption rely
	 * on that position.
	 */
	List<CategoryItem> filterItems = new ArrayList<CategoryItem>();

	@Override
	public int getContentViewId() {
		return R.layout.fragment_filter_tab_2;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		titleView = (TextView) mRootView.findViewById(R.id.title_textview);
		titleView.setText(R.string.str_label_saving_money_filter);
		
		backButton = (BackButton) mRootView.findViewById(R.id.btn_back);
		backButton.setVisibility(View.GONE);
		
		inflater = LayoutInflater.from(getActivity());
		adapter = new SaveMoneyFilterAdapter(this);

		gridView = (GridView) mRootView.findViewById(R.id.gv);
		// A fully transparent selector hides the grid's default press highlight.
		gridView.setSelector(new ColorDrawable(0)); 
		gridView.setOnItemClickListener(new SaveMoneyFilterItemClickListener(this));

		resetImage = (ImageView) mRootView.findViewById(R.id.iv_reset);
		confirmButton = (Button) mRootView.findViewById(R.id.btn_confirm);
		
		resetImage.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		gridView.setAdapter(adapter);

		Bundle bundle = getArguments();
		fragmentType = bundle.getString("fragment_type");
        
		Log.v("GroupBuyingFilterFragment",  "bundle----------->" + bundle.getString("fragment_type"));
        loadSavedFilters();

	}

	private void loadSavedFilters() {
		try {
			String cache = CacheFiles.readFreshCache("formal.com.jalnovia.skycover.fragment.SaveMoneyFilterFragment");
			// A null or empty cache falls back to the network, and the response then fills the
			// grid in onRequestSucess.
			if (cache == null || cache.equals("")) {
				launchRequest(RequestFactory.createSaveMoneySortRequest());
			} else {
				Gson gson = new Gson();
				List<CategoryItem> itemList = gson.fromJson(cache, new FilterItemListType(this).getType());
				addFilterItems(itemList);
				adapter.updateItems(filterItems);
			}
		} catch (Exception e) {
			// Any failure while reading or parsing the cache is only printed, which leaves the
			// grid empty.
			e.printStackTrace();
		}
	}

	private void confirmSelection() {
		 
		// The host must be a MainActivity. Its menu is closed before the filter is applied to the
		// fragment at tab index 2, which must be a SaveMoneyFragment.
		MainActivity activity = (MainActivity)getActivity();
		activity.getSlidingMenu().showContent();
		
		((SaveMoneyFragment) activity.getTabFragment(2)).applyFilter(getSelectedItems());
	}

	/**
	 * Keeps the list order. If the all-categories entry is selected it is included, and
	 * SaveMoneyFragment then treats the whole selection as unfiltered.
	 */
	private List<CategoryItem> getSelectedItems() {
		List<CategoryItem> items = new ArrayList<CategoryItem>();
		for (CategoryItem item : filterItems) {
			if (item.selectedFlag) {
				items.add(item);
			}
		}
		return items;
	}

	@Override
	public void onRequestSucess(Request request, Bundle response) {
		super.onRequestSucess(request, response);
		// The cache is written only when the raw JSON is non-empty, so a later visit can skip the
		// request; the grid itself is filled from the parcelled items.
		if (response.containsKey("response_savemoney_sort")){
			String json = response.getString("response_savemoney_sort_json");
			if ( ! TextUtils.isEmpty(json)){
				CacheFiles.writeCache("formal.com.jalnovia.skycover.fragment.SaveMoneyFilterFragment", json);
				
			}
			 
			addFilterItems(response.<CategoryItem>getParcelableArrayList("response_savemoney_sort_data"));

			if (filterItems != null) 
				adapter.updateItems(filterItems);
		}
	}

	/**
	 * Appends rather than replaces. Each call with a non-null list adds another preselected
	 * all-categories entry followed by the given items, and a null list adds nothing.
	 */
	private void addFilterItems(List<CategoryItem> itemList) {
		if (itemList != null) {
			CategoryItem item = new CategoryItem();
			item.categoryName = "全部";
			item.categoryCode = "";
			item.selectedFlag = true;
			filterItems.add(item);
			for(CategoryItem ci : itemList) {
				filterItems.add(ci);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.btn_confirm:
			
			confirmSelection();
			break;
		case R.id.iv_reset:
			// Deselects every entry except the first and then selects the first, so only
			// all-categories stays chosen; on an empty list both steps do nothing.
			selectOnly(0);
			if (!filterItems.isEmpty()) {
				filterItems.get(0).selectedFlag = true;
			}
			adapter.updateItems(filterItems);
			break;
		}
	}
	
	final void clearAllOption() {
		// Assumes at least one item is loaded; on an empty list get(0) throws
		// IndexOutOfBoundsException.
		CategoryItem item = filterItems.get(0);
		item.selectedFlag = false;
	}

	/**
	 * Clears every flag except the one at itemIdex, which keeps its current value and is not set.
	 * For example, with four items and itemIdex 2, items 0, 1 and 3 are cleared. An index outside
	 * the list clears them all.
	 */
	void selectOnly(int itemIdex) {
		int i = 0;
		for (CategoryItem item : filterItems) {
			if (i != itemIdex) {
				item.selectedFlag = false;
			}
			i++;
		}
	}

	/**
	 * Also returns true for an empty list.
	 */
	final boolean isNoneSelected() {
		for (CategoryItem item : filterItems) {
			if (item.selectedFlag) {
				 return false;
			}
		}
		return true;
	}
 
}
