/*
 * Callback of type p.a whose a method, given a LocationListener, calls b_2.a with the stored
 * monitor and null.
 */
package unnamed;

import android.location.LocationListener;

import com.networkbench.agent.impl.b_2;
import com.networkbench.agent.impl.e.p;

public class LocationStopListener
  implements p.a
{
  final b_2 monitor;

  private LocationStopListener(b_2 paramMonitor)
  {
    this.monitor = paramMonitor;
  }

  public LocationStopListener(b_2 paramMonitor, StatsComparator paramStatsComparator)
  {
    this(paramMonitor);
  }

  public void a(LocationListener paramLocationListener)
  {
    b_2.a(this.monitor, null);
  }
}
