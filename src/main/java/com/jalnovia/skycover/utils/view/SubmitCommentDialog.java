/*
 * Shows a full-width comment or reply dialog with a text box, submit and cancel buttons, and an
 * emoji panel that can be opened in place of the soft keyboard. Both constructors call initView,
 * which inflates the layout and wires every listener. setDialogInfo should be called before each
 * show, because the show listener reads the stored user name, target, image URL and reply id to
 * fill the header. Submitting formats the text with ContentFormatter and hands it, with
 * reviewPersonId, to the registered DialogSubmitListener. The isVisbilityFace flag is shared by
 * the show, touch, click and back handlers, and each of them keeps the two emoji icons and the
 * panel in step with it.
 */
package com.jalnovia.skycover.utils.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.skycover.R;

import unnamed.ContentFormatter;
import unnamed.EmojiPanel;
import unnamed.EmojiPanelListener;
import unnamed.ImageUtils;

/**
 * 提交评论以及回复评论的Dialog
 *
 */
@SuppressLint("NewApi")
public class SubmitCommentDialog extends Dialog implements View.OnClickListener {

	private static final String TAG = SubmitCommentDialog.class.getSimpleName();
	CircularImage mUserHead;
	TextView mUserName;
	TextView mToObject;
	EditTextWithDelete mEdit;
	private Button mSubmit;
	private Button mCancel;
	private Context mContext;
	private DialogSubmitListener dialogSubmitListener;
    String username,toobject,imgurl;
	/**
	 * Starts empty but setDialogInfo overwrites it, with null if the bundle lacks the key; a
	 * non-empty value switches the header to reply mode.
	 */
	String reviewPersonId = "";
    
    
	
	/**
	 * 构造器
	 * @param context
	 */
	public SubmitCommentDialog(Context context) {
		super(context);
		mContext = context;
		// Views are looked up here in the constructor, so they exist before onCreate or any show.
		initView(context);
	}

