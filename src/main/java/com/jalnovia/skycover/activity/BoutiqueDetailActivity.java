/*
 * Shows one app's detail page with a single action control that follows the app's download state.
 * initViews reads the AppInfo and game type from the intent, takes the file name from the download
 * URL and sets up a RankingListAdapter. updateActionButton runs on each resume and through the
 * static refreshState. It picks one of five states: a task in AppUtils.entryMap, an installed
 * package, a stored file, a partial download recorded in DownloadDao, or nothing yet. In each
 * button state the button's tag carries the ActionType for BoutiqueDetailActionListener.
 */
package com.jalnovia.skycover.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.RankingListAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import unnamed.ActionType;
import unnamed.ActivityStack;
import unnamed.AppInfo;
import unnamed.AppUtils;
import unnamed.BoutiqueDetailActionListener;
import unnamed.BoutiqueDetailHandler;
import unnamed.BoutiqueDownloadClickListener;
import unnamed.DownloadBlock;
import unnamed.DownloadDao;
import unnamed.DownloadTask;

public class BoutiqueDetailActivity extends RequestActivity {


    ListView listView;
    public AppInfo appInfo;
    public String downloadUrl;
    public String fileName;
    public RankingListAdapter adapter;
    public Button actionButton;
    boolean firstLoad = true;
    public String gameType = "game";
    public FrameLayout progressContainer;
    public ProgressBar progressBar ;
    public TextView progressText;
    /**
     * 消息处理
     */
    public Handler handler = new BoutiqueDetailHandler(this);
    @Override
    public int getContentViewId() {
        return R.layout.activity_boutique_detail;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ActivityStack.addActivity(this);
        initViews();
    }

    private void initViews() {
        // Requires an "info" parcelable extra; if the intent has no extras, getExtras() returns
        // null and this line throws.
        appInfo = (AppInfo) getIntent().getExtras().getParcelable("info");
        gameType = getIntent().getStringExtra("gametype");
        downloadUrl = appInfo.downloadurl;
        // The file name is everything after the last '='. For example, "...?file=app.apk" gives
        // "app.apk"; with no '=' the index is -1 + 1 = 0, so the whole URL is used.
        fileName = downloadUrl.substring(downloadUrl.lastIndexOf("=")+1);
        TextView tv =  (TextView)findViewById(R.id.title);
        tv.setText("详情");
        adapter = new RankingListAdapter(this,handler,appInfo);
        adapter.setType(0);
        listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        actionButton = (Button)findViewById(R.id.app_action);
        progressContainer = (FrameLayout) findViewById(R.id.progress_container);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressText = (TextView) findViewById(R.id.progress_text);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("精品应用详情");
        MobclickAgent.onResume(this);
        // Rechecked on every resume, so the control shows the current state whenever the page is
        // returned to.
        updateActionButton();
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("精品应用详情");
        MobclickAgent.onPause(this);
    }

    public static void refreshState(BoutiqueDetailActivity detailActivity) {
        detailActivity.updateActionButton();
    }


    private void updateActionButton() {

        // A DownloadTask cached under this URL means a download started in this session. Both the
        // running and the paused case hide the button and bind the task to this page's progress
        // bar and text.
        if (AppUtils.containsCacheKey(downloadUrl)) {//当前下载任务正在执行
            DownloadTask task = AppUtils.entryMap.get(downloadUrl);
            if(task.downloading){// 正在下载
                actionButton.setVisibility(View.GONE);
                progressContainer.setVisibility(View.VISIBLE);
                task.bindSecondary(progressBar,progressText,-1);
            } else {//暂停
                actionButton.setVisibility(View.GONE);
                progressContainer.setVisibility(View.VISIBLE);
                task.bindSecondary(progressBar,progressText,-1);
                // The paused case differs only in this extra showPaused call after binding.
                task.showPaused(progressBar,progressText);
            }
        } else if(AppUtils.isPackageInstalled(this, appInfo.packagename)){
            actionButton.setTag(ActionType.OPEN_APL);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText("打开");
            progressContainer.setVisibility(View.GONE);

        } else if(AppUtils.fileExistsInStorage(this, fileName)){
            actionButton.setTag(ActionType.INSTALL_APK);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText("安装");
            progressContainer.setVisibility(View.GONE);
        }else if(AppUtils.containsInstalledPackage(this, downloadUrl)){// 没有下载完成
            DownloadDao dao = new DownloadDao(this);
            int downlength = 0;// 已下载的长度
            // Adds up the done count of each block for thread indices 0 to defaultMode - 1; a
            // missing block adds nothing. For example, blocks with 300 and 200 done give
            // downlength 500.
            for(int i=0;i< AppUtils.defaultMode;i++){
                DownloadBlock block = dao.getThreadInfo(downloadUrl, i);
                if(block!=null)
                    downlength += block.getDone();
            }
            int totallength = dao.getLength(downloadUrl);
            actionButton.setVisibility(View.GONE);
            progressContainer.setVisibility(View.VISIBLE);
            progressBar.setMax(totallength);
            progressBar.setProgress(downlength);
            progressText.setText("继续");
            // Stores "done,total" as one string, for example "500,1200", on the progress text that
            // the resume listener is attached to.
            progressText.setTag(downlength+","+totallength);
            progressText.setOnClickListener(new BoutiqueDownloadClickListener(this));

        }else {
            actionButton.setTag(ActionType.DOWNLOAD_APK);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText("下载");
            progressContainer.setVisibility(View.GONE);
        }
        // Attached in every state, including those where the button is hidden.
        actionButton.setOnClickListener(new BoutiqueDetailActionListener(this));
    }


    @Override
    public Request getInitialRequest() {
        return super.getInitialRequest();
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        if (resultData.containsKey("response_grouddetail")) {

        }

    }
}
