/*
 * Shows the paged chat list of one neighbourhood-circle section, chosen by the "secondLevel"
 * extra. initAllMembers sets the defaults, hands pull-to-refresh, the anchor toggle and item
 * clicks to helper listener classes, builds the publish popup and calls loadData. onRequestSucess
 * handles request type 1021 as a list page, building the adapter the first time and later
 * appending or replacing items. It handles type 1023 as one item's detail and opens it in
 * LinliquanDetailActivity for a result. Review counts that change there are merged into itemList
 * and collected in changedItems, which onBackPressed returns to the caller. The static accessors
 * give those helper listeners read and write access to this activity's private state.
 */
package com.jalnovia.skycover.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.LinliquanListAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CircleItem;
import unnamed.ChatListDismissListener;
import unnamed.ChatListItemClickListener;
import unnamed.ChatListLoadListener;
import unnamed.ChatListRefreshListener;
import unnamed.ChatListToggleListener;
import unnamed.CloseAnimationListener;
import unnamed.DetailListResult;
import unnamed.LoadingType;
import unnamed.OpenAnimationListener;
import unnamed.RequestFactory;

/**
 * 邻里圈闲聊列表
 */
public class ChatListActivity extends RequestActivity {
    /**
     * 列表控件
     */
    private XListView listView;
    /**
     * 弹出菜单的按钮
     */
    private ImageView anchorView;
    /**
     * 发布按钮
     */
    private TextView publishText;
    /**
     * 二级系统编码
     */
    private String secondLevelId;
    /**
     * 当前页码
     */
    private int currentPage;
    /**
     * 地市编码
     */
    private String districtId;
    /**
     * 小区
     */
    private String communityId;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 列表适配器
     */
    private LinliquanListAdapter adapter;
    /**
     * 快捷菜单
     */
    private PopupWindow popupWindow;
    /**
     * 标题名称
     */
    private String titleName;
    /**
     * 评论数有变化的item
     *
     */
    private HashSet<CircleItem> changedItems;
    /**
     * 标题栏
     */
    private TextView titleView;
    /**
     * 返回按钮
     */
    private ImageButton backButton;
    /**
     * 弹窗标志
     */
    private boolean popupVisible;
    /**
     * 发布页面标志
     */
    private int publishRequestCode;
    /**
     * 详情页面标志
     */
    private final int detailRequestCode = 23;
    /**
     * 页面item
     */
    private List<CircleItem> pageItems;
    /**
     * 数据列表
     */
    private List<CircleItem> itemList = new ArrayList<CircleItem>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("邻里圈的闲聊");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("邻里圈的闲聊");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        // Marked as loading before the first request; onRequestSucess resets it to null on every
        // response.
        statusEnum = LoadingType.LOADING_DATA;
        popupVisible = false;
        // Together with detailRequestCode (23), this code tells the publish result and the detail
        // result apart in onActivityResult.
        publishRequestCode = 5;
        currentPage = 1;
        changedItems = new HashSet<>();
        listView = (XListView) findViewById(R.id.chatlist_listview);
        listView.setPullRefreshEnable(true);
        // Load-more stays off until a response reports a total above the current page.
        listView.setPullLoadEnable(false);
        anchorView = (ImageView) findViewById(R.id.anchor_view);
        secondLevelId = getIntent().getStringExtra("secondLevel");
        titleName = getIntent().getStringExtra("titleName");
        //标题栏
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(titleName);
        //返回按钮
        backButton = (ImageButton) findViewById(R.id.back_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        initPopup();
        listView.setXListViewListener(new ChatListRefreshListener(this));
        anchorView.setOnClickListener(new ChatListToggleListener(this));
        listView.setOnItemClickListener(new ChatListItemClickListener(this));
        // Called last, after the listeners and the popup exist.
        loadData();
    }

