/*
 * Builds a status text and a speak button in code, then creates a VoiceManager that reports to
 * voiceHandler and to this dialog's volume callbacks. The button starts listening only when
 * VoiceManager is not already listening. Each status message updates the text, and a result
 * message ends the dialog. voiceManager exists only after onCreate, which the click and result
 * paths both depend on.
 */
package com.jalnovia.skycover.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AnimationControl;
import unnamed.VoiceManager;

/**
 * 语音输入对话框：点“开始说话”开始听写，识别结束后把文字（what 0，obj为文字）发给调用者的Handler。
 * 界面在代码中创建。
 */
public class VoiceRecognitionDialog extends Dialog implements AnimationControl {

	private Handler resultHandler;
	private VoiceManager voiceManager;
	private TextView stateView;

	/** VoiceManager的消息：1开始听、2说完、3出错、4有结果 */
	private final Handler voiceHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs on the looper of the thread that constructed the dialog, because the
			// no-argument Handler binds to that thread's looper.
			switch (msg.what) {
			case 1:
				stateView.setText("请说话...");
				break;
			case 2:
				stateView.setText("正在识别...");
				break;
			case 3:
				stateView.setText("您好像没有说话");
				break;
			case 4:
				String text = voiceManager.getResultBuilder().toString();
				// Clearing the builder means the next result is read from an empty builder and
				// does not include this text.
				voiceManager.getResultBuilder().setLength(0);
				if (resultHandler != null) {
					resultHandler.obtainMessage(0, text).sendToTarget();
				}
				dismiss();
				break;
			default:
				break;
			}
		}
	};

	public VoiceRecognitionDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 接收识别结果的Handler
	 */
	public void setHander(Handler handler) {
		this.resultHandler = handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		int padding = (int) (20 * getContext().getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		stateView = new TextView(getContext());
		stateView.setText("点击按钮开始说话");
		layout.addView(stateView);
		Button speakButton = new Button(getContext());
		speakButton.setText("开始说话");
		speakButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!voiceManager.isListening()) {
					voiceManager.startListening();
				}
			}
		});
		layout.addView(speakButton);
		setContentView(layout);
		voiceManager = new VoiceManager(getContext(), voiceHandler);
		voiceManager.setAnimationCallback(this);
	}

	@Override
	public void startVolumeAnimation(float volume) {
		// The volume is truncated into the status text, e.g. 7.8 shows 请说话...7.
		stateView.setText("请说话..." + (int) volume);
	}

	@Override
	public void stopWaveAnimation() {
	}

	@Override
	public void stopRoteAnimation() {
	}
}
