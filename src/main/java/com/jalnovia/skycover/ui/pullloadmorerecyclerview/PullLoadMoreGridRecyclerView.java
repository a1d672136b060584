/*
 * Shows a two-column grid inside a SwipeRefreshLayout, with a footer that is visible while more
 * items load. A pull gesture reaches onRefresh, which sets the refreshing flag and forwards to the
 * LoadMoreCallback. startLoadMore disables pulling, shows the footer and asks the same callback
 * for more items. The caller ends either kind of load with finishLoading, which clears both flags,
 * re-enables pulling and hides the footer. The static accessors read and write the private flags
 * and the swipe widget through an explicit instance argument, and the scroll listener and refresh
 * runnable built here also receive this instance.
 */
package com.jalnovia.skycover.ui.pullloadmorerecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnovia.skycover.R;

import unnamed.GridLoadMoreListener;
import unnamed.GridRefreshRunnable;
import unnamed.LoadMoreCallback;

public class PullLoadMoreGridRecyclerView extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = PullLoadMoreGridRecyclerView.class.getSimpleName();

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayout footerLayout;

    /**
     * True from a pull gesture until finishLoading or setRefresh(false); the static isRefreshing
     * reads it.
     */
    private boolean refreshing = false;
    private boolean pullLoadEnabled = true;//是否支持下拉加载
    /**
     * Changed only by the static setLoadingMore and cleared by finishLoading; startLoadMore does
     * not set it.
     */
    private boolean loadingMore;

    /**
     * Must be set before the user pulls or startLoadMore runs, because onRefresh and startLoadMore
     * call it without a null check.
     */
    private LoadMoreCallback loadMoreListener;

    private Context context;

    public PullLoadMoreGridRecyclerView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PullLoadMoreGridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * 初始化控件
     * 在用户调用setAdapter()前，RecyclerView并不会显示内容
     */
    private void initView() {
        //通过inflater获取recyclerview布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.layout_recyclerview_grid, null);
        //获取底部加载更多页面
        footerLayout = (LinearLayout) view.findViewById(R.id.layout_footer);
        //获取RecyclerView对象
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Tells RecyclerView that adapter changes do not alter its own size, so item updates need
        // not trigger a relayout of this view.
        recyclerView.setHasFixedSize(true);//固定大小
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The grid load-more listener receives this view, so it can act on the flags of this
        // instance.
        recyclerView.addOnScrollListener(new GridLoadMoreListener(this));

        //获取SwipeRefreshLayout对象
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_widget);
        //设置下拉进度的背景颜色
        swipeRefresh.setColorSchemeResources(android.R.color.holo_green_dark, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // Pull gestures come back into onRefresh below.
        swipeRefresh.setOnRefreshListener(this);
        // Two columns per row, laid out vertically by default.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);

        addView(view);
    }

    /**
     * 设置适配器，传入的adapter需为RecylerView.Adapter的子类。
     * 使用自定义adapter时，需为子类中的ViewHolder类内部类声明为static
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        // A null adapter is ignored and any earlier adapter stays in place.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 开始加载数据
     */
    public void startLoadMore() {
        // Pulling is switched off while more items load, so a refresh cannot start mid-load;
        // finishLoading turns it back on.
        swipeRefresh.setEnabled(false);
        footerLayout.setVisibility(View.VISIBLE);
        loadMoreListener.onLoadMore();
    }

    /**
     * 设置下拉刷新
     *
     * @param refreshing
     */
    public void setRefresh(boolean refreshing) {
        this.refreshing = refreshing;
        Log.v(TAG, "setRefresh....................");
        // The spinner state is applied by a runnable posted to the swipe widget's queue instead of
        // directly, so it runs on the UI thread after the current work.
        swipeRefresh.post(new GridRefreshRunnable(this,refreshing));
    }

    /**
     * 加载成功或者失败都会调用
     */
    public void finishLoading() {
        refreshing = false;
        loadingMore = false;
        swipeRefresh.setEnabled(true);//下拉刷新结束才能进行加载更多
        // Also resets refreshing again and posts the runnable that turns the spinner off.
        setRefresh(false);
        // Hides the footer that startLoadMore made visible.
        if(footerLayout.getVisibility() == View.VISIBLE){
            footerLayout.setVisibility(View.GONE);
        }
    }

    public void setPullLoadMoreListener(LoadMoreCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onRefresh() {
        // Set before the callback, so a callback that calls finishLoading synchronously still
        // leaves the flag false.
        refreshing = true;
        loadMoreListener.onRefresh();//加载数据
    }

    public static boolean isRefreshing(PullLoadMoreGridRecyclerView pullLoadMoreGridRecyclerView) {
        return pullLoadMoreGridRecyclerView.refreshing;
    }

    public static boolean isPullLoadEnabled(PullLoadMoreGridRecyclerView pullLoadMoreGridRecyclerView) {
        return pullLoadMoreGridRecyclerView.pullLoadEnabled;
    }

    public static boolean isLoadingMore(PullLoadMoreGridRecyclerView pullLoadMoreGridRecyclerView) {
        return pullLoadMoreGridRecyclerView.loadingMore;
    }

    public static SwipeRefreshLayout getSwipeRefresh(PullLoadMoreGridRecyclerView pullLoadMoreGridRecyclerView) {
        return pullLoadMoreGridRecyclerView.swipeRefresh;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Assigns the flag and returns the value just assigned.
     */
    public static boolean setLoadingMore(PullLoadMoreGridRecyclerView pullLoadMoreGridRecyclerView, boolean isLoadMore) {
        return pullLoadMoreGridRecyclerView.loadingMore = isLoadMore;
    }
}
