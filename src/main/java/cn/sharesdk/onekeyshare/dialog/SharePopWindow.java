/*
 * Builds a bottom-anchored share panel: a RecyclerView of share targets, plus collect and report
 * buttons and a cancel label. Calling code sets the anchor view, handler and flags through the
 * setters, then calls show(). show() rebuilds the views, applies the flags in refreshLayout() and
 * displays the window. Collect and report taps are not handled here; they are sent as Message
 * objects to the supplied Handler, and taps above the middle section close the window.
 */
package cn.sharesdk.onekeyshare.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import unnamed.AppLog;

public class SharePopWindow extends PopupWindow implements View.OnClickListener {

	/**
	 * Column count handed to MyGridManager by setGridLayout().
	 */
	private static final int GRID_LINE_NUMBER = 4;
	private static final String TAG = SharePopWindow.class.getSimpleName();
	
	private TextView mCancle;
	private ImageView mCollectionBtn;
	private ImageView mReportBtn;
	View mPopView;
	private Context context;
	private Handler handler;
	/**
	 * Anchor passed to showAtLocation in show(), so setView must be called with an attached view
	 * first.
	 */
	private View view;
	private String imageurl;
	private String content;
	private String title;
	private String url;
	
	private RecyclerView shareRecylerView;
	private LinearLayout collection_layout;
	private View mLine;
	/**
	 * Read only by refreshLayout(), so it takes effect on the next show() or refreshLayout() call.
	 */
	private boolean isShowCollection;
	/**
	 * Kept in step with isShowCollection by setIsShowCollection ("0" when shown, "1" when hidden)
	 * unless setContenType overrides it afterwards.
	 */
	private String contenType;
	private String contentId;
	private boolean collectFlag;
	private boolean complaintFlag;

	/**
	 * Leaves context null, so setContext must be called before show(), because initView inflates
	 * through it.
	 */
	public SharePopWindow(){
		
	}
	
	public SharePopWindow(Context context,String title,String content,String imageurl,String url) {
		this.context = context;
		this.title = title;
		this.content = content;
		this.imageurl = imageurl;
		this.url = url;
		initView();		
	}
	
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Inflates a fresh panel each call and replaces every view reference. The adapter receives
	 * contentId and contenType as they are at that moment, so values set before show() reach the
	 * adapter built there.
	 */
	private void initView() {
		mPopView = LayoutInflater.from(context).inflate(R.layout.item_share_dialog, null);
		
		shareRecylerView = (RecyclerView) mPopView.findViewById(R.id.share_recyleview);
		// The grid layout manager is installed right after; a later setLinearLayout call replaces
		// it only until the next initView.
		shareRecylerView.setAdapter(new ShareDialogAdapter(context, title, content, imageurl, contentId, contenType, url,null));
		setGridLayout();
		
		mCollectionBtn = (ImageView) mPopView.findViewById(R.id.imgPopCollect);
		mReportBtn = (ImageView) mPopView.findViewById(R.id.imgPopReport);
		mCancle = (TextView) mPopView.findViewById(R.id.textPopCancle);
		
		mCollectionBtn.setOnClickListener(this);
		mReportBtn.setOnClickListener(this);
		mCancle.setOnClickListener(this);
		
		mLine = mPopView.findViewById(R.id.view_divideLine);
		collection_layout = (LinearLayout)mPopView.findViewById(R.id.collection_layout);
		
		//设置外部view内容
		setContentView(mPopView);
		//设置高度，宽度
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		//设置可以获取焦点
		setFocusable(true);
		//设置动画
		setAnimationStyle(R.style.share_dialog_animStyle);
		//设置背景
		setBackgroundDrawable(new ColorDrawable(Color.argb(122, 0, 0, 0)));
		//设置外部可触摸
		setOutsideTouchable(true);

		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
		//点击外部消失
		mPopView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// 这里如果返回true的话，touch事件将被拦截。
				// 拦截后PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
				int height = mPopView.findViewById(R.id.middle_layout).getTop();
				int y = (int) motionEvent.getY();
				if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
	}
	
