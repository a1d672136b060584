/*
 * Applies a repair-state filter chosen in the sliding menu. It closes the menu, then reads the
 * first entry of the result map as a keyword and a list of states. The states become a JSON array
 * of objects, each holding one "repairstate" value. The order list is then emptied, paging goes
 * back to page 1, and the first page is requested with the new keyword and filter.
 */
package unnamed;

import com.jalnovia.skycover.activity.XListViewActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 报修状态筛选确认
 */
public class RepairStateFilterConfirm implements ConfirmCallback{

    final XListViewActivity activity;

    public RepairStateFilterConfirm(XListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Object result) {
        XListViewActivity.getSlidingMenu(activity).showContent();
        // Only the first entry is read. The result must be a HashMap with at least one entry, or
        // the cast fails or next() throws NoSuchElementException.
        Map.Entry entry = (Map.Entry) ((HashMap<String, List<String>>) result).entrySet().iterator().next();

        XListViewActivity.setFilterKeyword(activity, (String) entry.getKey());
        // A key that is the literal text "null" is treated as no keyword.
        if(XListViewActivity.getFilterKeyword(activity).equals("null")){
            XListViewActivity.setFilterKeyword(activity, "");
        }

        List<String> repairStates = (List<String>) entry.getValue();
        List<Map<String, String>> filterConds = new ArrayList<Map<String, String>>();
        for (Iterator<String> iterator = repairStates.iterator(); iterator.hasNext();) {
            String repairState = iterator.next();
            Map<String, String> cond = new HashMap<String, String>();
            cond.put("repairstate", repairState);
            filterConds.add(cond);
        }
        // Example: states "2" and "3" serialize to [{"repairstate":"2"},{"repairstate":"3"}], and
        // an empty list gives [].
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        XListViewActivity.setFilterJson(activity, gson.toJson(filterConds));

        // The list is cleared and the page set to 1 before the request is built, so the request
        // carries page 1.
        XListViewActivity.getOrderList(activity).clear();
        XListViewActivity.setPageIndex(activity, 1);
        activity.launchRequest(RequestFactory.createRequest(AppUtils.getUserId(activity), XListViewActivity.getType(activity), AppUtils.getChoseCommunityId(activity),
                                                                    XListViewActivity.getPageIndex(activity), "", XListViewActivity.getFilterKeyword(activity), XListViewActivity.getFilterJson(activity)));
    }

}
