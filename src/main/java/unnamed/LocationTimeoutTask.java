/*
 * TimerTask that, when the timer fires, first passes the stored provider to the listener if one is
 * set, then calls p.a with that provider.
 */
package unnamed;

import com.networkbench.agent.impl.e.p;

import java.util.TimerTask;

public class LocationTimeoutTask extends TimerTask
{
  final p.a listener;
  final p locationProvider;

  public LocationTimeoutTask(p paramProvider, p.a paramListener)
  {
    this.locationProvider = paramProvider;
    this.listener = paramListener;
  }

  public void run()
  {
    if (this.listener != null)
      this.listener.a(this.locationProvider);
    p.a(this.locationProvider);
  }
}