	/**
	 * Re-inflates before showing, so state set through the setters is applied to the new views by
	 * refreshLayout().
	 */
	public void show() {
		initView();
		refreshLayout();
		//设置 popwindow 相对于父窗口的位置 (父窗口,position , x偏移 ， y偏移)
		showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * @category 设置屏幕背景色变暗
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		if(context instanceof Activity){
			WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
			lp.alpha = bgAlpha;
			((Activity) context).getWindow().setAttributes(lp);
			((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
	}

	/**
	 * Only ever makes the collection row visible and only ever disables reporting, so one call
	 * cannot hide the row or re-enable the button.
	 */
	public void refreshLayout() {
		if (isShowCollection) {
			collection_layout.setVisibility(View.VISIBLE);
			mLine.setVisibility(View.VISIBLE);
		}

		if (collectFlag) {
			mCollectionBtn.setImageResource(R.drawable.share_dialog_collectioned);
		} else {
			mCollectionBtn.setImageResource(R.drawable.share_dialog_collection);
		}

		if (complaintFlag) {
			mReportBtn.setImageResource(R.drawable.share_dialog_reported);
			mReportBtn.setEnabled(false);
		}
	}

	public void showExtraLayout() {
		collection_layout.setVisibility(View.VISIBLE);
	}

	public void setLinearLayout(){
		MyLinearManager linearLayoutManager = new MyLinearManager(context);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		shareRecylerView.setLayoutManager(linearLayoutManager);
	}
	
	/**
	 * Layout choice lasts only until show(), which calls initView and reinstalls the grid.
	 */
	public void setLinearLayout(LinearLayoutManager linearLayoutManager){
		shareRecylerView.setLayoutManager(linearLayoutManager);
	}
	
	public void setGridLayout(){
		MyGridManager gridLayoutManager = new MyGridManager(context, GRID_LINE_NUMBER);
		gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
		shareRecylerView.setLayoutManager(gridLayoutManager);
	}
	
	public void setGridLayout(GridLayoutManager gridLayoutManager){
		shareRecylerView.setLayoutManager(gridLayoutManager);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.imgPopCollect:
				AppLog.logVerbose(TAG, "收藏...................");
				if (handler != null) {
					// Message what=0 carries the current collect state as "1" or "0" from
					// getCollectInfo(). Flipping that state is left to the handler's owner.
					Message msg = new Message();
					msg.what = 0;
					msg.obj = getCollectInfo();
					handler.sendMessage(msg);
				}
				break;
			case R.id.imgPopReport: {
				AppLog.logVerbose(TAG, "举报...................");
				if (handler != null) {
					// what=1 signals a report request. No payload is sent, and nothing runs when
					// no handler is set.
					handler.sendEmptyMessage(1);
				}
			}break;
			case R.id.textPopCancle:
				dismiss();
				break;
		}
	}

	public String getCollectInfo() {
		return collectFlag ? "1":"0";
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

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

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public boolean isShowCollection() {
		return isShowCollection;
	}

	public void setIsShowCollection(boolean isShowCollection) {
		this.isShowCollection = isShowCollection;
		if (isShowCollection) {
			contenType = "0";
		} else {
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

	/**
	 * Updates the icon at once if the views already exist; otherwise refreshLayout() applies it at
	 * show time.
	 */
	public void setCollectFlag(boolean collectFlag) {
		this.collectFlag = collectFlag;

		if (this.mCollectionBtn != null) {
			if (collectFlag) {
				this.mCollectionBtn.setImageResource(R.drawable.share_dialog_collectioned);
			} else {
				this.mCollectionBtn.setImageResource(R.drawable.share_dialog_collection);
			}
		}
	}

	public boolean isComplaintFlag() {
		return complaintFlag;
	}

	/**
	 * Takes effect only through refreshLayout(); the report button is not updated here.
	 */
	public void setComplaintFlag(boolean complaintFlag) {
		this.complaintFlag = complaintFlag;
	}

	public String getContenType() {
		return contenType;
	}

	public void setContenType(String contenType) {
		this.contenType = contenType;
	}
}
