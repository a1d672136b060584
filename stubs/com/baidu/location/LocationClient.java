// Stand-in for the Baidu location SDK: there is no location service here. The system property
// skycover.location ("latitude,longitude,city") plays the device's position: a started client asked
// for a fix tells its listeners of it. Without the setting it never reports a fix.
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

    /**
     * Asks for a fix: the setting's position goes to each listener and 0 is returned. Returns 6
     * ("not started") or 1 ("no fix", without the setting), as the SDK's codes.
     */
    public int requestLocation() {
        String position = System.getProperty("skycover.location");
        if (!started || position == null) {
            return started ? 1 : 6;
        }
        String[] p = position.split(",");
        BDLocation fix = new BDLocation(Double.parseDouble(p[0]), Double.parseDouble(p[1]), p[2], p[2]);
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(fix);
        }
        return 0;
    }
}
