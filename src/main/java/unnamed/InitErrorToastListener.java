/*
 * Init listener that VoiceManager gives its speech recognizer: any code other than
 * ErrorCode.SUCCESS is shown in a new short toast built on the manager's context.
 */
package unnamed;

import android.widget.Toast;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

class InitErrorToastListener implements InitListener {
	final VoiceManager voiceManager;
    InitErrorToastListener(VoiceManager voiceManager){
    	this.voiceManager=voiceManager;
    }
	@Override
	public void onInit(int code) {
		if (code != ErrorCode.SUCCESS) {
			Toast.makeText(voiceManager.context, "听写失败,错误码：" + code,
					Toast.LENGTH_SHORT).show();
		}
	}
}
