/*
 * Subclass of p whose location callback works in a fixed order: it hands the new location to
 * d_2.c().a, runs the superclass handler, then calls b_2.a with the monitor and null.
 */
package unnamed;

import android.location.Location;
import android.location.LocationManager;

import com.networkbench.agent.impl.b_2;
import com.networkbench.agent.impl.d_2;
import com.networkbench.agent.impl.e.p;

public class LocationUpdater extends p
{
  final b_2 monitor;

  public LocationUpdater(b_2 paramMonitor, LocationManager paramLocationManager, long paramLong, p.a paramListener)
  {
    super(paramLocationManager, paramLong, paramListener);
    this.monitor = paramMonitor;
  }

  public void onLocationChanged(Location paramLocation)
  {
    d_2.c().a(paramLocation);
    super.onLocationChanged(paramLocation);
    b_2.a(this.monitor, null);
  }
}
