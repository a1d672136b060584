/*
 * Shows one of three gift lists chosen by the "pos" argument: 0 auction, 1 won auctions, 2 prize
 * box (the default when "pos" is absent). Each type gets its own empty view. Box data is requested
 * once from setupEmptyView and shown through GiftBoxAdapter. Auction data is requested page by
 * page through loadData, driven by onRefresh on every resume and by onLoadMore, and shown through
 * GiftAuctionAdapter. onRequestSucess tells the replies apart by request type and attaches the
 * matching adapter to the shared XListView. The handler is handed to the adapter only for type 1.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.GiftAuctionAdapter;
import com.jalnovia.skycover.adapter.GiftBoxAdapter;
import com.jalnovia.skycover.base.RequestFragment;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.List;

public class GiftFragment extends RequestFragment implements XListView.IXListViewListener {
    private XListView listView;

    private GiftBoxAdapter giftBoxAdapter;

    private GiftAuctionAdapter auctionAdapter;

    private FrameLayout emptyView;

    private int type; // 0代表 拍卖   1代表 我拍到的    2 代表  盒子

    /**
     * Starts true so the first auction reply clears the adapter. onRefresh and onLoadMore set it
     * before each load.
     */
    private boolean isRefreshing = true;//是否正在刷新

    /**
     * The next auction page to request. onRefresh resets it, and it advances only when a reply has
     * items.
     */
    private int pageNum = 1;

    private Handler handler = new GiftHandler(this);

    @Override
    public int getContentViewId() {
        return R.layout.fragment_gift;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        listView = (XListView) mRootView.findViewById(R.id.gift_list_view);
        emptyView = (FrameLayout) mRootView.findViewById(R.id.rl_empty_rootview);

        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new GiftItemClickListener(this));

        // type must be set before setupEmptyView, which branches on it.
        type = getArguments().containsKey("pos") ? getArguments().getInt("pos") : 2;

        setupEmptyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auction types reload from page 1 on every resume. Type 2 falls to the
        // default branch and loads nothing here.
        onRefresh();
    }

    private void setupEmptyView() {
        View layout = View.inflate(getActivity(), R.layout.empty_gift_layout, null);
        ImageView mTopImageView = (ImageView) layout.findViewById(R.id.iv_empty_gift_top);
        TextView mTextView = (TextView) layout.findViewById(R.id.tv_empty_gift_text);
        Button mRightButton = (Button) layout.findViewById(R.id.btn_empty_gift_button);
        TextView mGiftContact = (TextView) layout.findViewById(R.id.tv_gift_content);
        emptyView.addView(layout);

        // The view starts hidden, and both auction branches then show it at once. It is hidden
        // again only when a reply brings items.
        emptyView.setVisibility(View.GONE);
        switch (type) {
            case 0://拍卖
                // The type 0 adapter gets no mode or handler, unlike type 1.
                if (auctionAdapter == null)
                    auctionAdapter = new GiftAuctionAdapter(getActivity());

                mTopImageView.setImageDrawable(getResources().getDrawable(R.drawable.surprise_auction_empty));
                mTextView.setText("暂时还没兑奖哦！");
                mRightButton.setVisibility(View.GONE);

                emptyView.setVisibility(View.VISIBLE);
                // Pulling is disabled here for every type.
                listView.setPullLoadEnable(false);
                listView.setPullRefreshEnable(false);
                break;
            case 1://我拍到的
                if (auctionAdapter == null) {
                    auctionAdapter = new GiftAuctionAdapter(getActivity());
                    auctionAdapter.setModeAndHandler(type, handler);//设置 type=1，我拍到的
                }

                mTopImageView.setImageDrawable(getResources().getDrawable(R.drawable.surprise_bought_empty));
                mTextView.setText("暂时还没拍卖哦！");
                mRightButton.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);

                listView.setPullLoadEnable(false);
                listView.setPullRefreshEnable(false);
                break;
            case 2://盒子
                if (giftBoxAdapter == null)
                    giftBoxAdapter = new GiftBoxAdapter(getActivity());
                mTopImageView.setImageDrawable(getResources().getDrawable(R.drawable.surprise_box_empty));
                mTextView.setText("亲，还没有中奖信息哦！");
                mRightButton.setVisibility(View.VISIBLE);
                mRightButton.setText("去抽奖");
                mRightButton.setOnClickListener(new SurpriseClickListener(this));
                listView.setPullLoadEnable(false);
                listView.setPullRefreshEnable(false);
                // Box data is fetched once here rather than in loadData, so resuming does not
                // reload it.
                launchRequest(RequestFactory.createAwardListRequest(ActivityUtils.getUserIdOrEmpty(getActivity())));

                onLoadingIndicatorShow(LoadingType.INIT_DATA);
                break;
        }
    }

    @Override
    public void onRequestSucess(Request request, Bundle response) {
        super.onRequestSucess(request, response);
        // Both indicators are stopped for any reply type before it is examined.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateTimeUtils.formatNow(DateTimeUtils.dateTimeFormat));
        // Request type 65349 carries the box list and 2056 the auction list. Any other type only
        // stops the indicators.
        if (request.getRequestType() == 65349) {// 盒子
            int loginStatus = response.getInt("bundle_extra_login");
            if (loginStatus == 0) {
                List items = response.getParcelableArrayList("getAwardList");
                if (items != null && items.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    // The adapter is attached only when data arrives, so the list has no adapter
                    // until the first non-empty reply.
                    listView.setAdapter(giftBoxAdapter);
                    giftBoxAdapter.setData(items);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    giftBoxAdapter.clear();
                }
            } else {
                emptyView.setVisibility(View.VISIBLE);
                String message = response.getString("response_error_message");
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } else if (request.getRequestType() == 2056) {
            int loginStatus = response.getInt("bundle_extra_login");
            if (loginStatus == 0) {
                List items = response.getParcelableArrayList("getGiftList");
                if (items != null && items.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    listView.setAdapter(auctionAdapter);
                    // A refresh replaces the rows and load more appends them. For example, a
                    // refresh sets pageNum to 1, its reply makes it 2, and the next load more asks
                    // for page 2.
                    if (isRefreshing)
                        auctionAdapter.clear();
                    pageNum++;
                    auctionAdapter.addData(items);
                } else {
                    // An empty page on refresh shows the empty view; on load more it only toasts
                    // and keeps the current rows.
                    if (isRefreshing) {
                        emptyView.setVisibility(View.VISIBLE);
                        auctionAdapter.clear();
                    } else {
                        Toast.makeText(getActivity(), "没有更多数据！", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                emptyView.setVisibility(View.VISIBLE);
                //验证登录状态无效
                String message = response.getString("response_error_message");
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Type 0 requests list kind "1" and type 1 requests kind "2". Type 2 requests nothing here.
     */
    private void loadData() {
        switch (type) {
            case 0:// 拍卖
                launchRequest(RequestFactory.createGiftListRequest(ActivityUtils.getUserIdOrEmpty(getActivity()), "1", pageNum));
                onLoadingIndicatorShow(LoadingType.INIT_DATA);
                break;
            case 1:// 我拍到的
                launchRequest(RequestFactory.createGiftListRequest(ActivityUtils.getUserIdOrEmpty(getActivity()), "2", pageNum));
                onLoadingIndicatorShow(LoadingType.INIT_DATA);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        pageNum = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // pageNum is kept as is, since the last non-empty reply already advanced it.
        isRefreshing = false;
        loadData();
    }
}
