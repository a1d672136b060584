/*
 * Runs a one-to-one chat with one peer through the EaseMob chat manager. initAllMembers reads the
 * peer id and the appointment templates from the intent, binds the views and listeners, then
 * either logs in first or opens the conversation at once. Outgoing text and voice both end in
 * send(), which adds the message to the conversation, refreshes the MessageAdapter and scrolls to
 * the last row. send() drops messages until openConversation has set the conversation. The static
 * accessors give the listener and handler objects built here, each handed this activity, access to
 * the private state, and the wake lock is released in onPause whenever it is held.
 */
package com.jalnovia.easemob.chat;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.VoiceRecorder;
import com.jalnovia.easemob.chat.adapter.ExpressionAdapter;
import com.jalnovia.easemob.chat.adapter.MessageAdapter;
import com.jalnovia.skycover.base.RequestActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BookServiceClickListener;
import unnamed.CancelListener;
import unnamed.ChatActivityAccess;
import unnamed.ChatHandler;
import unnamed.ExpressionClickListener;
import unnamed.InputFocusListener;
import unnamed.InputTextWatcher;
import unnamed.InputTouchListener;
import unnamed.LoginCallback;
import unnamed.MessageScrollListener;
import unnamed.PasswordEncoder;
import unnamed.ServiceItem;
import unnamed.BannerItem;
import unnamed.ShowInputPanelListener;
import unnamed.VoiceTouchListener;

/**
 * 与物业客服（extra serviceImNumber）的单聊：文字、表情和语音消息，顶部为预约服务模板（extra appointmentData），
 * 消息列表由MessageAdapter显示。未登录聊天服务器时先登录。
 */
public class ChatActivity extends RequestActivity {

	/**
	 * Also used as the wake lock tag in initAllMembers.
	 */
	private static final String TAG = "ChatActivity";
	/** 单聊 */
	private static final int CHAT_TYPE_SINGLE = 1;
	/** 正在播放的语音消息（VoicePlayer设置） */
	public String playMsgId;
	/** 显示播放动画的语音消息 */
	public String playingMessageId;
	/**
	 * Peer id, taken from the "userId" extra when present and otherwise from "serviceImNumber". It
	 * is the conversation key and the receipt of every outgoing message.
	 */
	private String toChatUsername;
	private int chatType = CHAT_TYPE_SINGLE;
	/**
	 * Null until openConversation runs, which after a fresh login happens only in onLoginSuccess;
	 * send() ignores messages while it is null.
	 */
	private EMConversation conversation;
	/**
	 * Also null until openConversation, which is why onInputTouched checks it before reading the
	 * count.
	 */
	private MessageAdapter adapter;
	/**
	 * Null when the intent has no "appointmentData" extra. The template list is then empty and
	 * handleServiceItem type 2 leaves the menu hidden.
	 */
	private ArrayList<BannerItem> appointmentData;
	private ListView listView;
	private View inputBar;
	private EditText inputEdit;
	private View sendButton;
	private View moreButton;
	private View moreView;
	private View emojiNormalView;
	private View emojiCheckedView;
	private View emojiContainer;
	private View buttonContainer;
	private View speakButton;
	private View templateMenu;
	private View recordingContainer;
	private TextView recordingHint;
	private ProgressBar loadMoreProgress;
	private PowerManager.WakeLock wakeLock;
	private VoiceRecorder voiceRecorder;
	/**
	 * Set to true in login() before the progress dialog is shown, and otherwise read and written
	 * only through the static accessors.
	 */
	private boolean progressShow;
	/**
	 * This class never reads loading or hasMoreData itself. They are changed only through the
	 * static setters, and hasMoreData starts true, so more history counts as available until
	 * someone clears it.
	 */
	private boolean loading;
	private boolean hasMoreData = true;

	public ListView getListView() {
		return listView;
	}

	public static String getTag() {
		return TAG;
	}

