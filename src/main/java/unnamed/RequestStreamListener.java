/*
 * Stream listener that, while metrics.f() is false, records a byte count (metrics.a on error,
 * metrics.b on completion). It then reports to a_2.a: the event's b() on error, the metrics on
 * completion.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.a_2;

public class RequestStreamListener
  implements com.networkbench.agent.impl.instrumentation.b.d
{
  final a_2 connection;
  final com.networkbench.agent.impl.instrumentation.f metrics;

  public RequestStreamListener(a_2 paramConnection, com.networkbench.agent.impl.instrumentation.f paramMetrics)
  {
    this.connection = paramConnection;
    this.metrics = paramMetrics;
  }

  public void a(com.networkbench.agent.impl.instrumentation.b.c paramEvent)
  {
    if (!this.metrics.f())
      this.metrics.a(paramEvent.a());
    a_2.a(this.connection, paramEvent.b());
  }

  public void b(com.networkbench.agent.impl.instrumentation.b.c paramEvent)
  {
    if (!this.metrics.f())
    {
      String str = a_2.a(this.connection).getRequestProperty("content-length");

      long l = paramEvent.a();
      // A parsable content-length request property replaces the event's count; if it is absent or
      // unparsable, e.g. "12x", the event's count stays.
      if (str != null)
        try
        {
          l = Long.parseLong(str);
        }
        catch (NumberFormatException localNumberFormatException)
        {
        }
      this.metrics.b(l);

      a_2.a(this.connection, this.metrics);
    }
  }
}
