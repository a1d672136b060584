/*
 * Passes pull gestures to the fragment. A pull refresh reloads page 1 and replaces the list, while
 * load more asks for another page with refreshing false so the results append.
 */
package unnamed;

import com.jalnovia.skycover.pulltorefresh.widget.XListView;

class XListViewRefreshListener
    implements XListView.IXListViewListener
{

    final LinliquanFragment fragment;

    XListViewRefreshListener(LinliquanFragment linliquanfragment)
    {
        fragment = linliquanfragment;
    }

    public void onRefresh()
    {
        fragment.refreshing = true;
        fragment.page = 1;
        fragment.requestTopics(1);
    }

    public void onLoadMore()
    {
        fragment.refreshing = false;
        fragment.requestTopics(fragment.page + 1);
    }
}
