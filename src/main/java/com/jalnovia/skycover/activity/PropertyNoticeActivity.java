/*
 * Shows the user's property notices from a local record store named "oarecord", and refreshes that
 * store from the server when the list is pulled. A pull sends message 1 to NoticeMessageHandler.
 * The reply for request type 65335 saves any new notices into the store, reloads the full list for
 * the user, records the first notice's create time, and switches between the list and an empty
 * view. The static accessors hand the list, adapter, store, handler and last time to the helper
 * classes that do the loading and the clicks.
 */
package com.jalnovia.skycover.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.foxykeep.datadroid.requestmanager.Request;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.Announcement;
import unnamed.AppUtils;
import unnamed.NoticeItemClickListener;
import unnamed.NoticeList;
import unnamed.NoticeListAdapter;
import unnamed.NoticeLoadRunnable;
import unnamed.NoticeMessageHandler;
import unnamed.NoticeRecordStore;
import unnamed.NoticeRefreshClickListener;

public class PropertyNoticeActivity extends RequestActivity implements XListView.IXListViewListener  {

    private XListView noticeListView;
    private FrameLayout emptyContainer;
    private TextView moreTipView;

    private String userId;
    private String sessionKey;

    /**
     * Created in initAllMembers. The reply handler creates it again if it is null by then, for
     * example after setNoticeDb(null).
     */
    private NoticeRecordStore noticeDb = null;
    private NoticeListAdapter noticeAdapter;
    private NoticeList<Announcement> notices = new NoticeList<>();

    /**
     * Recounted from zero on each update, so nothing carries over between loads.
     */
    private int unreadCount = 0;
    /**
     * Create time of the first loaded notice. It stays unchanged when a load returns no notices.
     */
    private String lastTime = "";
    /**
     * Stays true until the first pull, so the initial load never shows the "no new notices" toast.
     */
    private boolean isFirstLoad = true;

    // Refresh Notices Message Handler
    private Handler refreshHandler = new NoticeMessageHandler(this);

