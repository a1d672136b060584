/*
 * Wraps an iFlytek speech recognizer and synthesizer for one Context and reports progress through
 * a Handler and an AnimationControl. The constructor creates both engines with listeners that
 * toast init failures. startListening reapplies recognizer settings from the com.iflytek.setting
 * preferences and starts recognition with a VoiceRecognizerListener, which appends text to
 * resultBuilder, clears listening and sends handler messages 2 to 4; the manager itself sends 1.
 * setAnimationCallback must be called before recognition starts, since the listener calls the
 * callback without a null check. release stops and destroys both engines.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

public class VoiceManager {

	SpeechRecognizer recognizer;
	boolean listening = false;
	SpeechSynthesizer synthesizer;
	Handler handler;
	int listenResult = 0;
	Context context;
	private String voiceName = "xiaoyan";
	private String engineType = "cloud";
	/**
	 * A single Toast reused by showToast, so each message replaces the text of that same toast.
	 */
	private Toast toast;

	/**
	 * Filled by VoiceRecognizerListener.onResult and never cleared in this class; getResultBuilder
	 * hands out this same instance.
	 */
	StringBuilder resultBuilder = new StringBuilder();
	private SharedPreferences preferences;

	/**
	 * Field initializers run before the constructor body, so these listeners already exist when
	 * the constructor passes them to the engine factories.
	 */
	private InitListener initListener = new InitErrorToastListener(this);

	private InitListener synthInitListener = new InitFailListener(this);

	private RecognizerListener recognizerListener = new VoiceRecognizerListener(
			this);

	/**
	 * Package-private so that VoiceRecognizerListener can pass it to startSpeaking.
	 */
	SynthesizerListener synthesizerListener = new VoiceSynthesizerListener(this);
	AnimationControl animationCallback;

	public VoiceManager(final Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		synthesizer = SpeechSynthesizer.createSynthesizer(this.context,
				synthInitListener);
		preferences = this.context.getSharedPreferences(
				"com.iflytek.setting", Context.MODE_PRIVATE);
		toast = Toast.makeText(this.context, "", Toast.LENGTH_SHORT);
		recognizer = SpeechRecognizer.createRecognizer(this.context,
				initListener);
	}

	void showToast(String message) {
		toast.setText(message);
		toast.show();
	}

	public boolean isListening() {
		return listening;
	}

	public void setListening(boolean listening) {
		this.listening = listening;
	}

	public StringBuilder getResultBuilder() {
		return resultBuilder;
	}

	/**
	 * 参数设置
	 */
	public void setRecognizerParams() {
		// 清空参数
		recognizer.setParameter(SpeechConstant.PARAMS, null);
		// 设置听写引擎
		recognizer.setParameter(SpeechConstant.ENGINE_TYPE, engineType);
		// 设置返回结果格式
		recognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
		String lag =
				preferences.getString("iat_language_preference",
						"mandarin");
		// Only "en_us" selects English; any other value is sent as the accent under zh_cn, so the
		// default "mandarin" gives LANGUAGE zh_cn and ACCENT mandarin.
		if (lag.equals("en_us")) {
			// 设置语言
			recognizer.setParameter(SpeechConstant.LANGUAGE, "en_us");
		} else {
			// 设置语言
			recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
			recognizer.setParameter(SpeechConstant.ACCENT, lag);
		}

		// 设置语音前端点
		recognizer.setParameter(SpeechConstant.VAD_BOS,
				preferences.getString("iat_vadbos_preference", "4000"));
		// 设置语音后端点
		recognizer.setParameter(SpeechConstant.VAD_EOS,
				preferences.getString("iat_vadeos_preference", "1000"));
		// 设置标点符号
		recognizer.setParameter(SpeechConstant.ASR_PTT,
				preferences.getString("iat_punc_preference", "1"));
		// 设置音频保存路径
		recognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH,
				Environment.getExternalStorageDirectory() + "/"
						+ "iflytek/wavaudio.pcm");
	}

	/**
	 * 合成参数设置
	 */
	final void setSynthesizerParams() {
		// 清空参数
		synthesizer.setParameter(SpeechConstant.PARAMS, null);
		// engineType is never reassigned, so the same branch runs on every call.
		if (engineType.equals(SpeechConstant.TYPE_CLOUD)) {
			synthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
					SpeechConstant.TYPE_CLOUD);
			// 设置在线合成发音人
			synthesizer.setParameter(SpeechConstant.VOICE_NAME, voiceName);
			// 设置合成语速
			synthesizer.setParameter(SpeechConstant.SPEED,
					preferences.getString("speed_preference", "50"));
			// 设置合成音调
			synthesizer.setParameter(SpeechConstant.PITCH,
					preferences.getString("pitch_preference", "50"));
			// 设置合成音量
			synthesizer.setParameter(SpeechConstant.VOLUME,
					preferences.getString("volume_preference", "150"));
			// 设置播放器音频流类型
			synthesizer.setParameter(SpeechConstant.STREAM_TYPE, preferences
					.getString("stream_preference", "3"));
		} else {
			synthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
					SpeechConstant.TYPE_LOCAL);
			// 设置本地合成发音人 voice_name。
			synthesizer.setParameter(SpeechConstant.VOICE_NAME, "");
		}
	}

	public void startListening() {
		// 设置参数
		setRecognizerParams();
		// 开始听写
		listenResult = recognizer.startListening(recognizerListener);
		// listening becomes true only when startListening returns SUCCESS, yet message 1 is sent
		// either way.
		if (listenResult == ErrorCode.SUCCESS) {
			listening = true;
		}
		handler.sendEmptyMessage(1);
	}

	/**
	 * Release everything.
	 */
	public void release() {
		recognizer.cancel();
		recognizer.destroy();
		synthesizer.stopSpeaking();
		synthesizer.destroy();
		// listening is reset so that isListening reports false after release.
		listening = false;
	}

	public void setAnimationCallback(AnimationControl animation) {
		this.animationCallback = animation;
	}

}
