/*
 * Passes false to ChatActivity.setProgressShow when the progress dialog is cancelled;
 * LoginCallback only acts on a login result while ChatActivity.isProgressShow is true.
 */
package unnamed;

import android.content.DialogInterface;

import com.jalnovia.easemob.chat.ChatActivity;

/**
 * 进度框取消监听
 *
 */
public class CancelListener implements DialogInterface.OnCancelListener {
    final ChatActivity activity;


    public CancelListener(ChatActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // 进度框已取消
        ChatActivity.setProgressShow(activity, false);
    }
}