    private Button emptyButton;
    private ImageView emptyImage;
    private TextView emptyText;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_property_notice_list;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);

        // The user id, empty when there is none, keys saving and loading in the store. sessionKey
        // holds the chosen community id and is read only through its accessor.
        userId = AppUtils.getUserIdOrEmpty(this);
        sessionKey = AppUtils.getChoseCommunityId(this);

        noticeListView = (XListView) findViewById(R.id.lv_property_notice);
        noticeListView.setPullRefreshEnable(true);
        // Load-more is off, which is why onLoadMore is empty.
        noticeListView.setPullLoadEnable(false);
        noticeListView.setXListViewListener(this);
        noticeListView.setRefreshTime(formatNow());

        TextView titleView = (TextView) findViewById(R.id.tv_name);
        titleView.setText("物业通知");

        emptyContainer = (FrameLayout) findViewById(R.id.fl_list_empty_container);
        moreTipView = (TextView) findViewById(R.id.tv_property_notice_tip);
        moreTipView.setVisibility(View.GONE);
        moreTipView.setOnClickListener(new NoticeRefreshClickListener(this));

        noticeAdapter = new NoticeListAdapter(this, this);
        noticeListView.setAdapter(noticeAdapter);

        // The store exists before the load runnable is queued, so the runnable can reach it
        // through getNoticeDb. On the UI thread, runOnUiThread runs the runnable at once, before
        // the click listener and empty view below are set up.
        noticeDb = new NoticeRecordStore(this, "oarecord");
        runOnUiThread(new NoticeLoadRunnable(this));

        noticeListView.setOnItemClickListener(new NoticeItemClickListener(this));

        addEmptyView();
    }

    private void updateMoreTipVisibility() {

        // Counts notices whose state is "0". Nine such notices hide the tip, and ten or more show
        // it.
        unreadCount = 0;
        for (Announcement notice : notices) {
            if(notice.getState().equals("0")) {
                unreadCount += 1;
            }
        }
        if(unreadCount >= 10) {
            moreTipView.setVisibility(View.VISIBLE);
        } else {
            moreTipView.setVisibility(View.GONE);
        }

    }

    private void addEmptyView() {
        View emptyView = View.inflate(this, R.layout.list_empty_tip, null);
        emptyButton = (Button) emptyView.findViewById(R.id.btn_retry);
        // The retry button is disabled and hidden because this view only reports that there are no
        // notices. The container stays hidden until a load finds none.
        emptyButton.setEnabled(false);
        emptyButton.setVisibility(View.GONE);
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty_tip);
        emptyImage.setImageDrawable(getResources().getDrawable(R.drawable.ico_failure));
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty_tip);
        emptyText.setText("您还没有来自物业公司的通知!");
        emptyContainer.addView(emptyView);
        emptyContainer.setVisibility(View.GONE);
    }


    @Override
    public void onRequestSucess(Request request, Bundle data) {
        super.onRequestSucess(request, data);
        if (request.getRequestType() == 65335) {
            // Status 0 under this key means success. On failure only the refresh indicator is
            // stopped and the server message is shown.
            if (data.getInt("bundle_extra_login") == 0) {

                    noticeListView.stopRefresh();
                    noticeListView.setRefreshTime(formatNow());

                String url = data.getString("announcementUrl");
                List<Announcement> nts = (List<Announcement>)data.get("innerAnnouncement");
                    // New notices are saved only when the URL is non-empty and the list has at
                    // least one entry; the save also passes the user id and URL. Three new notices
                    // give the toast count 3.
                    if (!"".equals(url) && nts != null) {
                        if (nts.size() >= 1) {
                            if (noticeDb==null) {
                                noticeDb = new NoticeRecordStore(this, "oarecord");
                            }
                            noticeDb.saveNotices(nts, userId, url);
                            // 提醒用户有新的通知
                            Toast toast = Toast.makeText(this, String.format("您有%d条新通知", nts.size()), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.show();

                        } else {
                            if(!isFirstLoad) {
                                Toast toast = Toast.makeText(this, "没有新通知", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.getView().setLayoutParams(new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                toast.show();
                            }
                        }
                    } else {
                        // Both "nothing new" paths stay silent on the first load and show a toast
                        // on later pulls.
                        if(!isFirstLoad) {
                            Toast toast = Toast.makeText(this, "没有新通知", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.BOTTOM, 0, 0);
                            toast.getView().setLayoutParams(new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            toast.show();
                        }
                    }

                // 避免空指针
                if (noticeDb==null) {
                    noticeDb = new NoticeRecordStore(this, "oarecord");
                }
                // The list is reloaded from the store rather than built from the reply, so it
                // shows the saved notices plus any just added.
                notices = noticeDb.loadNotices(userId);

                if(notices.size() > 0) {
                    lastTime = notices.get(0).getCreateTime();
                    AppUtils.saveCreateTime(this, lastTime);
                }

                updateMoreTipVisibility();

                // With no notices the empty view is shown, but the list is neither hidden nor
                // notified, so it keeps whatever it last drew.
                if(notices.size() >= 1) {
                    emptyContainer.setVisibility(View.GONE);
                    noticeListView.setVisibility(View.VISIBLE);
                    noticeAdapter.notifyDataSetChanged();
                } else {
                    emptyContainer.setVisibility(View.VISIBLE);
                }
            } else {
                noticeListView.stopRefresh();
                String errorMsg = data.getString("response_error_message");
                Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRefresh() {
        // The message is queued, so the flag is already false by the time the handler runs and its
        // reply arrives.
        refreshHandler.sendEmptyMessage(1);
        isFirstLoad = false;
    }

    @Override
    public void onLoadMore() {
    }

    private String formatNow() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    /**
     * These static setters and getters give helper classes access to private state; each setter
     * returns the value it stored.
     */
    public static NoticeRecordStore setNoticeDb(PropertyNoticeActivity activity, NoticeRecordStore noticeDb2) {
        activity.noticeDb=noticeDb2;
        return noticeDb2;
    }
    public static NoticeList setNotices(PropertyNoticeActivity activity,NoticeList notices2){
        activity.notices=notices2;
        return notices2;
    }
    public static String setLastTime(PropertyNoticeActivity activity,String lastTime2){
        activity.lastTime=lastTime2;
        return lastTime2;
    }

    public static XListView getNoticeListView(PropertyNoticeActivity activity) {
        return activity.noticeListView;
    }

    public static NoticeListAdapter getNoticeAdapter(PropertyNoticeActivity activity) {
        return activity.noticeAdapter;
    }

    public static String getLastTime(PropertyNoticeActivity activity) {
        return activity.lastTime;
    }

    public static NoticeList getNotices(PropertyNoticeActivity activity) {
        return activity.notices;
    }

    public static String getUserId(PropertyNoticeActivity activity) {
        return activity.userId;
    }

    public static String getSessionKey(PropertyNoticeActivity activity) {
        return activity.sessionKey;
    }
    public static NoticeRecordStore getNoticeDb(PropertyNoticeActivity activity) {
        return activity.noticeDb;
    }

    public static TextView getMoreTipView(PropertyNoticeActivity activity) {
        return activity.moreTipView;
    }
    public static Handler getRefreshHandler(PropertyNoticeActivity activity) {
        return activity.refreshHandler;
    }
    /**
     * Recounts unread notices and updates the tip after a helper changes the list.
     */
    public static void refreshMoreTip(PropertyNoticeActivity activity){
        activity.updateMoreTipVisibility();
    }
}
