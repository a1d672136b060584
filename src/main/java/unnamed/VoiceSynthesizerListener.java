/*
 * Implements every SynthesizerListener callback but leaves all except onCompleted empty, so start,
 * buffering, pause, resume, progress and SDK events have no effect.
 */
package unnamed;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

/**
 * Listens to the spoken prompt; only a failed playback is reported, with the manager's toast.
 */
class VoiceSynthesizerListener implements SynthesizerListener {
	final VoiceManager voiceManager;

	VoiceSynthesizerListener(VoiceManager voiceManager) {
		this.voiceManager = voiceManager;
	}

	@Override
	public void onSpeakBegin() {
	}

	@Override
	public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
	}

	@Override
	public void onSpeakPaused() {
	}

	@Override
	public void onSpeakResumed() {
	}

	@Override
	public void onSpeakProgress(int percent, int beginPos, int endPos) {
	}

	@Override
	public void onCompleted(SpeechError error) {
		// A null error means the speech finished normally; a non-null one is shown with the SDK's
		// numeric code appended to the message.
		if (error != null) {
			voiceManager.showToast("语音播放失败,错误码: " + error.getErrorCode());
		}
	}

	@Override
	public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
	}
}
