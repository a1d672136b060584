/*
 * Synthesizer init listener for VoiceManager: a non-success code is reported through the manager's
 * shared toast via showToast.
 */
package unnamed;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

class InitFailListener implements InitListener {
	final VoiceManager voiceManager;
	InitFailListener(VoiceManager voiceManager){
		this.voiceManager=voiceManager;
	}
	@Override
	public void onInit(int code) {
		if (code != ErrorCode.SUCCESS) {
			voiceManager.showToast("初始化失败,错误码："+code);
		}
	}
}
