/*
 * Shows one repair work order as a step timeline and lets staff update its repair state or lets
 * the reporter rate the finished job. initAllMembers binds the fixed header views, reads the order
 * id and flags from the intent, then launches the detail request. onRequestSucess receives every
 * response and tells them apart by bundle key: the detail response feeds bindOrderDetail, which
 * picks the step views to inflate. Clicks on the inflated forms change selectedState and send
 * update requests. Completing with cached photos chains two requests, an upload and then the
 * update. The static accessors expose private fields such as bitmapCache and photoSource to the
 * picker callbacks.
 */
package com.jalnovia.skycover.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.base.RequestActivity;
import com.jalnovia.skycover.utils.view.EditTextWithDelete;
import com.jalnovia.skycover.utils.view.EsTimateDialog;
import com.jalnovia.statisticsservice.AIClickAgent;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.UpdateResult;
import unnamed.OrderDetailData;
import unnamed.PhotoPicker;
import unnamed.ImageLoaderHelper;
import unnamed.RequestFactory;
import unnamed.ImageUtils;
import unnamed.AppUtils;
import unnamed.OrderDetailImageLoadCallback;
import unnamed.OrderDetailTextCallback;
import unnamed.OrderDetailRatingListener;
import unnamed.OrderDetailDialogCancelListener;
import unnamed.OrderDetailDismissListener;

public class OrderDetailNewActivity extends RequestActivity implements View.OnClickListener, EsTimateDialog.EstimateListener {

    /**
     * Null until the detail response arrives. The submit handlers write the new state, notes and
     * rating into this object before passing it to the update request.
     */
    private OrderDetailData orderDetail;
    /**
     * Progress records from the detail response. Index 0 feeds the first step, 1 the second step
     * and 2 the rating step. A successFlag of "0" means the step is skipped, and the add*Step
     * methods only render a record whose flag is "1".
     */
    private List<UpdateResult> orderDetailList;
    
    private Button callButton;
    private TextView titleView;
    private TextView addressView;//位置
    private TextView typeView;//种类
    private TextView reasonView;//原因
    private TextView personView;//报修人
    private TextView telView;//联系电话
    private RelativeLayout pictureLayout;//图片布局
    private ImageView pictureView1;//图片1 
    private ImageView pictureView2;//图片2
    private RelativeLayout equipmentLayout;//设备维修布局
    private TextView equipmentNameView;//设备名称
    private TextView equipmentAddressView;//地址 
    
    private ImageView stepIcon1;
    private ImageView stepIcon2;
    private ImageView stepIcon3;
    private FrameLayout step1Container;
    
    private ImageView stepIcon4;
    private ImageView stepIcon5;
    private FrameLayout step2Container;
    
    private ImageView evaluateIcon1;
    private ImageView evaluateIcon2;
    private FrameLayout evaluateContainer;
    
    private RatingBar ratingBar;
    private EditTextWithDelete commentEdit;
    private TextView submitButton;
    
    private TextView suspendTab;
    private TextView completeTab;
    private TextView repairingTab;
    private EditText remarkEdit;
    
    private LinearLayout processLayout;
    private RelativeLayout estimateLayout;
    private TextView evaluateSubmitView;
    private TextView timeView;
    
    private ImageView cameraButton;
    private ImageView galleryButton;
    private ImageView uploadButton;
    /**
     * State code sent on submit: "3" for the suspend tab (the default), "4" for complete and "5"
     * for repairing. The tabs in onClick and the initial choice in addEditStep set it.
     */
    private String selectedState = "3";
    private LayoutInflater inflater;
    /**
     * Starts as the intent extra and is replaced by the server's repairstate in bindOrderDetail,
     * so the step choice uses the fetched value.
     */
    private String repairState = "";
    private String repairType2;
    /**
     * bindOrderDetail allows the edit form only when this equals "0".
     */
    private String assistFlag;
	private int repairId;
	/**
	 * "1" hides the call button and the assist-person row and allows the evaluation form. "2"
	 * allows the edit form. The value is passed back to XListViewActivity after an update.
	 */
	private String repairType = "";
	private String userRole;
	private PhotoPicker photoPicker;
	/**
	 * 0 is set by the camera button and 1 by the gallery button. The upload button leaves the last
	 * value in place, and the picker callbacks read it through the static accessors.
	 */
	private int photoSource = 0;
	/**
	 * Filled outside this class through getBitmapCache. A non-empty map with state "4" routes
	 * submit through the photo upload, and onDestroy recycles every entry.
	 */
	private Map<Integer, Bitmap> bitmapCache = new HashMap<Integer, Bitmap>();
	/**
	 * Handed as a whole to the file upload request.
	 */
	private Map<Integer, String> uploadPaths = new HashMap<Integer, String>();
	/**
	 * Stays empty until the estimate dialog calls setTime. A non-empty value with state "3"
	 * selects the submit branch that sends an estimate.
	 */
	private String estimateTime = "";
	/**
	 * Replaced by the names in the upload response. It is also passed with the evaluation update,
	 * where it is still the initial empty list unless an upload ran.
	 */
	private ArrayList<CharSequence> uploadedFileNames = new ArrayList<CharSequence>();
	/**
	 * Created lazily by showProgress. dismissProgress sets it back to null, so the next
	 * showProgress builds a fresh dialog.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Built on the first tap of the estimate row and reused afterwards, with this activity as its
	 * listener.
	 */
	private EsTimateDialog estimateDialog;
	private static final String TAG = OrderDetailNewActivity.class.getSimpleName();
	