	/**
	 * These static getters and setters expose private fields to code outside the class. The view
	 * getters return null if called before initAllMembers has run.
	 */
	public static MessageAdapter getAdapter(ChatActivity activity) {
		return activity.adapter;
	}

	public static List<BannerItem> getAppointmentData(ChatActivity activity) {
		return activity.appointmentData;
	}

	public static EMConversation getConversation(ChatActivity activity) {
		return activity.conversation;
	}

	public static int getChatType(ChatActivity activity) {
		return activity.chatType;
	}

	public static String getToChatUsername(ChatActivity activity) {
		return activity.toChatUsername;
	}

	public static View getInputBar(ChatActivity activity) {
		return activity.inputBar;
	}

	public static EditText getInputEdit(ChatActivity activity) {
		return activity.inputEdit;
	}

	public static View getSendButton(ChatActivity activity) {
		return activity.sendButton;
	}

	public static View getMoreButton(ChatActivity activity) {
		return activity.moreButton;
	}

	public static View getMoreView(ChatActivity activity) {
		return activity.moreView;
	}

	public static View getEmojiNormalView(ChatActivity activity) {
		return activity.emojiNormalView;
	}

	public static View getEmojiCheckedView(ChatActivity activity) {
		return activity.emojiCheckedView;
	}

	public static View getEmojiContainer(ChatActivity activity) {
		return activity.emojiContainer;
	}

	public static View getButtonContainer(ChatActivity activity) {
		return activity.buttonContainer;
	}

	public static View getSpeakButton(ChatActivity activity) {
		return activity.speakButton;
	}

	public static View getRecordingContainer(ChatActivity activity) {
		return activity.recordingContainer;
	}

	public static TextView getRecordingHint(ChatActivity activity) {
		return activity.recordingHint;
	}

	public static ProgressBar getLoadMoreProgress(ChatActivity activity) {
		return activity.loadMoreProgress;
	}

	public static PowerManager.WakeLock getWakeLock(ChatActivity activity) {
		return activity.wakeLock;
	}

	public static VoiceRecorder getVoiceRecorder(ChatActivity activity) {
		return activity.voiceRecorder;
	}

	public static boolean isProgressShow(ChatActivity activity) {
		return activity.progressShow;
	}

	public static void setProgressShow(ChatActivity activity, boolean show) {
		activity.progressShow = show;
	}

	public static boolean isLoading(ChatActivity activity) {
		return activity.loading;
	}

	public static void setLoading(ChatActivity activity, boolean loading) {
		activity.loading = loading;
	}

	public static boolean hasMoreData(ChatActivity activity) {
		return activity.hasMoreData;
	}

	public static void setHasMoreData(ChatActivity activity, boolean hasMoreData) {
		activity.hasMoreData = hasMoreData;
	}

	/**
	 * 登录聊天服务器成功：打开与客服的会话
	 */
	public static void onLoginSuccess(ChatActivity activity) {
		activity.openConversation();
	}

	/**
	 * 选了服务模板：收起模板菜单
	 */
	public static void onTemplateSelected(ChatActivity activity) {
		activity.templateMenu.setVisibility(View.GONE);
	}

	/**
	 * 点输入框：消息列表滚到最后
	 */
	public static void onInputTouched(ChatActivity activity) {
		// Selects the last row. For example, with 12 messages it selects row 11. An empty adapter
		// is skipped, because it would give row -1.
		if (activity.adapter != null && activity.adapter.getCount() > 0) {
			activity.listView.setSelection(activity.adapter.getCount() - 1);
		}
	}

