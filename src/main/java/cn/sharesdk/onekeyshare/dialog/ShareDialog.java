/*
 * Dialog docked at the bottom that lists share targets in a RecyclerView, above optional collect
 * and report buttons and a cancel button. Setters only store values. Each time the dialog is
 * shown, the show listener calls refreshLayout, which builds a new adapter from the current
 * fields, installs the four-column grid and applies the flags. Button clicks go to the
 * OnLabClickListener, and the collection visibility setter also fixes the content type that the
 * adapter uses to pick its analytics event.
 */
package cn.sharesdk.onekeyshare.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Hint:<br/>
 * 底部分享框
 * <p>
 * Dependent:None<br>
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = ShareDialog.class.getSimpleName();
    /**
     * Kept for inflating the layout and for building each adapter.
     */
    private Context context;
    /**
     * 网格布局默认列数
     */
    private static final int GRID_LINE_NUMBER = 4;

    /**
     * Only ever turns the collect row on; a later false does not hide it once it is shown.
     */
    private boolean isShowCollection;
    private View mPopView;
    private RecyclerView shareRecylerView;

    private ImageView mCollectionBtn;
    private ImageView mReportBtn;
    private View mLine;//分割线
    private LinearLayout collection_layout;
    private TextView mCancle;
    /**
     * True means already collected: the icon switches to the uncollect image and getCollectInfo
     * reports "1".
     */
    private boolean collectFlag;
    private boolean complaintFlag;
    private String title;
    private String content;
    private String imageurl;
    private OnLabClickListener onLabClickListener;
    private Handler handler;
    private String contentId;
    private String contenType;
    private String url;

    /**
     * Views are inflated and set as content here, before onCreate, so setters that touch views
     * work right after construction.
     */
    public ShareDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        //设置弹出位置底部
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation_window);
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Matches the window width to the full display width so the dialog spans the screen.
        params.width = d.getWidth();
        window.setAttributes(params);

    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    private void initView() {
        mPopView = LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
        shareRecylerView = (RecyclerView) mPopView.findViewById(R.id.share_recyview);
        mCollectionBtn = (ImageView) mPopView.findViewById(R.id.collection_btn);
        mReportBtn = (ImageView) mPopView.findViewById(R.id.complaint_btn);
        mCancle = (TextView) mPopView.findViewById(R.id.cancer_btn);
        mCollectionBtn.setOnClickListener(this);
        mReportBtn.setOnClickListener(this);
        mCancle.setOnClickListener(this);

        mLine = (View) mPopView.findViewById(R.id.share_line);
        collection_layout = (LinearLayout) mPopView.findViewById(R.id.collection_layout);
        this.setOnShowListener(new OnShowListener() {
            // Refreshing on every show means values set after construction but before show()
            // appear in the list.
            @Override
            public void onShow(DialogInterface dialog) {
                refreshLayout();
            }
        });
        this.setContentView(mPopView);
    }

    public void refreshLayout() {
        // The adapter copies the fields now, so later setter calls need another refresh to reach
        // the share actions.
        shareRecylerView.setAdapter(new ShareDialogAdapter(context, title, content, imageurl,contentId,contenType,url, this));
        // Always replaces the layout manager with the grid, overriding any manager set through
        // setLinearLayout before the dialog was shown.
        setGridLayout();
        if (isShowCollection) {
            collection_layout.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
        }
        if (collectFlag) {
            mCollectionBtn.setImageResource(R.drawable.unclollection_btn);
        } else {
            mCollectionBtn.setImageResource(R.drawable.collection_btn);
        }
        // Once set, the report button is disabled; nothing here enables it again.
        if (complaintFlag) {
            mReportBtn.setImageResource(R.drawable.complaint_default_btn);
            mReportBtn.setEnabled(false);
        }
    }

    public void showExtraLayout() {
        collection_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Single-row horizontal alternative; refreshLayout swaps it back to the grid on the next show.
     */
    public void setLinearLayout() {
        MyLinearManager linearLayoutManager = new MyLinearManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shareRecylerView.setLayoutManager(linearLayoutManager);
    }

    public void setLinearLayout(LinearLayoutManager linearLayoutManager) {
        shareRecylerView.setLayoutManager(linearLayoutManager);
    }

    public void setGridLayout() {
        MyGridManager linearLayoutManager = new MyGridManager(context, GRID_LINE_NUMBER);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        shareRecylerView.setLayoutManager(linearLayoutManager);
    }

    public void setGridLayout(GridLayoutManager gridLayoutManager) {
        shareRecylerView.setLayoutManager(gridLayoutManager);
    }

    public void setOnLabClickListener(OnLabClickListener onLabClickListener) {
        this.onLabClickListener = onLabClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collection_btn://收藏
                Log.v(TAG, "收藏...................");
                if (onLabClickListener != null) {
                    // Passes the current state, not the new one, giving "1" when already
                    // collected. The icon changes only through setCollectFlag.
                    onLabClickListener.onCollect(getCollectInfo());//"1"取消收藏
                }
                break;
            case R.id.complaint_btn://投诉
                Log.v(TAG, "举报...................");
                if (onLabClickListener != null) {
                    onLabClickListener.onReport();
                }
                break;
            case R.id.cancer_btn://取消
                // Cancel only dismisses; the listener is not told.
                dismiss();
                break;
        }
    }


    public String getCollectInfo() {
        return collectFlag ? "1" : "0";
    }

    /**
     * Stored and returned only; nothing in this class posts to it.
     */
    public Handler getHandler() {
        return handler;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowCollection() {
        return isShowCollection;
    }

    public void setIsShowCollection(boolean isShowCollection) {
        // Also overwrites contenType, so a setContenType call made before this one is lost.
        this.isShowCollection = isShowCollection;
        if (isShowCollection) {//0：文章
            contenType = "0";
        } else {//1：活动
            contenType = "1";
        }
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public boolean isCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(boolean collectFlag) {
        this.collectFlag = collectFlag;
        // Updates the icon at once, so flipping the flag while the dialog is showing is visible
        // without a refresh.
        if (mCollectionBtn != null) {
            if (collectFlag) {
                mCollectionBtn.setImageResource(R.drawable.unclollection_btn);
            } else {
                mCollectionBtn.setImageResource(R.drawable.collection_btn);
            }
        }
    }

    public boolean isComplaintFlag() {
        return complaintFlag;
    }

    public void setComplaintFlag(boolean complaintFlag) {
        // Unlike setCollectFlag, this takes effect only at the next refreshLayout.
        this.complaintFlag = complaintFlag;
    }

    public String getContenType() {
        return contenType;
    }

    public void setContenType(String contenType) {
        this.contenType = contenType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Hint:<br/>
     * 自定义按钮上的点击监听器
     * <p>
     * Dependent:None<br>
     */
    public interface OnLabClickListener {
        /**
         * 点击收藏回调
         * @param collect 收藏或取消收藏
         */
        void onCollect(String collect);

        /**
         * 点击举报回调
         */
        void onReport();
    }
}
