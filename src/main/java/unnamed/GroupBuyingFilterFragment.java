/*
 * Side-menu fragment that lets the user pick group-buying categories in a grid and then passes the
 * choice to the list fragment in the content area. Categories come from the cache file when
 * readFreshCache returns non-empty text. Otherwise they come from a request whose JSON result is
 * written back to that cache. On both paths addItems puts a selected 'all' entry first.
 * FilterItemClickListener changes selectedFlag on the shared filterItems list through
 * deselectOthers, unselectAllCategory and isNoneSelected. The confirm button closes the menu and
 * passes every selected entry to GroupBuyingListFragment.applyCategoryFilter.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.activity.GroupBuyingActivity;
import com.jalnovia.skycover.base.RequestFragment;
import com.jalnovia.skycover.utils.view.BackButton;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyingFilterFragment extends RequestFragment implements View.OnClickListener {

    private BackButton backButton;
    private TextView titleView;
    private Button confirmButton;
    /**
     * Set in initAllMembers and used by FilterAdapter to inflate grid cells.
     */
    LayoutInflater inflater;
    FilterAdapter adapter;
    private ImageView imageButton;

    private GridView filterGrid;

    /**
     * Shared with FilterAdapter and FilterItemClickListener. After addItems runs, index 0 is the
     * 'all' entry, and unselectAllCategory and the click listener rely on that.
     */
    List<FilterCategory> filterItems = new ArrayList<FilterCategory>();

    @Override
    public int getContentViewId() {
        return 2130968778;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        titleView = (TextView) mRootView.findViewById(R.id.title);
        titleView.setText(2131558649);
        backButton = (BackButton) mRootView.findViewById(R.id.btn_back);
        backButton.setVisibility(View.GONE);
        inflater = LayoutInflater.from(getActivity());
        adapter = new FilterAdapter(this);
        filterGrid = (GridView) mRootView.findViewById(R.id.gv_groupbuying_filter_item);
        // A transparent selector removes the grid's default pressed highlight, so the icon's
        // visibility is the only sign of selection.
        filterGrid.setSelector(new ColorDrawable(0));
        filterGrid.setOnItemClickListener(new FilterItemClickListener(this));
        imageButton = (ImageView) mRootView.findViewById(R.id.imgBtn_groupbuying_list_filter);
        confirmButton = (Button) mRootView.findViewById(R.id.btn_filter_confirm);
        imageButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The adapter is attached before loadFilters, so setItems on the cached path redraws a
        // grid that is already bound.
        filterGrid.setAdapter(adapter);
        loadFilters();
    }

    private void loadFilters() {
        try {
            String filterStr = CacheFiles.readFreshCache("formal.com.jalnovia.skycover.fragment.GroupBuyingFilterFragment");
            // A null or empty cache falls through to the network request, whose result arrives
            // later in onRequestSucess.
            if(filterStr != null && !filterStr.equals("")) {
                Gson gson = new Gson();
                List<FilterCategory> itemList = gson.fromJson(filterStr, new FilterTypeToken(this).getType());
                addItems(itemList);
                adapter.setItems(filterItems);
            } else {
                launchRequest(RequestFactory.getGroupBuyingSortRequest());
            }
        } catch(Exception e) {
            // If the cached text cannot be parsed, Gson throws and the exception is only printed.
            // The grid stays empty and no request is launched.
            e.printStackTrace();
        }
    }

    // the first entry is always the selected "all" category
    private void addItems(List<FilterCategory> category) {
        // A null list adds nothing, not even the 'all' entry.
        if(category != null) {
            FilterCategory allItem = new FilterCategory();
            allItem.categoryName = "全部";
            allItem.categoryCode = "";
            allItem.selectedFlag = true;
            filterItems.add(allItem);
            for(FilterCategory item : category) {
                filterItems.add(item);
            }
        }
    }

    /**
     * Shows the content pane first, then needs the fragment in R.id.content to be a
     * GroupBuyingListFragment and the host to be a GroupBuyingActivity, or the casts fail.
     */
    private void applyFilter() {
        ((GroupBuyingActivity) getActivity()).getSlidingMenu().showContent();
        GroupBuyingListFragment instance = (GroupBuyingListFragment) this.getFragmentManager().findFragmentById(R.id.content);
        instance.applyCategoryFilter(getSelectedItems());
    }

    /**
     * Collects every selected entry in list order. When nothing else is chosen, this can be the
     * 'all' entry alone.
     */
    private List<FilterCategory> getSelectedItems() {
        List<FilterCategory> items = new ArrayList<FilterCategory>();
        for(FilterCategory item : filterItems) {
            if(item.selectedFlag) {
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        // Only the category response is handled. Its raw JSON is cached so the next load can skip
        // the network, and the parsed list goes through addItems to gain the 'all' entry.
        if(resultData.containsKey("response_groupbuying_sort")) {
            CacheFiles.writeCache("formal.com.jalnovia.skycover.fragment.GroupBuyingFilterFragment", resultData.getString("response_groupbuying_sort_json"));
            List<FilterCategory> category = resultData.getParcelableArrayList("response_groupbuying_sort_data");
            addItems(category);
            if(filterItems != null) {
                adapter.setItems(filterItems);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_filter_confirm:
                applyFilter();
                break;
        }
    }

    /**
     * Clears only the 'all' entry at index 0 and leaves other selections in place, so several
     * specific categories can be chosen together.
     */
    final void unselectAllCategory() {
        filterItems.get(0).selectedFlag = false;
    }

    /**
     * Clears every entry except the one at pos. A separate counter is needed because the for-each
     * loop has no index.
     */
    void deselectOthers(int pos) {
        int i = 0;
        for(FilterCategory category : filterItems) {
            if(i != pos) category.selectedFlag = false;
            i++;
        }
    }

    /**
     * Returns true when no entry is selected, which includes an empty list.
     */
    final boolean isNoneSelected() {
        for(FilterCategory item : filterItems) {
            if(item.selectedFlag) {
                return false;
            }
        }
        return true;
    }
}
