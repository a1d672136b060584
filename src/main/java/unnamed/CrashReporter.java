/*
 * Uncaught-exception handler held as one eagerly built instance. It logs the crashing thread and
 * passes the crash to every listener in the set from a.a.b(). It then forwards the crash to the
 * handler from a.a.c() when that is non-null.
 */
package unnamed;

import android.util.Log;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public class CrashReporter implements Thread.UncaughtExceptionHandler
{
  private static CrashReporter instance = new CrashReporter();

  private CrashReporter()
  {
  }

  public static CrashReporter getInstance() {
    return instance;
  }

  public void uncaughtException(Thread paramThread, Throwable paramThrowable)
  {
    // Read once before any work, so every listener gets the same time, passed as whole seconds:
    // 1500 ms truncates to 1 s.
    long l = System.currentTimeMillis();
    try
    {
      String str = com.networkbench.agent.impl.a.a.a(paramThread);
      Log.d(com.networkbench.agent.impl.a.a.a(), new StringBuilder().append("Uncaught exception occurred for ").append(str).toString());
      if (!com.networkbench.agent.impl.a.a.b().isEmpty())
        for (com.networkbench.agent.impl.a.b localCrashListener : (HashSet<com.networkbench.agent.impl.a.b>)com.networkbench.agent.impl.a.a.b())
          try
          {
            // Each listener runs in its own try, so one that throws is logged and the rest still
            // run.
            localCrashListener.a(paramThread, paramThrowable, TimeUnit.SECONDS.convert(l, TimeUnit.MILLISECONDS));
          }
          catch (Throwable localThrowable)
          {
            Log.e(com.networkbench.agent.impl.a.a.a(), new StringBuilder().append("Failed to process an uncaught exception by ").append(localCrashListener.toString()).toString(), localThrowable);
          }
      if (com.networkbench.agent.impl.a.a.c() != null)
        com.networkbench.agent.impl.a.a.c().uncaughtException(paramThread, paramThrowable);
    }
    catch (Throwable localThrowable)
    {
      // This outer catch keeps any failure in the steps above from escaping the handler itself.
      Log.e(com.networkbench.agent.impl.a.a.a(), "Failed to process a crash.", localThrowable);
    }
  }
}
