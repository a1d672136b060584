/*
 * Reports one finished download in the background. It first logs an analytics event through
 * MobclickAgent keyed by the task's tag. It then requests the apply service with the type and app
 * id, adding the user id when AppUtils.getUserId returns a non-empty value, and logs the response
 * body. TaskHandler starts it once the received byte count equals the file length.
 */
package unnamed;

import android.content.Context;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.network.NetworkConnection;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class ReportDownloadThread extends Thread {
	Context context;
    String type;
    int appId;
    final DownloadTask task;

	public ReportDownloadThread(
            DownloadTask task, Context context, String type, int appId) {
		this.task = task;
		this.context = context;
        this.type = type;
        this.appId = appId;
	}

	@Override
	public void run() {
		//上报服务器，下载次数
        Map<String, String> map = new HashMap<String, String>();
        // The key is the task's tag and the value is fixed, so events are grouped by tag.
        map.put(task.tag, "popular");
        MobclickAgent.onEvent(context, "downapk", map);
        String userId = AppUtils.getUserId(context);
        String path = "";
        // The user id parameter is appended only when the id isn't the empty string.
        if (!"".equals(userId)) {
            path = "https://service.example/pmcs_apply/servlet/ApplyServlet?msgCode=downloadapply&platform=android&type=" + type + "&id=" + appId + "&userid=" + userId;
        } else {
            path = "https://service.example/pmcs_apply/servlet/ApplyServlet?msgCode=downloadapply&platform=android&type=" + type + "&id=" + appId;
        }
        AppLog.logError("szc", path);
		NetworkConnection networkConnection = new NetworkConnection(context, path);
        // A connection error is only printed, with no retry; by this point the download is already
        // treated as complete.
        try {
            AppLog.logError("szc", networkConnection.execute().body);
        } catch (ConnectionException e) {
            e.printStackTrace();
        }
		
	}
}