	/**
	 * These static accessors return the live fields, not copies. Anything put into the returned
	 * maps is seen by the submit logic and by onDestroy.
	 */
	public static int getPhotoSource(OrderDetailNewActivity orderDetailNewActivity) {
		return orderDetailNewActivity.photoSource;
	}
	
	/**
	 * Stores the value and returns it unchanged.
	 */
	public static int setPhotoSource(OrderDetailNewActivity orderDetailNewActivity, int photoSource) {
		orderDetailNewActivity.photoSource = photoSource;
		return photoSource;
	}
	
	public static Map getBitmapCache(OrderDetailNewActivity orderDetailNewActivity) {
		return orderDetailNewActivity.bitmapCache;
	}
	
	public static LinearLayout getProcessLayout(OrderDetailNewActivity orderDetailNewActivity) {
		return orderDetailNewActivity.processLayout;
	}
	
	public static ImageView getCameraButton(OrderDetailNewActivity orderDetailNewActivity) {
		return orderDetailNewActivity.cameraButton;
	}

	public static ImageView getGalleryButton(OrderDetailNewActivity orderDetailNewActivity) {
		return orderDetailNewActivity.galleryButton;
	}

	public static ImageView getUploadButton(OrderDetailNewActivity orderDetailNewActivity) {
		return orderDetailNewActivity.uploadButton;
	}

	public static Map getUploadPaths(OrderDetailNewActivity orderDetailNewActivity) {
		return orderDetailNewActivity.uploadPaths;
	}

	public static EditTextWithDelete getCommentEdit(OrderDetailNewActivity orderDetailNewActivity) {
		return orderDetailNewActivity.commentEdit;
	}
	public static ProgressDialog getProgressDialog(OrderDetailNewActivity orderDetailNewActivity) {
		return orderDetailNewActivity.progressDialog;
	}
       
    @Override
    public int getContentViewId() {
        return R.layout.activity_order_detail_new;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);

        titleView = (TextView) findViewById(R.id.tv_head_title);
        titleView.setText("工单详情");
        
        callButton = (Button) findViewById(R.id.btn_head_call);
        callButton.setVisibility(View.VISIBLE);
        callButton.setBackgroundResource(R.drawable.bg_btn_100);
        callButton.setOnClickListener(this);
        
        typeView = (TextView) findViewById(R.id.order_detail_tv_type);
        reasonView = (TextView) findViewById(R.id.order_detail_tv_reason);
        pictureLayout = (RelativeLayout) findViewById(R.id.order_detail_layout_item_photo);
        pictureView1 = (ImageView) findViewById(R.id.order_detail_iv_item_photo1);
        pictureView1.setOnClickListener(this);
        pictureView2 = (ImageView) findViewById(R.id.order_detail_iv_item_photo2);
        pictureView2.setOnClickListener(this);
        personView = (TextView) findViewById(R.id.order_detail_tv_person);
        telView = (TextView) findViewById(R.id.order_detail_tv_tel);
        addressView = (TextView) findViewById(R.id.order_detail_tv_address);
        equipmentLayout = (RelativeLayout) findViewById(R.id.order_detail_layout_equipment);
        equipmentNameView = (TextView) findViewById(R.id.order_detail_tv_equipment_name);
        equipmentAddressView = (TextView) findViewById(R.id.order_detail_tv_equipment_address);
        
        stepIcon1 = (ImageView) findViewById(R.id.order_detail_iv_item_step1);
        stepIcon2 = (ImageView) findViewById(R.id.order_detail_iv_item_step2);
        stepIcon3 = (ImageView) findViewById(R.id.order_detail_iv_item_step3);
        step1Container = (FrameLayout) findViewById(R.id.order_detail_item_step1);
        
