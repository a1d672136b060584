/*
 * Shows the details of one complaint and lets the user rate and comment on how it was handled.
 * initAllMembers reads a ComplaintInfo from the "Complaint" extra, fills the text views, and uses
 * the complaint state to choose which sections stay visible and whether the evaluation can be
 * edited. Clicking a thumbnail opens a dialog with the full-size image. Submitting sends the
 * rating and text as an evaluation request. On success onRequestSucess returns to
 * HistoryComplaintActivity; otherwise it shows the server's message.
 */
package com.jalnovia.skycover.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.EditTextWithDelete;
import com.foxykeep.datadroid.requestmanager.Request;
import com.umeng.analytics.MobclickAgent;

import unnamed.ComplaintDetailsDialogCancelListener;
import unnamed.ComplaintDetailsRatingListener;
import unnamed.ComplaintInfo;
import unnamed.ImageLoaderHelper;
import unnamed.RequestFactory;

public class ComplaintDetailsActivity extends RequestActivity {

	private Context context = this;
	private TextView titleView;
	private TextView complaintContentView;
	private TextView complaintTimeView;
	private ImageView stateIcon;
	private TextView dealResultView;
	private TextView dealTimeView;
	private EditTextWithDelete evaluationEdit;
	private Button submitButton;
	private RatingBar ratingBar;
	private ImageView picture1View, picture2View;
	private ComplaintInfo complaint;
	private TextView complaintTypeView;
	private RelativeLayout replyLayout, visitLayout, pictureLayout,dealLayout,scoreLayout;
	private TextView visitTimeView ;
	private View dealDivider,scoreDivider;

