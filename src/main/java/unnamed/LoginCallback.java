/*
 * Receives the result of a login to the chat server. Both outcomes are ignored unless ChatActivity
 * reports the progress dialog as shown, a flag that CancelListener clears on cancel. On success,
 * it loads local groups and conversations, notifies ChatActivity, calls handleServiceItem,
 * refreshes the adapter and then dismisses the dialog. On failure, it posts a LoginFailureToast to
 * the UI thread.
 */
package unnamed;

import android.app.ProgressDialog;

import com.jalnovia.easemob.chat.ChatActivity;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

/**
 * 登录聊天服务器
 *
 */
public class LoginCallback implements EMCallBack {
    final ChatActivity activity;
    final ProgressDialog dialog;


    public LoginCallback(ChatActivity activity, ProgressDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onProgress(int progress, String status) {
    }


    @Override
    public void onSuccess() {
        if (ChatActivity.isProgressShow(activity)) {
            // An exception in any step skips the rest, but it is only printed, so the dialog below
            // is still dismissed.
            try {
                // 加载所有本地群和会话
                EMGroupManager.getInstance().loadAllGroups();
                EMChatManager.getInstance().loadAllConversations();
                ChatActivity.onLoginSuccess(activity);
                ChatActivity.handleServiceItem(activity, 2,
                        null, "");
                ChatActivity.getAdapter(activity).refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Dismissal is skipped once the activity is finishing.
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
        }
    }


    @Override
    public void onError(final int code, final String message) {
        if (ChatActivity.isProgressShow(activity)) {
            // Both the dismissal and the toast run on the UI thread through runOnUiThread.
            activity.runOnUiThread(new LoginFailureToast(this, message));
        }
    }
}