    /**
     * 初始化PopupWindow
     */
    private void initPopup() {
        //初始化PopupWindow
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow浮动下拉框布局
        View view = LayoutInflater.from(ChatListActivity.this).inflate(R.layout.item_chatlist_popwindow, null);
        popupWindow.setContentView(view);
        // A background drawable is set so that setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setOnDismissListener(new ChatListDismissListener(this));
        publishText = (TextView) view.findViewById(R.id.publish_text);
        publishText.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A result is set only when at least one item changed; otherwise the caller gets the
        // default result. The HashSet is Serializable, so it can travel as an extra.
        if (changedItems != null && !changedItems.isEmpty()) {
            Intent data = new Intent();
            data.putExtra("data", changedItems);
            setResult(Activity.RESULT_OK, data);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.publish_text:
                // An empty user id means the user is not signed in. Login is started without a
                // result code, so no reload follows it. Publishing uses a result code, so a
                // successful post reloads the list.
                if ("".equals(AppUtils.getUserId(this))) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, ReleaseChatActivity.class);
                    intent.putExtra("secondLevel", secondLevelId);
                    startActivityForResult(intent, publishRequestCode);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK.
        if (resultCode == -1) {
            if (requestCode == publishRequestCode) {
                statusEnum = LoadingType.LOADING_DATA;
                // Requests page 1 again with the community id as district, as loadData does.
                // Because page 1 is not above currentPage, onRequestSucess clears itemList and
                // refills it.
                Request request = RequestFactory.createChatListRequest(secondLevelId, "", "", AppUtils.getUserId(this), AppUtils.getChoseCommunityId(this), 1, AppUtils.getChoseCommunityId(this));
                launchRequest(request);
            }

            // A null adapter means no page has loaded yet, so there is nothing to update.
            if (data != null && adapter != null) {
                if (requestCode == detailRequestCode) {
                    CircleItem chatItem = (CircleItem) data.getSerializableExtra("data");
                    if (chatItem != null) {
                        for (CircleItem item : itemList) {
                            // Matches by CircleItem.equals, and only the first match is updated. The
                            // HashSet keeps each changed item once, however often it returns.
                            if (item.equals(chatItem)) {
                                item.setReviewCount(chatItem.getReviewCount());
                                adapter.notifyDataSetChanged();
                                // Removes the old entry before adding the new one. HashSet.add
                                // keeps an existing equal element, so without the remove the stale
                                // copy with the old review count would stay in the set.
                                changedItems.remove(chatItem);
                                changedItems.add(chatItem);
                                break;
                            }
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        // Both pull indicators are stopped for every response, whatever its type.
        listView.stopRefresh();
        listView.stopLoadMore();
        statusEnum = null;
        if (request.getRequestType() == 1021) {
            String result = resultData.getString("data");
            DetailListResult detailListResult = new Gson().fromJson(result, DetailListResult.class);
            // pageItems holds the list only when the result code is "0000"; otherwise it is cleared.
            if ("0000".equals(detailListResult.getResultCode())) {
                pageItems = detailListResult.getDetailList();
            } else {
                pageItems = null;
            }
            if (pageItems != null) {
                if (adapter == null) {
                    // The first successful page fills itemList directly and builds the adapter
                    // over it, with the load-more listener.
                    itemList.addAll(pageItems);
                    adapter = new LinliquanListAdapter(this, itemList);
                    adapter.setListener(new ChatListLoadListener(this));
                    listView.setAdapter(adapter);
                } else {
                    // Later pages are appended when their page number is higher than currentPage.
                    // For example, currentPage 2 and response page 3 appends, while response page
                    // 1 from a refresh clears itemList first.
                    if (detailListResult.getPage() > currentPage) {
                        adapter.addItems(pageItems);
                    } else {
                        itemList.clear();
                        adapter.addItems(pageItems);
                    }
                    currentPage = detailListResult.getPage();
                }
                // For example, total 5 with currentPage 3 enables load-more, and total 5 with page
                // 5 disables it.
                if (detailListResult.getTotal() > currentPage) {
                    listView.setPullLoadEnable(true);
                } else {
                    listView.setPullLoadEnable(false);
                }
                // Also updates currentPage for the first response, which skips the update inside
                // the else branch.
                currentPage = detailListResult.getPage();
            }
        } else if (request.getRequestType() == 1023) {
            DetailListResult itemDetail = (DetailListResult) resultData.getSerializable("data");
            // A missing detail shows the connection-error toast instead of opening a page.
            if (itemDetail == null) {
                Toast.makeText(this, R.string.connecterror, Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                intent.setClass(this, LinliquanDetailActivity.class);
                intent.putExtra("detailinfo", itemDetail);
                // Started for a result under detailRequestCode, so onActivityResult can merge the
                // returned review count.
                startActivityForResult(intent, detailRequestCode);
            }
        }
    }


    private void loadData() {
        userId = AppUtils.getUserId(this);
        districtId = AppUtils.getChoseCommunityId(this);
        communityId = AppUtils.getChoseCommunityId(this);
        // districtId and communityId both hold the chosen community id; currentPage is 1 on first
        // load.
        Request request = RequestFactory.createChatListRequest(secondLevelId, "", "", userId, districtId,currentPage, communityId);
        launchRequest(request);

    }

    /**
     * 打开弹窗，伴随动画
     *
     */
    private void showPopupWithAnimation() {

        Animation animation;
            // Plays the open animation on the anchor, then places the popup at the anchor's right
            // edge and top. For example, an anchor at x 600 with width 48 puts the popup at x 648.
            animation = AnimationUtils.loadAnimation(this, R.anim.anim_open);
        animation.setFillAfter(false);
        anchorView.startAnimation(animation);
        int[] position = new int[2];
        anchorView.getLocationOnScreen(position);
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, position[0] + anchorView.getWidth(), position[1]);
        animation.setAnimationListener(new OpenAnimationListener(this));
    }

    /**
     * 关闭弹窗，伴随动画
     *
     */
    private void dismissPopupWithAnimation() {

        Animation animation;
        int[] position = new int[2];
        anchorView.getLocationOnScreen(position);
        popupWindow.dismiss();
        animation = AnimationUtils.loadAnimation(this, R.anim.anim_close);
        animation.setFillAfter(false);
        anchorView.startAnimation(animation);
        animation.setAnimationListener(new CloseAnimationListener(this));
    }

    /**
     * These static wrappers let the helper listener classes call private methods and reach private
     * fields.
     */
    public static void closePopup(ChatListActivity activity) {
        activity.dismissPopupWithAnimation();
    }

    public static void openPopup(ChatListActivity activity) {
        activity.showPopupWithAnimation();
    }

    public static boolean isPopupVisible(ChatListActivity activity) {
        return activity.popupVisible;
    }

    public static String getUserId(ChatListActivity activity) {
        return activity.userId;
    }

    public static String getDistrictId(ChatListActivity activity) {
        return activity.districtId;
    }

    public static String getCommunityId(ChatListActivity activity) {
        return activity.communityId;
    }

    public static String getSecondLevelId(ChatListActivity activity) {
        return activity.secondLevelId;
    }

    /**
     * Stores the flag and returns the value just stored.
     */
    public static boolean setPopupVisible(ChatListActivity activity, boolean b) {
        activity.popupVisible = b;
        return activity.popupVisible;
    }

    public static int getCurrentPage(ChatListActivity activity) {
        return activity.currentPage;
    }

    public static List<CircleItem> getItemList(ChatListActivity activity) {
        return activity.itemList;
    }

    /**
     * Does the same as setStatusEnum: it assigns the inherited statusEnum and returns it.
     */
    public static LoadingType setStatus(ChatListActivity activity, LoadingType loadingType) {
        activity.statusEnum = loadingType;
        return activity.statusEnum;
    }

    public static XListView getListView(ChatListActivity activity) {
        return activity.listView;
    }

    public static ImageView getAnchorView(ChatListActivity activity) {
        return activity.anchorView;
    }

    public static LoadingType setStatusEnum(ChatListActivity activity, LoadingType loadingType) {
        activity.statusEnum = loadingType;
        return activity.statusEnum;
    }
}