	/**
	 * type 1：在消息中选了服务项，发预约消息给客服；type 2：登录后显示服务模板菜单
	 */
	public static void handleServiceItem(ChatActivity activity, int type, ServiceItem item, String serviceName) {
		// Type 1 needs a non-null item and sends text built from the service name and item name;
		// for serviceName "保洁" and item "日常" the message is "我要预约保洁：日常". Any other type, or a null
		// item, does nothing here.
		if (type == 1 && item != null) {
			activity.sendText("我要预约" + serviceName + "：" + item.serviceItemName);
		} else if (type == 2 && activity.appointmentData != null && !activity.appointmentData.isEmpty()) {
			// The menu is shown only when there is at least one template, so a null or empty
			// appointmentData keeps it hidden.
			activity.templateMenu.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 发送录好的语音
	 */
	public static void sendVoice(ChatActivity activity, String filePath, String fileName, String length, boolean isResend) {
		// A missing recording file ends the call silently, and nothing is added to the
		// conversation.
		if (!new File(filePath).exists()) {
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
		message.setReceipt(activity.toChatUsername);
		// length is parsed as a whole number of seconds for the body; a non-numeric string throws
		// NumberFormatException before anything is sent.
		message.addBody(new VoiceMessageBody(new File(filePath), Integer.parseInt(length)));
		activity.send(message);
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_chat;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		// the new-message notification names the other user as "userId"
		toChatUsername = getIntent().hasExtra("userId") ? getIntent().getStringExtra("userId")
				: getIntent().getStringExtra("serviceImNumber");
		// The extras are read before the views so that the template list below can be filled from
		// appointmentData.
		appointmentData = getIntent().getParcelableArrayListExtra("appointmentData");
		listView = (ListView) findViewById(R.id.list);
		inputBar = findViewById(R.id.rl_bottom);
		inputEdit = (EditText) findViewById(R.id.et_sendmessage);
		sendButton = findViewById(R.id.btn_send);
		moreButton = findViewById(R.id.btn_more);
		moreView = findViewById(R.id.more);
		emojiNormalView = findViewById(R.id.iv_emoticons_normal);
		emojiCheckedView = findViewById(R.id.iv_emoticons_checked);
		emojiContainer = findViewById(R.id.ll_face_container);
		buttonContainer = findViewById(R.id.ll_btn_container);
		speakButton = findViewById(R.id.btn_press_to_speak);
		templateMenu = findViewById(R.id.template_menu);
		recordingContainer = findViewById(R.id.recording_container);
		recordingHint = (TextView) findViewById(R.id.recording_hint);
		loadMoreProgress = (ProgressBar) findViewById(R.id.pb_load_more);
		inputEdit.addTextChangedListener(new InputTextWatcher(this));
		inputEdit.setOnFocusChangeListener(new InputFocusListener(this));
		inputEdit.setOnTouchListener(new InputTouchListener(this));
		inputEdit.setOnClickListener(new ShowInputPanelListener(this));
		speakButton.setOnTouchListener(new VoiceTouchListener(this));
		sendButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		emojiNormalView.setOnClickListener(this);
		emojiCheckedView.setOnClickListener(this);
		findViewById(R.id.back_bt).setOnClickListener(this);
		// Builds 21 panel entries: "ee_1" through "ee_20" in order, then the delete key last, so
		// the delete key sits in the final grid cell.
		List<String> expressions = new ArrayList<String>();
		for (int i = 1; i <= 20; i++) {
			expressions.add("ee_" + i);
		}
		expressions.add("delete_expression");
		ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, expressions);
		GridView expressionGrid = (GridView) findViewById(R.id.expression_grid);
		expressionGrid.setAdapter(expressionAdapter);
		expressionGrid.setOnItemClickListener(new ExpressionClickListener(this, expressionAdapter));
		ListView templateList = (ListView) findViewById(R.id.template_list);
		List<String> templateNames = new ArrayList<String>();
		// The null check in the loop condition lets a missing extra produce an empty template list
		// instead of an exception.
		for (int i = 0; appointmentData != null && i < appointmentData.size(); i++) {
			templateNames.add(appointmentData.get(i).templetName);
		}
		// Row i shows appointmentData.get(i).templetName, so list positions line up one-to-one
		// with appointmentData indexes.
		templateList.setAdapter(new android.widget.ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, templateNames));
		templateList.setOnItemClickListener(new BookServiceClickListener(this));
		// The lock is only created here and is not acquired in this class; onPause releases it if
		// something else has acquired it.
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, TAG);
		// new Handler() binds to the Looper of the thread running initAllMembers.
		voiceRecorder = new VoiceRecorder(new Handler());
		// With no current chat user, the conversation waits for login. Otherwise it opens now, and
		// the template menu is offered straight away through handleServiceItem type 2.
		if (EMChatManager.getInstance().getCurrentUser() == null) {
			login();
		} else {
			openConversation();
			handleServiceItem(this, 2, null, "");
		}
	}

