/*
 * Runs one request: it executes the request with the given context and parameters, then hands the
 * result to the listener held in ParamSigner's static field.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class RequestTask implements Runnable {
    final ParamSigner manager;

    private final Context context;
    private final Map params;
    RequestTask(ParamSigner manager, Context context, Map params) {
        this.manager = manager;
        this.context = context;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            RequestExecutor requestExecutor = new RequestExecutor();
            requestExecutor.execute(context, params);
            requestExecutor.callback(context, ParamSigner.listener);
        } catch (Throwable e) {
            List<String> logs = new ArrayList<String>();
            // Only values longer than 20 characters are added, cut to 20. A 32-character tid
            // contributes its first 20 characters, while an 18-character one is left out entirely.
            if (params.get("tid") != null && ((String) params.get("tid")).length() > 20) {
                logs.add(((String) params.get("tid")).substring(0, 20));
            }
            if (params.get("utdid") != null && ((String) params.get("utdid")).length() > 20) {
                logs.add(((String) params.get("utdid")).substring(0, 20));
            }
            logs.add(ErrorReporter.getStackTrace(e));
            ErrorReporter.report(logs);
        }
    }
}