	/**
	 * 构造器
	 * @param context
	 * @param theme
	 */
	public SubmitCommentDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		initView(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs after initView, so this soft input mode replaces the one set there.
		int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		//改变窗口的宽度，显示在下方
		getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	
	/**
	 * Values only reach the screen on the next show, because the show listener is what copies them
	 * into the views.
	 */
	public void setDialogInfo(Bundle dialogInfo){
		username = dialogInfo.getString("userName");
		toobject = dialogInfo.getString("toObject");
		imgurl = dialogInfo.getString("imgUrl");
		reviewPersonId = dialogInfo.getString("reviewPersonId");
	}
	
	/**
	 * 设置评论提交的回调函数
	 * @param listener
	 */
	public void setDialogSubmitListener(DialogSubmitListener listener){
		dialogSubmitListener = listener;
	}

	/**
	 * 初始化
	 * @param context
	 */
	private void initView(Context context) {
		// Must come before setContentView, since Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.dialog_comment);
		mInflater = LayoutInflater.from(context);
		mUserHead = (CircularImage)findViewById(R.id.iv_userhead);
		mUserName = (TextView)findViewById(R.id.tv_username);
		mToObject = (TextView)findViewById(R.id.tv_objectname);
		
		mEdit = (EditTextWithDelete)findViewById(R.id.et_comment_edit);
		mSubmit = (Button)findViewById(R.id.btn_submit);
		mCancel = (Button)findViewById(R.id.btn_exit);
		
		mSubmit.setOnClickListener(this);
		mCancel.setOnClickListener(this);
		mEdit.setContext(mContext);
		mEdit.setContsSize(300);
		
		super.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				
				
			}
		});
		
		super.setOnShowListener(new DialogInterface.OnShowListener() {
			
			@Override
			public void onShow(DialogInterface dialog) {
			
				
				// Each show starts with the emoji panel closed and an empty text box, whatever
				// state the last dismissal left.
				if(isVisbilityFace){
					iv_emoticons_normal.setVisibility(View.VISIBLE);
					iv_emoticons_checked.setVisibility(View.GONE);
					isVisbilityFace = false;
					addFaceToolView.setVisibility(View.GONE);
				}
				mEdit.setText("");
			
				ImageUtils.displayImageWithStub(mUserHead, imgurl, R.drawable.badge, true, true);
				mUserName.setText(username);
				// If reviewPersonId is "42" and toobject is "Ann", the header shows a blue "
				// @Ann"; if it is empty or null ("".equals(null) is false, then the null check
				// fails), it shows "标题：" followed by the title.
				if (!"".equals(reviewPersonId) && reviewPersonId != null){
					mToObject.setText(Html.fromHtml("<font color=#0081cb> @"+toobject+"</font>"));
				}else{
					mToObject.setText(Html.fromHtml("标题："+toobject));
				}
				
				
			}
		});
		
		//footer
				addFaceToolView = findViewById(R.id.ll_facechoose);
				
				
				// Normal icon visible with checked icon gone means the panel is closed; the
				// handlers below keep this pairing.
				iv_emoticons_normal = (ImageView) findViewById(R.id.iv_emoticons_normal);
				iv_emoticons_checked = (ImageView) findViewById(R.id.iv_emoticons_checked);
				iv_emoticons_normal.setVisibility(View.VISIBLE);
				iv_emoticons_checked.setVisibility(View.GONE);

				iv_emoticons_normal.setOnClickListener(this);
				iv_emoticons_checked.setOnClickListener(this);
				
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				// Touching the text box closes the emoji panel; returning false lets the EditText
				// still take focus and move the cursor.
				mEdit.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						
						
						if(isVisbilityFace){
							isVisbilityFace = false;
							addFaceToolView.setVisibility(View.GONE);
							iv_emoticons_normal.setVisibility(View.VISIBLE);
							iv_emoticons_checked.setVisibility(View.GONE);
						}
						
						return false;
					}
				});
				
				
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_exit:
			dismiss();
			
			break;
        case R.id.btn_submit:
        // Does nothing without a listener, and does not dismiss the dialog; empty text is still
        // submitted.
        if(dialogSubmitListener != null){
        	 String comment = ContentFormatter.format(mEdit.getText(),mContext);
			dialogSubmitListener.submit(comment,reviewPersonId);
        }
			
			break;
		
		case R.id.iv_emoticons_normal: // 点击显示表情框
			// The EmojiPanel is built lazily on the first click of either icon, so both branches
			// carry the same creation code.
			if (null == mFaceHelper) {
				mFaceHelper = new EmojiPanel(mContext, addFaceToolView);
				mFaceHelper.setOnFaceOperateListener(mOnFaceOprateListener);
			}
			iv_emoticons_normal.setVisibility(View.GONE);
			iv_emoticons_checked.setVisibility(View.VISIBLE);
			isVisbilityFace = true;
			// The keyboard is hidden before the panel is shown so the panel takes its place.
			hideInputManager(mContext);
			addFaceToolView.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_emoticons_checked: // 点击隐藏表情框
			if (null == mFaceHelper) {
				mFaceHelper = new EmojiPanel(mContext, addFaceToolView);
				mFaceHelper.setOnFaceOperateListener(mOnFaceOprateListener);
			}
			iv_emoticons_normal.setVisibility(View.VISIBLE);
			iv_emoticons_checked.setVisibility(View.GONE);
			isVisbilityFace = false;
			addFaceToolView.setVisibility(View.GONE);
			break;
			
		
		}
	}
	
	private EmojiPanel mFaceHelper;
	private LayoutInflater mInflater;
	View addFaceToolView;
	ImageView iv_emoticons_normal;
	ImageView iv_emoticons_checked;
	boolean isVisbilityFace;
	EmojiPanelListener mOnFaceOprateListener = new EmojiPanelListener() {
		public void onFaceSelected(SpannableString spannableString) {
			if (spannableString != null) {
				// A chosen face is appended to the end of the text, not inserted at the cursor.
				mEdit.append(spannableString);
			}
		};

		public void onFaceDeleted() {
			// Removes one character before the cursor, or a whole bracketed face if that character
			// is "]". For "hi[smile]" with the cursor at 9, the char at 8 is "]", lastIndexOf("[",
			// 8) gives 2, and deleting 2 to 9 leaves "hi"; with no "[" found only the "]" goes,
			// and at position 0 nothing is deleted.
			int selection = mEdit.getSelectionStart();
			String text = mEdit.getText().toString();
			if (selection > 0) {
				// 光标前一个字符为"]"时整体删除表情
				String text2 = text.substring(selection - 1, selection);
				if ("]".equals(text2)) {
					int start = text.lastIndexOf("[", selection - 1);
					int end = selection;
					if (start >= 0) {
						mEdit.getText().delete(start, end);
						return;
					}
				}
				mEdit.getText().delete(selection - 1, selection);
			}

		};

	};
	/**
	 * 隐藏虚拟键盘
	 * 
	 * @param context
	 */
	public void hideInputManager(Context context) {
		// Uses mContext and the text box's window token; any exception is logged and swallowed so
		// closing the keyboard never breaks the caller.
		try {
			((InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
		} catch (Exception e) {
			Log.e(TAG, "hideInputManager Catch error,skip it!", e);
		}
	}
	@Override
	public void onBackPressed() {
		// With the emoji panel open, back only closes the panel; the next back press dismisses the
		// dialog.
		if (isVisbilityFace) {
			iv_emoticons_normal.setVisibility(View.VISIBLE);
			iv_emoticons_checked.setVisibility(View.GONE);
			isVisbilityFace = false;
			addFaceToolView.setVisibility(View.GONE);
		} else
			super.onBackPressed();
	}
	/**
	 * 提交评论的回调接口
	 *
	 */
	public interface DialogSubmitListener{
		/**
		 * The comment text first, as the listeners read it; replyID is the reviewPersonId given in
		 * setDialogInfo, so it may be empty or null.
		 */
		public void submit(String comment,String replyID);
	}
}
