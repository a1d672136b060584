/*
 * Thread factory that gives every thread the same fixed name; each thread is returned unstarted
 * and inherits daemon status and priority from the creating thread.
 */
package unnamed;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;

import java.util.concurrent.ThreadFactory;

public class StateMonitorThreadFactory
  implements ThreadFactory
{
  final NBSApplicationStateMonitor stateMonitor;

  public StateMonitorThreadFactory(NBSApplicationStateMonitor paramNBSApplicationStateMonitor)
  {
    this.stateMonitor = paramNBSApplicationStateMonitor;
  }

  public Thread newThread(Runnable paramRunnable)
  {
    return new Thread(paramRunnable, "[NBS] App State Monitor");
  }
}
