/*
 * Keeps one request manager per process, created on the first call, which routes requests to
 * MyRequestService through the DataDroid RequestManager base.
 */
package unnamed;

import android.content.Context;

import com.jalnovia.skycover.request.service.MyRequestService;
import com.foxykeep.datadroid.requestmanager.RequestManager;

public final class AppRequestManager extends RequestManager {

    private static AppRequestManager instance;

    /**
     * Synchronized so that two first callers cannot create two instances; once the instance
     * exists, later context arguments are ignored.
     */
    public synchronized static AppRequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppRequestManager(context);
        }
        return instance;
    }

    private AppRequestManager(Context applicationContext) {
        super(applicationContext, MyRequestService.class);
    }
}
