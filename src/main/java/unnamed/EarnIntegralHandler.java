/*
 * Runs the integral detail request for EarnIntegralFragment each time a message is dispatched,
 * whatever its what value. A refresh asks for page 1, otherwise the fragment's current pageNum,
 * both with the fragment's tabPosition.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class EarnIntegralHandler extends Handler {
    final EarnIntegralFragment fragment;

    EarnIntegralHandler(EarnIntegralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Because this overrides dispatchMessage, the request runs after the normal callback or
        // handleMessage step for every message, including Runnables posted to this handler.
        super.dispatchMessage(msg);
        if(fragment.isRefreshing)
            fragment.launchRequest(RequestFactory.createIntegralDetailRequest(ActivityUtils.getUserIdOrEmpty(fragment.getActivity()),1,fragment.tabPosition));
        else {
            AppLog.logDebug(fragment.TAG, fragment.pageNum+"");
            fragment.launchRequest(RequestFactory.createIntegralDetailRequest(ActivityUtils.getUserIdOrEmpty(fragment.getActivity()),fragment.pageNum,fragment.tabPosition));
        }
    }
}