	/**
	 * Static accessors that expose the complaint and the evaluation field to code outside the
	 * activity; the rating listener is built with this activity.
	 */
	public static ComplaintInfo getComplaint(ComplaintDetailsActivity complaintDetailsActivity) {
		return complaintDetailsActivity.complaint;
	}
	public static EditTextWithDelete getEvaluationEdit(ComplaintDetailsActivity complaintDetailsActivity) {
		return complaintDetailsActivity.evaluationEdit;
	}
	@Override
	public int getContentViewId() {
		return R.layout.activity_complaint_details;
	}
	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("投诉详情"); 
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("投诉详情");
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		titleView = (TextView) this.findViewById(R.id.title);
		complaintContentView = (TextView) findViewById(R.id.complaint_content);
		complaintTimeView = (TextView) findViewById(R.id.complaint_time);
		stateIcon = (ImageView) findViewById(R.id.state_icon);
		dealResultView = (TextView) findViewById(R.id.dealResult);
		dealTimeView = (TextView) findViewById(R.id.dealTime);
		evaluationEdit = (EditTextWithDelete) findViewById(R.id.evaluation_edit);
		evaluationEdit.setContsSize(50);
		ratingBar = (RatingBar) findViewById(R.id.ratingbar);
        ratingBar.setOnRatingBarChangeListener(new ComplaintDetailsRatingListener(this));
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
		replyLayout = (RelativeLayout) findViewById(R.id.layout_reply_info);
		visitLayout = (RelativeLayout) findViewById(R.id.layout_visit_info);
		dealLayout =  (RelativeLayout) findViewById(R.id.layout_deal_info);
		scoreLayout = (RelativeLayout) findViewById(R.id.layout_score);
		pictureLayout = (RelativeLayout) findViewById(R.id.complaint_picture_layout);
		visitTimeView = (TextView) findViewById(R.id.visitTime);
		dealDivider = (View) findViewById(R.id.divider3);
		scoreDivider=(View) findViewById(R.id.divider4);
		// getExtras() must return a bundle, so the activity is expected to be started with the
		// "Complaint" extra.
		complaint = (ComplaintInfo) getIntent().getExtras().getSerializable("Complaint");
		titleView.setText("投诉详情");
		if(complaint!=null)
		{
			complaintContentView.setText(complaint.complainContent);
			complaintTimeView.setText(complaint.complaintTime);
			dealResultView.setText(complaint.dealRes==null?"":complaint.dealRes);
			dealTimeView.setText(complaint.dealTime==null?"":complaint.dealTime);
			evaluationEdit.setText(complaint.visitContent==null?"":complaint.visitContent);
			// The score is shown only when present; a non-empty value that is not a number makes
			// Float.parseFloat throw NumberFormatException.
			if(complaint.visitScore!=null&&!complaint.visitScore.equals(""))
			ratingBar.setRating(Float.parseFloat(complaint.visitScore));
			if(complaint.state!=null&&!complaint.state.equals(""))
			{
				// States "0" and "1" hide the reply, visit, deal and score sections and differ
				// only in the icon; state "2" keeps every section and the submit button; state "3"
				// shows them but makes the evaluation read-only.
				if(complaint.state.equals("0")||complaint.state.equals("1"))
				{
					replyLayout.setVisibility(View.GONE);
					visitLayout.setVisibility(View.GONE);
					dealDivider.setVisibility(View.GONE);
					dealLayout.setVisibility(View.GONE);
					scoreLayout.setVisibility(View.GONE);
					scoreDivider.setVisibility(View.GONE);
					if(complaint.state.equals("0"))
					stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_complaint_undealed));
					else
						stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_complaint_dealing));
				}
				if(complaint.state.equals("2"))
				{
					stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_complaint_undisposed));
				}
				if(complaint.state.equals("3"))
				{
					submitButton.setVisibility(View.GONE);
					evaluationEdit.setHint("");
					evaluationEdit.setEnabled(false);
					evaluationEdit.setDrawableFlag(false);
					ratingBar.setEnabled(false);
					stateIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_complaint_undisposed));
				}
			}
			else
			{
				// An empty or missing state hides every section, pictures included, and shows a
				// toast saying the information is wrong.
				pictureLayout.setVisibility(View.GONE);
				replyLayout.setVisibility(View.GONE);
				visitLayout.setVisibility(View.GONE);
				dealDivider.setVisibility(View.GONE);
				scoreDivider.setVisibility(View.GONE);
				dealLayout.setVisibility(View.GONE);
				scoreLayout.setVisibility(View.GONE);
				Toast.makeText(this, "此信息错误", Toast.LENGTH_SHORT).show();
			}
			
		}
		picture1View = (ImageView) findViewById(R.id.picture1);
		picture1View.setOnClickListener(this);
		picture2View = (ImageView) findViewById(R.id.picture2); 
		picture2View.setOnClickListener(this);
		complaintTypeView = (TextView) findViewById(R.id.complaint_type);
		complaintTypeView.setText(complaint.complainTypeName);
		visitTimeView.setText(complaint.visitTime);

		// Thumbnails load from entireSmallUrl; without a picture the view is disabled, so it gets
		// no clicks and the full-size dialog cannot open for it.
		if(complaint.pictureUrlList!=null&&complaint.pictureUrlList.size()>0){
			picture1View.setVisibility(View.VISIBLE);
			ImageLoaderHelper.getInstance().displayImage(pictureLayout,
					complaint.pictureUrlList.get(0).entireSmallUrl, picture1View, false);
		}else{
			picture1View.setEnabled(false);
		}
		
		if(complaint.pictureUrlList!=null&&complaint.pictureUrlList!=null&&complaint.pictureUrlList.size()>1){
			picture2View.setVisibility(View.VISIBLE);
			ImageLoaderHelper.getInstance().displayImage(pictureLayout,
					complaint.pictureUrlList.get(1).entireSmallUrl, picture2View, false);
		}else{
			picture2View.setEnabled(false);
		}
	}
	
    @Override
    public void onClick(View v) {
    	// The dialog is inflated on every click, submit included, but it is only shown for the two
    	// picture ids at the end of this method.
    	View dialog = LayoutInflater.from(context).inflate(R.layout.complaint_detail_picture, null);
    	AlertDialog picDialog = new AlertDialog.Builder(context).create();
        ImageView picture = (ImageView) dialog.findViewById(R.id.detail_picture);

        switch (v.getId()) {
	        case R.id.picture1:
	        	if(complaint.pictureUrlList!=null && complaint.pictureUrlList!=null && complaint.pictureUrlList.size()>0){
	        		ImageLoaderHelper.getInstance().displayImage(pictureLayout, 
							complaint.pictureUrlList.get(0).entireUrl, picture, false);
	        	}
	            break;
	            
	        case R.id.picture2 :
	        	if(complaint.pictureUrlList!=null && complaint.pictureUrlList!=null && complaint.pictureUrlList.size()>1){
	        		ImageLoaderHelper.getInstance().displayImage(pictureLayout, 
							complaint.pictureUrlList.get(1).entireUrl, picture, false);
	        	}
	            break;
	            
	        case R.id.submit :
	        	if(evaluationEdit.getText().toString() != null){
	        		// Empty text is accepted only with a full rating: rating 5 with no text is
	        		// submitted, rating 4 with no text shows the toast; the rating is cast to int,
	        		// so 3.5 would be sent as "3".
	        		if(evaluationEdit.getText().toString().equals("") && ratingBar.getRating() < 5 ){
		        		Toast.makeText(this, "您还没有填写评价内容", Toast.LENGTH_SHORT).show();
		        	}else{
						launchRequest(RequestFactory.createComplaintEvaluationRequest(complaint.id, ""+(int)ratingBar.getRating(), evaluationEdit.getText().toString(), this));
		        	}

	        	}
				break;
			default:
				break;
        }
        if(v.getId() == R.id.picture1 || v.getId() == R.id.picture2){
      	  
            picDialog.setView(dialog);
            picDialog.show();
           
            // Tapping the enlarged image runs a listener that is given this activity and the
            // dialog.
            dialog.setOnClickListener(new ComplaintDetailsDialogCancelListener(
            		this, picDialog));
         
        }
    }
    
	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
	    // Type 625 is the evaluation request; a "bundle_extra_login" value of 0 counts as success,
	    // and any other value shows "response_error_message".
	    if (request.getRequestType() == 625) {
	        if (resultData.getInt("bundle_extra_login") == 0) {
	        	Toast.makeText(this, "评价成功", Toast.LENGTH_SHORT).show();
	        	Intent intent = new Intent();
	        	intent.setClass(this, HistoryComplaintActivity.class);
	        	// With CLEAR_TOP, if HistoryComplaintActivity is already in the task, the
	        	// activities above it, this one included, are finished so it comes to the front.
	        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            startActivity(intent);
	        }
	        else {
	            Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_SHORT).show();
	        }
	    }
	    // super is called after this activity's own handling, for every request type.
	    super.onRequestSucess(request, resultData);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();		
	}
}
