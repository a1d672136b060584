// Stand-in for the Baidu location SDK: there is no location service here, so the client starts and
// stops and reports only the fixes a test hands it (deliver), as the service would: to the
// listeners of a started client.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /** Test hook: plays the location service reporting a fix; a stopped client hears nothing. */
    public void deliver(BDLocation fix) {
        if (started) {
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(fix);
            }
        }
    }

    /** Asks for a fix; none comes. Returns 6 ("not started") or 1 ("no fix"), as the SDK's codes. */
    public int requestLocation() {
        return started ? 1 : 6;
    }
}
