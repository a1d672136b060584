/*
 * Stream listener that logs each error event and records a byte count with metrics.c while
 * metrics.f() is false. It then reports to a_2.a: the event's b() on error, the metrics on
 * completion.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.a_2;

public class ResponseStreamListener
  implements com.networkbench.agent.impl.instrumentation.b.d
{
  final a_2 connection;
  final com.networkbench.agent.impl.instrumentation.f metrics;

  public ResponseStreamListener(a_2 paramConnection, com.networkbench.agent.impl.instrumentation.f paramMetrics)
  {
    this.connection = paramConnection;
    this.metrics = paramMetrics;
  }

  public void a(com.networkbench.agent.impl.instrumentation.b.c paramEvent)
  {
    a_2.a().d(new StringBuilder().append("streamError:").append(paramEvent.toString()).toString());
    if (!this.metrics.f())
      this.metrics.c(paramEvent.a());
    a_2.a(this.connection, paramEvent.b());
  }

  public void b(com.networkbench.agent.impl.instrumentation.b.c paramEvent)
  {
    if (!this.metrics.f())
    {
      long l1 = a_2.a(this.connection).getContentLength();

      long l2 = paramEvent.a();
      // A negative content length falls back to the event's count, e.g. -1 becomes 1024.
      if (l1 < 0L)
        l1 = l2;
      this.metrics.c(l1);

      a_2.a(this.connection, this.metrics);
    }
  }
}
