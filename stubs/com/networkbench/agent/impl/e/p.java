// Stand-in for the NetworkBench (Tingyun) monitoring agent: a one-off location request with a time limit. It asks the LocationManager for
// nothing here; a(p) ends it.
package com.networkbench.agent.impl.e;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class p implements LocationListener {
    /** Told when a request ends. */
    public interface a {
        void a(LocationListener listener);
    }

    private final LocationManager locationManager;
    private final long timeout;
    private final a listener;

    public p(LocationManager locationManager, long timeout, a listener) {
        this.locationManager = locationManager;
        this.timeout = timeout;
        this.listener = listener;
    }

    public static void a(p request) {
        request.locationManager.removeUpdates(request);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (listener != null) {
            listener.a(this);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
