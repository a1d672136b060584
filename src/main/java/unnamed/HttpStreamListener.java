/*
 * Stream listener that records a byte count with metrics.c while metrics.f() is false. It then
 * reports to b_2.a: the event's b() on error, the metrics on completion.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.b_2;

public class HttpStreamListener
  implements com.networkbench.agent.impl.instrumentation.b.d
{
  final b_2 connection;
  final com.networkbench.agent.impl.instrumentation.f metrics;

  public HttpStreamListener(b_2 paramConnection, com.networkbench.agent.impl.instrumentation.f paramMetrics)
  {
    this.connection = paramConnection;
    this.metrics = paramMetrics;
  }

  public void a(com.networkbench.agent.impl.instrumentation.b.c paramEvent)
  {
    if (!this.metrics.f())
      this.metrics.c(paramEvent.a());
    b_2.a(this.connection, paramEvent.b());
  }

  public void b(com.networkbench.agent.impl.instrumentation.b.c paramEvent)
  {
    if (!this.metrics.f())
    {
      long l1 = b_2.a(this.connection).getContentLength();

      long l2 = paramEvent.a();
      // A negative content length from the connection falls back to the event's count, e.g. -1
      // becomes 4096.
      if (l1 < 0L)
        l1 = l2;
      this.metrics.c(l1);

      b_2.a(this.connection, this.metrics);
    }
  }
}