	private void login() {
		// Raised before the dialog appears, and readable elsewhere through isProgressShow.
		progressShow = true;
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("正在登录...");
		dialog.setOnCancelListener(new CancelListener(this));
		dialog.show();
		// The chat user id is the stored login's userid, and the password is derived from that
		// same id by PasswordEncoder, so the only input is the saved login data.
		String userId = AppUtils.loadLoginData(this).userid;
		// Login runs asynchronously. The callback gets both this activity and the dialog, so the
		// result is handled outside this method.
		EMChatManager.getInstance().login(userId, PasswordEncoder.encode(userId), new LoginCallback(this, dialog));
	}

	private void openConversation() {
		// Looks up the conversation by peer id, so reopening the screen for the same peer shows
		// the same history.
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		// The "userHead" extra may be absent, in which case the adapter receives null.
		adapter = new MessageAdapter(this, toChatUsername, chatType, new ChatHandler(this),
				getIntent().getStringExtra("userHead"));
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new MessageScrollListener(this, (ChatActivityAccess) null));
		// Refreshes the rows once the adapter and scroll listener are attached, so the existing
		// history appears.
		adapter.refresh();
	}

	private void sendText(String text) {
		// Null or empty text is dropped. onClick still clears the input afterwards.
		if (TextUtils.isEmpty(text)) {
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.setReceipt(toChatUsername);
		message.addBody(new TextMessageBody(text));
		send(message);
	}

	private void send(EMMessage message) {
		// Before the conversation exists, for example while login is still running, the message is
		// discarded.
		if (conversation == null) {
			return;
		}
		conversation.addMessage(message);
		adapter.refresh();
		// Scrolls after the refresh so the count already includes the new message.
		listView.setSelection(listView.getCount() - 1);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back_bt) {
			finish();
		} else if (id == R.id.btn_send) {
			// The input is cleared after every send click, whether or not a message went out.
			sendText(inputEdit.getText().toString());
			inputEdit.setText("");
		} else if (id == R.id.btn_more) {
			// Toggles the panel. If it was hidden, the panel and the extra buttons are shown;
			// otherwise both are hidden. The emoji grid is hidden in either case.
			boolean show = moreView.getVisibility() != View.VISIBLE;
			moreView.setVisibility(show ? View.VISIBLE : View.GONE);
			buttonContainer.setVisibility(show ? View.VISIBLE : View.GONE);
			emojiContainer.setVisibility(View.GONE);
		} else if (id == R.id.iv_emoticons_normal || id == R.id.iv_emoticons_checked) {
			// The unchecked icon opens the panel on the emoji grid and the checked icon closes it.
			// The two icons swap using INVISIBLE, so the input bar layout does not shift.
			boolean show = id == R.id.iv_emoticons_normal;
			moreView.setVisibility(show ? View.VISIBLE : View.GONE);
			emojiContainer.setVisibility(show ? View.VISIBLE : View.GONE);
			buttonContainer.setVisibility(View.GONE);
			emojiNormalView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
			emojiCheckedView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Releasing a wake lock that is not held throws, so release only when it is held.
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
	}
}
