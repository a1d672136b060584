/*
 * Sends a startApk request whose data object is empty, followed by the buildRequestHeader
 * fragment. The raw reply is logged, and the method returns null whatever the server answers, so
 * callers get no result data.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.network.NetworkConnection;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;

/**
 * 启动应用程序
 */
public class StartAppOperation implements Operation {
    @Override
    public Bundle execute(Context context, Request request) {
        final NetworkConnection networkConnection = new NetworkConnection(context, "https://api.example/pmcs/masterController/ctrl.json");
        String header = "";
        header = "{\"head\":{\"action\":\"startApk\",\"resultCode\":\"0\",\"errorMsg\":\"OK!\"},\"body\":{\"data\":{}," + AppUtils.buildRequestHeader(context) + "}}";

        networkConnection.setPostText(header);
        System.out.println("GroudOperation  request" + header);
        networkConnection.setSslValidationEnabled(true);
        // The reply body is only written to the error-level log; nothing is parsed from it.
        final String startappResult = networkConnection.execute().body;

        AppLog.logError("StartAppOperation", "start_result:"+startappResult);

        Bundle bundle = new Bundle();
        bundle.putString("response_startapp", "startapp");
        return null;
    }
}
