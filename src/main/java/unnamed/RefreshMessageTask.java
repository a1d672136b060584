/*
 * Loads the next page of stored push messages for JMessageActivity, then tells its handler to
 * redraw. It queries the record loader with the chosen community id, the user id and the
 * activity's page index and size. It appends the rows to the shown list, and it moves the paging
 * window only when rows arrived.
 */
package unnamed;

import android.widget.Toast;

import com.jalnovia.skycover.activity.JMessageActivity;

public class RefreshMessageTask implements Runnable {

    final JMessageActivity activity;

    public RefreshMessageTask(final JMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
	AppLog.logDebug("Refresh", JMessageActivity.getPageIndex(this.activity) + "and"
		+ JMessageActivity.getPageSize(this.activity));
	RecordList<MessageItem> dataList = JMessageActivity.getRecordLoader(this.activity).queryMessages(
		AppUtils.getChoseCommunityId(this.activity), AppUtils.getUserIdOrEmpty(this.activity),
		String.valueOf(JMessageActivity.getPageIndex(this.activity)),
		String.valueOf(JMessageActivity.getPageSize(this.activity)));
	JMessageActivity.getMessageList(this.activity).addAll(dataList);
	if (dataList.size() != 0) {
	    // 获取lastId
	    int lastId = JMessageActivity.getMessageList(this.activity).size();
	    JMessageActivity.setPageIndex(this.activity, lastId);
	    JMessageActivity.setPageSize(this.activity,
		    JMessageActivity.getPageSize(this.activity) - 20);
	    JMessageActivity
		    .setPageSize(this.activity, JMessageActivity.getPageSize(this.activity)
			    + (JMessageActivity.getMessageList(this.activity).size() + 20));
	    AppLog.logDebug("readIfMessage size", JMessageActivity.getMessageList(this.activity).size() + "");
	    AppLog.logDebug("firstId and lastId", JMessageActivity.getPageIndex(this.activity) + "and"
		    + JMessageActivity.getPageSize(this.activity));
	} else {
	    Toast.makeText(this.activity, "没有更多的消息哦！", 500).show();
	}
	// The loader is cleared and handler message 1 is sent whether or not rows arrived.
	JMessageActivity.setRecordLoader(this.activity, null);
	JMessageActivity.getHandler(this.activity).sendEmptyMessage(1);
    }
}
