/*
 * Thread factory that names each thread it creates "Upload Heartbeat"; threads come back unstarted
 * and inherit daemon status and priority from the creating thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public class HeartbeatThreadFactory
  implements ThreadFactory
{
  final com.networkbench.agent.impl.background.c uploader;

  public HeartbeatThreadFactory(com.networkbench.agent.impl.background.c paramUploader)
  {
    this.uploader = paramUploader;
  }

  public Thread newThread(Runnable paramRunnable)
  {
    return new Thread(paramRunnable, "Upload Heartbeat");
  }
}