        stepIcon4 = (ImageView) findViewById(R.id.order_detail_iv_item_step4);
        stepIcon5 = (ImageView) findViewById(R.id.order_detail_iv_item_step5);
        step2Container = (FrameLayout) findViewById(R.id.order_detail_item_step2);
        
        evaluateIcon1 = (ImageView) findViewById(R.id.order_detail_iv_item_evaluate1);
        evaluateIcon2 = (ImageView) findViewById(R.id.order_detail_iv_item_evaluate2);
        evaluateContainer = (FrameLayout) findViewById(R.id.order_detail_item_evaluate);
        inflater = LayoutInflater.from(this);
        
        Intent intent = getIntent();
        repairId = intent.getIntExtra("repairid", 0);
        repairType2 = intent.getStringExtra("repairtypename");
        repairState = intent.getStringExtra("repairstate");
        userRole = intent.getStringExtra("Userrole");
        assistFlag = intent.getStringExtra("assistflag");
        // A null or empty role extra falls back to the role kept by AppUtils.
        if(userRole == null || "".equals(userRole)){
        	userRole = AppUtils.getRole(this);
        }
        repairType = intent.getStringExtra("type");
        
        if("1".equals(repairType)) {
        	callButton.setVisibility(View.GONE);
        }
        
        // The picker's callbacks get this activity so they can fill bitmapCache and uploadPaths.
        photoPicker = new PhotoPicker(this);
        photoPicker.setBitmapCallback(new OrderDetailImageLoadCallback(this));
        photoPicker.setPathCallback(new OrderDetailTextCallback(this));
        // The dialog opens before the request and is closed when the detail response key arrives.
        showProgress();
        this.launchRequest(RequestFactory.createOrderDetailRequest(repairId));
    }
    
    @Override
    protected void onResume() {
    	 //统计-工单
        super.onResume();
        Map map = new HashMap();			 	
	 	map.put("报修单号",String.valueOf(repairId));
	 	map.put("versionInfo", "skycover");
        AIClickAgent.onEvent(this, "物业服务-查看报修详情页", "2", map);    
    }

	/**
	 * Renders record 0 only when its successFlag is exactly "1". It reads orderDetail, so it must
	 * run after the detail response is stored. The view is inflated without a parent and then
	 * added to step1Container, and all three first-stage icons are marked selected.
	 */
	private void addFirstStep(UpdateResult data) {
    	if(data.successFlag.equals("1")){
    		View view = inflater.inflate(R.layout.order_detail_item_first, null);
    		TextView timeView = (TextView) view.findViewById(R.id.order_detail_item_first_tv_time);
    		timeView.setText(data.updataTime);
    		
    		TextView receivePersonView = (TextView) view.findViewById(R.id.order_detail_item_first_tv_receive_person);
    		receivePersonView.setText(data.firstParam);
    		
    		TextView dispatchPersonView = (TextView) view.findViewById(R.id.order_detail_item_first_tv_dispatch_person);
    		dispatchPersonView.setText(data.secondParam);
    		
    		//协同人
    		TextView assistPersonlabel =  (TextView) view.findViewById(R.id.order_detail_item_first_tv_assist_person_label);
    		TextView assistPerson = (TextView) view.findViewById(R.id.order_detail_item_first_tv_assist_person);
    		// The assist person row appears only when the order is not type "1" and the assist
    		// group is non-empty. Otherwise it keeps the visibility set in the layout.
    		if(!repairType.equals("1")
    				&& orderDetail.assistPersonGroup != null && !"".equals(orderDetail.assistPersonGroup)){
    			assistPersonlabel.setVisibility(View.VISIBLE);
    			assistPerson.setVisibility(View.VISIBLE);
    			assistPerson.setText(orderDetail.assistPersonGroup);
    		}
    		
    		step1Container.addView(view);
    		stepIcon1.setSelected(true);
    		stepIcon2.setSelected(true);
    		stepIcon3.setSelected(true);
    	}
    }
    
    /**
     * Read-only second stage. firstParam is a state code turned into a label by getStateText. Code
     * "3" reveals the estimate row, and code "4" reveals two photo slots filled from
     * repairUrlList. With one repair photo, slot 1 loads and responds to taps, while slot 2 is
     * visible but has no image and no click listener.
     */
    private void addSecondStep(UpdateResult data) {
    	if (data.successFlag.equals("1")){
    		View view = inflater.inflate(R.layout.order_detail_item_second, null);
    		TextView timeView = (TextView) view.findViewById(R.id.order_detail_item_second_tv_time);
    		timeView.setText(data.updataTime);
    		
    		TextView stateView = (TextView) view.findViewById(R.id.order_detail_item_second_tv_state);
    		stateView.setText(getStateText(data.firstParam));
    		
    		TextView personView = (TextView) view.findViewById(R.id.order_detail_item_second_tv_person);
    		personView.setText(data.secondParam);
    		
    		TextView estimateLabelView = (TextView) view.findViewById(R.id.order_detail_item_second_tv_label1);
    		TextView estimateTimeView = (TextView) view.findViewById(R.id.order_detail_item_second_tv_estimate);
    		
    		ImageView photoView1 = (ImageView) view.findViewById(R.id.order_detail_item_second_iv_photo1);
    		ImageView photoView2 = (ImageView) view.findViewById(R.id.order_detail_item_second_iv_photo2);
    		if(data.firstParam.equals("3")){
    			estimateLabelView.setVisibility(View.VISIBLE);
    			estimateTimeView.setVisibility(View.VISIBLE);
    			if(orderDetail.estimateTime != null)
    				estimateTimeView.setText(orderDetail.estimateTime);
    		}
    		if(data.firstParam.equals("4")){
    			photoView1.setVisibility(View.VISIBLE);
    			photoView2.setVisibility(View.VISIBLE);
    			if(orderDetail.repairUrlList != null && orderDetail.repairUrlList.size()>0){
    				// Thumbnails load the small URL. The click cases in onClick open the full
    				// repairPicture URL for the same index.
    				ImageUtils.displayImageWithStub(photoView1, orderDetail.repairUrlList.get(0).repairPictureSmall, R.drawable.img_loading, true, true);
    				photoView1.setOnClickListener(this);
    				if(orderDetail.repairUrlList.size()>1){
    					photoView2.setOnClickListener(this);
    					ImageUtils.displayImageWithStub(photoView2, orderDetail.repairUrlList.get(1).repairPictureSmall, R.drawable.img_loading, true, true);
    				}
    			}
    		}
    		
    		step2Container.addView(view);
    		stepIcon4.setSelected(true);
    		stepIcon5.setSelected(true);
    	}
	}
    
    /**
     * Inflates the staff editing form into step2Container and assigns the tab, remark, estimate,
     * photo and submit fields that onClick relies on. Those fields stay null when this form is
     * never added.
     */
    private void addEditStep() {
    	View editView = inflater.inflate(R.layout.order_detail_item_edit, null);
    	
    	completeTab = (TextView) editView.findViewById(R.id.order_detail_item_edit_tab_complete);
    	completeTab.setOnClickListener(this);
    	suspendTab = (TextView) editView.findViewById(R.id.order_detail_item_edit_tab_suspend);
    	suspendTab.setOnClickListener(this);
    	repairingTab = (TextView) editView.findViewById(R.id.order_detail_item_edit_tab_repairing);
    	repairingTab.setOnClickListener(this);
    	remarkEdit = (EditText) editView.findViewById(R.id.order_detail_item_edit_et_remark);
    	submitButton = (TextView) editView.findViewById(R.id.order_detail_item_edit_btn_submit);
    	submitButton.setOnClickListener(this);
    	estimateLayout = (RelativeLayout) editView.findViewById(R.id.order_detail_item_edit_layout_estimate);
    	timeView = (TextView) editView.findViewById(R.id.order_detail_item_edit_tv_time);
    	processLayout = (LinearLayout) editView.findViewById(R.id.order_detail_item_edit_layout_process);
    	estimateLayout.setOnClickListener(this);
    	uploadButton = (ImageView) editView.findViewById(R.id.order_detail_item_edit_iv_upload);
    	uploadButton.setOnClickListener(this);
    	cameraButton = (ImageView) editView.findViewById(R.id.order_detail_item_edit_iv_camera);
    	cameraButton.setOnClickListener(this);
    	galleryButton = (ImageView) editView.findViewById(R.id.order_detail_item_edit_iv_gallery);
    	galleryButton.setOnClickListener(this);
    	step2Container.addView(editView);
		
    	// Prefills the remark from the second record's secondParam unless that record is flagged
    	// "0".
    	if(orderDetailList.size() > 1 && !"0".equals(orderDetailList.get(1).successFlag))
    		remarkEdit.setText(orderDetailList.get(1).secondParam);
		
    	// States "2" and "3" both open on the suspend tab with the estimate row, and state "4"
    	// opens on complete with the photo row. bindOrderDetail calls this only for states 2, 3
    	// and 4.
    	if(repairState.equals("2") || repairState.equals("3")){
    		suspendTab.setSelected(true);
    		suspendTab.setTextColor(Color.parseColor("#ffffff"));
    		estimateLayout.setVisibility(View.VISIBLE);
    		selectedState = String.valueOf(3);
        }else if(repairState.equals("4")){
        	completeTab.setSelected(true);
        	completeTab.setTextColor(Color.parseColor("#ffffff"));
        	suspendTab.setTextColor(Color.parseColor("#999999"));
        	processLayout.setVisibility(View.VISIBLE);
        	selectedState = String.valueOf(4);
        }
		stepIcon4.setSelected(true);
		stepIcon5.setSelected(true);
    }
    
    /**
     * Read-only evaluation for a record whose flag is "1". firstParam holds the score: "4" shows
     * four stars, and an empty value shows zero. A non-numeric value makes Float.parseFloat throw.
     */
    private void addRatingStep(UpdateResult data) {
    	if(data.successFlag.equals("1")) {
    		View ratingView = inflater.inflate(R.layout.order_detail_item_rating, null);
    		TextView timeView = (TextView) ratingView.findViewById(R.id.order_detail_item_rating_tv_time);
    		timeView.setText(data.updataTime);
    		RatingBar ratingBar = (RatingBar) ratingView.findViewById(R.id.order_detail_item_rating_rb_score);
    		
    		ratingBar.setRating(Float.parseFloat(TextUtils.isEmpty(data.firstParam) ? "0" : data.firstParam));
    		TextView commentView = (TextView) ratingView.findViewById(R.id.order_detail_item_rating_tv_comment);
    		commentView.setText(data.secondParam);
    		evaluateContainer.addView(ratingView);
    		evaluateIcon2.setSelected(true);
    		evaluateIcon1.setSelected(true);
    	}       
    }
    
    /**
     * Evaluation form for the reporter. ratingBar and commentEdit are assigned here and read by
     * validateEvaluation and the evaluation submit, so those must only run after this form exists.
     */
    private void addEvaluateForm() {
    	View evaluateView = inflater.inflate(R.layout.order_detail_item_evaluate, null);
    	ratingBar = (RatingBar) evaluateView.findViewById(R.id.order_detail_item_evaluate_rb_score); 
    	commentEdit = (EditTextWithDelete) evaluateView.findViewById(R.id.order_detail_item_evaluate_et_comment);
    	commentEdit.setContsSize(50);
    	evaluateSubmitView = (TextView) evaluateView.findViewById(R.id.order_detail_item_evaluate_btn_submit);
    	evaluateSubmitView.setOnClickListener(this);
    	evaluateContainer.addView(evaluateView);
    	evaluateIcon2.setSelected(true);
    	evaluateIcon1.setSelected(true);
    	ratingBar.setOnRatingBarChangeListener(new OrderDetailRatingListener(this));
    }
    
    @Override
    public void onClick(View view) {
    	super.onClick(view);
		switch (view.getId()) {
		case R.id.btn_head_call:
			// Tapping call does nothing until the order is loaded or when it has no phone number.
			if(orderDetail != null && orderDetail.repairtel != null) {
				AppUtils.dialPhone(this, orderDetail.repairtel);
			}
			break;
		case R.id.order_detail_iv_item_photo1:
		    // The header thumbnails use entireSmallUrl, and the preview opens the full entireUrl
		    // for the same index.
		    if(orderDetail.pictureUrlList.size() > 0) {
		    	showPhotoPreview(orderDetail.pictureUrlList.get(0).entireUrl);
		    }
		    break;
		case R.id.order_detail_iv_item_photo2:
		    if(orderDetail.pictureUrlList.size() > 1) {
		    	showPhotoPreview(orderDetail.pictureUrlList.get(1).entireUrl);
		    }
			break;
		case R.id.order_detail_item_second_iv_photo1:
		    if(orderDetail.repairUrlList.size() > 0) {
		    	showPhotoPreview(orderDetail.repairUrlList.get(0).repairPicture);
		    }
			break;
		case R.id.order_detail_item_second_iv_photo2:
		    if(orderDetail.repairUrlList.size() > 1) {
		    	showPhotoPreview(orderDetail.repairUrlList.get(1).repairPicture);
		    }
			break;		
		case R.id.order_detail_item_edit_tab_suspend:
			selectedState = String.valueOf(3);
			suspendTab.setSelected(true);
			suspendTab.setTextColor(Color.parseColor("#ffffff"));
			completeTab.setSelected(false);
			completeTab.setTextColor(Color.parseColor("#999999"));
			repairingTab.setSelected(false);
			repairingTab.setTextColor(Color.parseColor("#999999"));
			estimateLayout.setVisibility(View.VISIBLE);
			processLayout.setVisibility(View.GONE);
			
			break;
		case R.id.order_detail_item_edit_tab_complete:
			selectedState = String.valueOf(4);
			suspendTab.setSelected(false);
			suspendTab.setTextColor(Color.parseColor("#999999"));
			completeTab.setSelected(true);
			completeTab.setTextColor(Color.parseColor("#ffffff"));
			repairingTab.setSelected(false);
			repairingTab.setTextColor(Color.parseColor("#999999"));
			estimateLayout.setVisibility(View.GONE);
			processLayout.setVisibility(View.VISIBLE);
			break;
			
		case R.id.order_detail_item_edit_tab_repairing:
			selectedState = String.valueOf(5);
			completeTab.setSelected(false);
			completeTab.setTextColor(Color.parseColor("#999999"));
			suspendTab.setSelected(false);
			suspendTab.setTextColor(Color.parseColor("#999999"));
			repairingTab.setSelected(true);
			repairingTab.setTextColor(Color.parseColor("#ffffff"));
			estimateLayout.setVisibility(View.GONE);
			processLayout.setVisibility(View.GONE);
			
			break;
		case R.id.order_detail_item_edit_layout_estimate:
			if(estimateDialog == null){
				estimateDialog = new EsTimateDialog(this);
				estimateDialog.setEstimateListener(this);
			}
			estimateDialog.show();
			
			break;
		case R.id.order_detail_item_edit_iv_camera:
			// Sets the source before the shared picker setup, so the callbacks can tell camera
			// from gallery.
			photoSource = 0;
			openImagePicker();
			
			break;
		case R.id.order_detail_item_edit_iv_gallery:
			photoSource = 1;
			openImagePicker();
			
			break;
		case R.id.order_detail_item_edit_iv_upload:
			openImagePicker();
			break;
		case R.id.order_detail_item_edit_btn_submit:
			// All three branches require a non-empty remark. With "3" and an estimate set, the
			// estimate is sent. With "4" and at least one cached bitmap, the photos are uploaded
			// first and the update waits for the upload response. Any other combination sends the
			// state with no estimate and no files, for example "4" with no photos, or "3" before a
			// time was picked.
			if(validateRepairNote()) {
				if("3".equals(selectedState) && !"".equals(estimateTime)){
					orderDetail.repairstate = String.valueOf(selectedState);
					orderDetail.repairsnote = remarkEdit.getText().toString();
					showProgress();
					launchRequest(RequestFactory.createRepairUpdateRequest(orderDetail, AppUtils.getUserId(this), AppUtils.getChoseCommunityId(this), 
						   userRole, 3, estimateTime, null));
				}else if(bitmapCache.size() > 0 && "4".equals(selectedState)){
					showProgress();
					// orderDetail is not changed here. onRequestSucess copies selectedState and
					// the remark when the upload answers, so a tab tapped in between changes what
					// is sent.
					launchRequest(RequestFactory.createFileUploadRequest(uploadPaths)); //upload photos
				}else{
					orderDetail.repairstate = String.valueOf(selectedState);
					orderDetail.repairsnote = remarkEdit.getText().toString();
					showProgress();
					launchRequest(RequestFactory.createRepairUpdateRequest(orderDetail, AppUtils.getUserId(this), AppUtils.getChoseCommunityId(this), 
							   userRole, 3,	"", null));
				}
				
			}
			
			break;
		case R.id.order_detail_item_evaluate_btn_submit:
			if(validateEvaluation()) {
				// The cast drops any fraction, so 3.5 stars is sent as "3". The state is forced to
				// "6", which getStateText labels as the follow-up-complete state.
				orderDetail.satisfaction = String.valueOf((int)ratingBar.getRating());
				orderDetail.satisfactionmsg = commentEdit.getText().toString();
				orderDetail.repairstate = "6";
				showProgress();
				launchRequest(RequestFactory.createRepairUpdateRequest(orderDetail, AppUtils.getUserId(this), AppUtils.getChoseCommunityId(this), 
						userRole, 1,	"", uploadedFileNames));
			}
			break;
		}
	}
    
    /**
     * Crop options are set again on every call: crop enabled, a 1:1 aspect ratio and a 500 by 500
     * output. Then the source dialog opens.
     */
    private void openImagePicker() {
    	photoPicker.getCropOptions().setCrop(true);
		photoPicker.getCropOptions().setAspectX(1);
		photoPicker.getCropOptions().setAspectY(1);
		photoPicker.getCropOptions().setOutputX(500);
		photoPicker.getCropOptions().setOutputY(500);
		photoPicker.showSourceDialog();
    }
    
    /**
     * Builds a new dialog on each call. Tapping the enlarged photo runs the cancel listener, which
     * is given the dialog.
     */
    private void showPhotoPreview(String url) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		View view = inflater.inflate(R.layout.global_photo_preview, null);
		ImageView photoView = (ImageView) view.findViewById(R.id.iv_photo_preview_photo);
		ImageLoaderHelper.getInstance().displayImage(pictureLayout, url, photoView, false);
		dialog.setView(view);
		photoView.setOnClickListener(new OrderDetailDialogCancelListener(this, dialog));
		dialog.show();
	}

	/**
	 * Maps codes "1" to "6" to their labels. Any other number gives an empty string, and so does
	 * an empty code, which is never parsed. A null or non-numeric code makes parseInt throw.
	 */
	private String getStateText(String code) {
		String repairState = "";
		if(!"".equals(code)){
			switch(Integer.parseInt(code)){
		        case 1:
		        	repairState = "提交";
		        	break;
		        case 2:
		        	repairState = "派单";
		        	break;
		        case 3:
		        	repairState = "挂起";
		        	break;
		        case 4:
		        	repairState = "维修中";
		        	break;
		        case 5:
		        	repairState = "完成";
		        	break;
		        case 6:
		        	repairState = "完成回访";
		        	break;  
		    }
		}
		return repairState;
	}

    /**
     * Returns false and shows a toast when the remark is empty.
     */
    private Boolean validateRepairNote() {
    	if(TextUtils.isEmpty(remarkEdit.getText().toString())) {
    		Toast.makeText(this, "请填写维修说明。", Toast.LENGTH_LONG).show();
    		return false;
    	}else {
    		return true;
    	}
    }
    
    /**
     * A rating of zero is always rejected. An empty comment is accepted only with a full score: 5
     * stars with no text passes, while 4 stars with no text shows a toast and fails.
     */
    private Boolean validateEvaluation() {
    	Boolean isOk = true;
    	if(ratingBar.getRating() == 0) {
    		Toast.makeText(this, "对不起，请先打分", Toast.LENGTH_LONG).show();
    		isOk = false;
    		return isOk;
    	}
    	if(TextUtils.isEmpty(commentEdit.getText().toString())) {
    		if(ratingBar.getRating() < 5) {
    			isOk = false;
    			Toast.makeText(this, "您还没有填写评价内容", Toast.LENGTH_LONG).show();
    			return isOk;
    		}
    	}
    	return isOk;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {   	
    	super.onActivityResult(requestCode, resultCode, data);
    	
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 3:
				
    			photoPicker.cropImage(data.getData());
				break;
			case 1:
				
				photoPicker.loadSelectedImage();
				break;
			case 2:
				
				photoPicker.cropImage((Uri)null);
				break;
			}
		}
		
    }
    
    /**
     * The cancel listener and the other settings are applied only when a new dialog is created.
     * The message is set again on every show.
     */
    private void showProgress() {
    	if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new OrderDetailDismissListener(this));
    	}
		progressDialog.setMessage(getString(R.string.word_wait));
        progressDialog.show();
    }
    
    /**
     * Does nothing when no dialog exists, so a second call is harmless.
     */
    private void dismissProgress() {
		if(progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
    }
    
    @Override
    public void onRequestSucess(Request request, Bundle result) {
    	super.onRequestSucess(request, result);
    	if(result.containsKey("bundle_extra_order_detail")){
    		dismissProgress();
    		if(result.getInt("bundle_extra_order_detail") == 0){
    			orderDetail = (OrderDetailData)result.getParcelable("response_orderdetail_data");
    			orderDetailList = result.getParcelableArrayList("response_orderdetail_list_data");
    			if(orderDetail != null){
    				// A null order object leaves the header unfilled and no steps are built.
    				bindOrderDetail();
    			}
    		}else{
    			Toast.makeText(this, result.getString("response_error_message"), Toast.LENGTH_LONG).show();
    		}
    	}
    	if(result.containsKey("bundle_extra_repair_update")){
    		dismissProgress();
    		if(result.getInt("bundle_extra_repair_update") == 0){	
    			Toast.makeText(this, R.string.toast_annouce_order_update_success, Toast.LENGTH_LONG).show();
    			Intent intent = new Intent();
				// After a successful update, the list screen is started with the same type and
				// this screen is finished.
				intent.setClass(this, XListViewActivity.class);
				intent.putExtra("type", repairType);
				startActivity(intent);
    			finish();
    		}else{
    			Toast.makeText(this, result.getString("response_error_message"), Toast.LENGTH_LONG).show();
    		}
        }
		// The progress dialog shown before the upload stays open through the chained update and
		// closes when the update key arrives. An empty name list closes it here and re-enables the
		// submit button.
		if (result.containsKey("response_file_upload")) {
			Toast.makeText(this, "恭喜您，图片上传成功！", Toast.LENGTH_SHORT).show();
    		
    		uploadedFileNames = result.getCharSequenceArrayList("response_file_upload");
    		if(uploadedFileNames.size() > 0){
    			orderDetail.repairstate = String.valueOf(selectedState);
				orderDetail.repairsnote = remarkEdit.getText().toString();
				launchRequest(RequestFactory.createRepairUpdateRequest(orderDetail, AppUtils.getUserId(this), AppUtils.getChoseCommunityId(this), 
					   userRole, 3,	"", uploadedFileNames));
    		}else {
    			dismissProgress();
    			Toast.makeText(this, "图片上传失败！", Toast.LENGTH_SHORT).show();
    			submitButton.setEnabled(true);
    		}
    	}
    }
    
    /**
     * Fills the header from the fetched order and then builds the timeline in order. The first
     * step needs record 0 not flagged "0". The second step becomes the edit form for type "2" in
     * states 2 to 4 with assistFlag "0"; otherwise it shows record 1, and if neither applies it
     * stops. For type "1" in state "5" the evaluation form is added; otherwise record 2 is shown
     * when present. For example, type "1", state "5" and flags "1","1","0" give the first step,
     * the read-only second step and the evaluation form.
     */
    private void bindOrderDetail() {
    	
		repairState = orderDetail.repairstate;
    	
    	reasonView.setText(orderDetail.repairperson);
    	typeView.setText(orderDetail.repairTypeName);
    	telView.setText(orderDetail.repairtel);
    	reasonView.setText(orderDetail.repairreason);
    	addressView.setText(orderDetail.repairaddress);
    	personView.setText(orderDetail.repairperson);
    	
    	if(orderDetail.pictureUrlList != null && orderDetail.pictureUrlList.size() > 0) {
    		pictureLayout.setVisibility(View.VISIBLE);
    		ImageUtils.displayImageWithStub(pictureView1, orderDetail.pictureUrlList.get(0).entireSmallUrl, R.drawable.img_loading, true, true);
    		if(orderDetail.pictureUrlList.size() > 1) {
    			ImageUtils.displayImageWithStub(pictureView2, orderDetail.pictureUrlList.get(1).entireSmallUrl, R.drawable.img_loading, true, true);
    		}
    	}
    	
    	
    	// The equipment block appears when either the name or the address is non-empty, and both
    	// texts are set.
    	if((orderDetail.equipmentAddress != null && !orderDetail.equipmentAddress.equals("")) ||
    			(orderDetail.equipmentName != null && !orderDetail.equipmentName.equals(""))) {
    		equipmentLayout.setVisibility(View.VISIBLE);
    		equipmentAddressView.setText(orderDetail.equipmentAddress);
    		equipmentNameView.setText(orderDetail.equipmentName);
    	}
    	
    	Log.v(TAG, "type-------->"+repairType+"-----state----->"+repairState);
    	
    	if(orderDetailList.size() > 0 && !"0".equals(orderDetailList.get(0).successFlag)){
	    	addFirstStep(orderDetailList.get(0));
	    	Log.v(TAG, "assistflag-------------->"+assistFlag);
	    	
	    	if("2".equals(repairType) && ("2".equals(repairState) || "3".equals(repairState)
	    			|| "4".equals(repairState)) && assistFlag.equals("0")){
	    		Log.v(TAG, "维修编辑...................");
	    		addEditStep();
	    		
	    	}else if(orderDetailList.size() > 1 && !"0".equals(orderDetailList.get(1).successFlag)){
	    		Log.v(TAG, "维修查看...................");
	    		addSecondStep(orderDetailList.get(1));
	    	}else{
	    		// Returning here skips the evaluation stage when the second stage shows nothing.
	    		return;
	    	}
	    	
	    	if("1".equals(repairType) && "5".equals(repairState)){
	    		Log.v(TAG, "完成评价...................");
	    		addEvaluateForm(); //完成评价
	    	}else if(orderDetailList.size() > 2 && !"0".equals(orderDetailList.get(2).successFlag)){
	    		Log.v(TAG, "评价查看...................");
	    		addRatingStep(orderDetailList.get(2));
	    	}
    	}else{
    		Log.v(TAG, "return..............");
    	}
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();

    	Iterator<Integer> iter = bitmapCache.keySet().iterator();
    	while(iter.hasNext()){
    		Bitmap bitmap = bitmapCache.get(iter.next());
    		if(!bitmap.isRecycled()) {
    			bitmap.recycle();
    			System.gc();
    		}
    	}
    	
    	bitmapCache.clear();
    }

	@Override
	public void setTime(String date, int timeFlag) {
		String time = date + " "+ timeFlag;
		timeView.setText(time);//预估维修时间
		estimateTime = time;
	}
	
}
