/*
 * Feeds recognition events into the owning VoiceManager: it accumulates parsed text, sets
 * listening to false when the session ends, drives the animation callback and posts handler
 * messages 2 (end of speech), 3 (error) and 4 (last result).
 */
package unnamed;

import android.os.Bundle;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

class VoiceRecognizerListener implements RecognizerListener {
	final VoiceManager voiceManager;

	VoiceRecognizerListener(VoiceManager voiceManager) {
		this.voiceManager = voiceManager;
	}

	@Override
	public void onBeginOfSpeech() {
	}

	@Override
	public void onError(SpeechError error) {
		// Synthesizer parameters are applied before each spoken prompt; a component-not-installed
		// code stays silent, and any other failure is toasted.
		voiceManager.setSynthesizerParams();
		int code = voiceManager.synthesizer.startSpeaking("您好像没有说话",
				voiceManager.synthesizerListener);
		if (code != ErrorCode.SUCCESS) {
			if (code == ErrorCode.ERROR_COMPONENT_NOT_INSTALLED) {
				// 组件未安装时不提示
			} else {
				voiceManager.showToast("语音合成失败,错误码: " + code);
			}
		}
		voiceManager.handler.sendEmptyMessage(3);
		voiceManager.listening = false;
		voiceManager.animationCallback.stopRoteAnimation();
		voiceManager.animationCallback.stopWaveAnimation();
	}

	@Override
	public void onEndOfSpeech() {
		voiceManager.animationCallback.stopWaveAnimation();
		voiceManager.handler.sendEmptyMessage(2);
	}

	@Override
	public void onResult(RecognizerResult result, boolean isLast) {
		String text = VoiceResultParser.parseResult(result.getResultString());
		voiceManager.resultBuilder.append(text);

		// Only the last chunk ends the session; earlier chunks are just appended.
		if (isLast) {
			voiceManager.handler.sendEmptyMessage(4);
			voiceManager.listening = false;
			voiceManager.animationCallback.stopRoteAnimation();
		}
	}

	@Override
	public void onVolumeChanged(int volume) {
		// Volume is capped at 10 before animating, so 17 becomes 10 while 6 passes through
		// unchanged.
		volume = volume > 10 ? 10 : volume;
		voiceManager.animationCallback.startVolumeAnimation(volume);
	}

	@Override
	public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
	}
}
