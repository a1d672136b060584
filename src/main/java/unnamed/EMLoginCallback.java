/*
 * Receives the outcome of a chat login and acts only while AppUtils.loggingIn is still true. On
 * success it loads groups and conversations, then opens ChatActivity with the service list,
 * service number, user id, phone, head image and template id as extras, and finishes a
 * ChatLoginActivity host. On error it posts one of four Runnable tasks to the UI thread, chosen by
 * the code; each task dismisses the shared progressDialog and shows a toast.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.jalnovia.easemob.chat.ChatActivity;
import com.jalnovia.skycover.chat.ChatLoginActivity;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

import java.util.ArrayList;

final class EMLoginCallback implements EMCallBack {
	final Context context;
	final String templateId;
	final ProgressDialog progressDialog;
	EMLoginCallback(Context context,String templateId,ProgressDialog progressDialog) {
		this.context = context;
		this.templateId=templateId;
		this.progressDialog=progressDialog;
	}
	@Override
	public void onSuccess() {
		if (AppUtils.loggingIn) {
			try {
				EMGroupManager.getInstance().loadAllGroups();
				EMChatManager.getInstance().loadAllConversations();
				Intent intent = new Intent(context,
						ChatActivity.class);
				intent.putParcelableArrayListExtra("appointmentData", (ArrayList) AppUtils.getServiceImList(context));
				intent.putExtra("serviceImNumber", AppUtils.getServiceImNumber(context));
				intent.putExtra("linUserId", AppUtils.getUserId(context));
				intent.putExtra("teleNo",AppUtils.loadLoginData(context).teleno);
				intent.putExtra("userHead",AppUtils.loadLoginData(context).newHeadimg);
				intent.putExtra(
						"templetId",templateId);
				context.startActivity(intent);// 跳转到聊天页面
				if(context instanceof ChatLoginActivity){
					((ChatLoginActivity)context).finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The cast requires context to be an Activity; if a ChatLoginActivity host was
			// finished just above, isFinishing is true and the dismiss is skipped.
			if(!((Activity)context).isFinishing()){
			progressDialog.dismiss();
			}
		}
	}
	@Override
	public void onProgress(int progress, String status) {
	}

	@Override
	public void onError(final int code, final String message) {
		// 登录失败，按错误码提示
		if (AppUtils.loggingIn && (context instanceof Activity)) {
			// Codes other than -1005, -1003 and -1004 fall through to LoginFailedTask, which adds
			// the SDK's message to its toast.
			switch (code) {
			case -1005:// 用户名或密码错误
				((Activity) context).runOnUiThread(new LoginWrongPasswordTask(this));
				break;
			case -1003:// 无法连接到服务器
				((Activity) context).runOnUiThread(new ServerUnreachableTask(this));
				break;
			case -1004:// 连接超时
				((Activity) context).runOnUiThread(new ConnectTimeoutTask(this));
				break;
			default:
				((Activity) context).runOnUiThread(new LoginFailedTask(this, message));
				break;
			}
		}
	}
}
