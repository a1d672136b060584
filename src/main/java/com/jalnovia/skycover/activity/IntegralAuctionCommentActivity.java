/*
 * Shows the comments for one item and lets the user post a new one. The item is identified by
 * activityId and commentType from the launching intent, and the list is fetched on start. The
 * header button opens a comment dialog pre-filled with the user's name, avatar and the gift name,
 * and the dialog's submit listener is a separate class reading state through the static accessors.
 * A successful post (request type 2060) closes the dialog and refetches the list (type 2061).
 */
package com.jalnovia.skycover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.adapter.IntegralExchangeAdapter;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.pulltorefresh.widget.XListView;
import com.jalnovia.skycover.utils.view.SubmitCommentDialog;
import com.jalnovia.tatacommunity.data.model.LoginResultData;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.List;

import unnamed.AppUtils;
import unnamed.CommentMessageHandler;
import unnamed.CommentSubmitListener;
import unnamed.LoadingType;
import unnamed.RequestFactory;

public class IntegralAuctionCommentActivity extends RequestActivity implements
		View.OnClickListener {
	private TextView titleView;
	private Button commentButton;
	private XListView commentListView;
	private IntegralExchangeAdapter adapter;
	private String activityId,commentType,giftName;
	private SubmitCommentDialog commentDialog;
	private LoginResultData loginData;
	/**
	 * Handed to the list adapter; this class sends it no messages itself.
	 */
	private Handler handler = new CommentMessageHandler(this);
	
	public static  SubmitCommentDialog getCommentDialog(IntegralAuctionCommentActivity activity){
		return activity.commentDialog;
	}
	public static SubmitCommentDialog setCommentDialog(IntegralAuctionCommentActivity activity,SubmitCommentDialog dialog){
		return (activity.commentDialog = dialog);
	}
	public static String getActivityId(IntegralAuctionCommentActivity activity) {
		return activity.activityId;
	}
	public static LoginResultData getLoginData(IntegralAuctionCommentActivity activity){
		return activity.loginData;
	}
	@Override
	public int getContentViewId() {
		return R.layout.fragment_comment;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);		
		titleView=(TextView)findViewById(R.id.title_text);
		titleView.setText("评论列表");
		commentButton =(Button)findViewById(R.id.commit_btn);
		commentButton.setVisibility(View.VISIBLE);
		commentButton.setText("写评论");
		commentButton.setOnClickListener(this);
		commentListView = (XListView)findViewById(R.id.thesis_listview);
		// Pull-to-refresh and load-more are both off, so the list changes only when a fetch
		// response arrives.
		commentListView.setPullLoadEnable(false);
		commentListView.setPullRefreshEnable(false);
		adapter = new IntegralExchangeAdapter(this,handler);
		commentListView.setAdapter(adapter);

        Intent intent = getIntent();
		activityId = intent.getStringExtra("activityId");			
		commentType = intent.getStringExtra("commentType");
		giftName = intent.getStringExtra("giftName");
		loginData = AppUtils.loadLoginData(this);
		launchRequest(RequestFactory.createGetCommentRequest(activityId,commentType));
		onLoadingIndicatorShow(LoadingType.INIT_DATA);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.commit_btn:		
		
		// The dialog and its listener are built once and reused, but its info bundle is rebuilt on
		// every click, with an empty reviewPersonId.
		if(commentDialog==null){
			commentDialog = new SubmitCommentDialog(this);
			commentDialog.setDialogSubmitListener(new CommentSubmitListener(this));
		}
		Bundle bundle = new Bundle();
		bundle.putString("userName", loginData.username);
		bundle.putString("toObject", giftName);
		bundle.putString("imgUrl", loginData.newHeadimg);
		bundle.putString("reviewPersonId", "");
		commentDialog.setDialogInfo(bundle);
		commentDialog.show();
		break;

		default:
			break;
		}
	}
	
	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		// The loading indicator is hidden for every response before the base handling runs.
		onLoadingIndicatorHide();
		super.onRequestSucess(request, resultData);
		if(request.getRequestType() == 2061){
			// A zero "bundle_extra_login" counts as success for both request types. The list is
			// cleared and refilled only when the response has at least one comment, so an empty or
			// null result keeps the old rows.
			if(resultData.getInt("bundle_extra_login")==0)
			{
				List comments = resultData.getParcelableArrayList("intergralauction_getcomment_data");
				if(comments !=null && comments.size()>0)
				{
					adapter.clear();
					adapter.addData(comments);
				}
			}
		}
		else if(request.getRequestType() == 2060){
			if(resultData.getInt("bundle_extra_login") == 0){
				Toast.makeText(this, "评论成功！", Toast.LENGTH_SHORT).show();
				if(commentDialog != null){
					if(commentDialog.isShowing()){
						commentDialog.dismiss();
					}
				}
				// After a successful post the full list is fetched again instead of inserting the
				// new comment locally.
				launchRequest(RequestFactory.createGetCommentRequest(activityId,commentType));
				onLoadingIndicatorShow(LoadingType.INIT_DATA);								
			}
		}
	}

}
