/*
 * Stream listener that records a byte count with metrics.a while metrics.f() is false. It then
 * reports to b_2.a: the event's b() on error, the metrics on completion.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.b_2;

public class HttpRequestStreamListener
  implements com.networkbench.agent.impl.instrumentation.b.d
{
  final b_2 connection;
  final com.networkbench.agent.impl.instrumentation.f metrics;

  public HttpRequestStreamListener(b_2 paramConnection, com.networkbench.agent.impl.instrumentation.f paramMetrics)
  {
    this.connection = paramConnection;
    this.metrics = paramMetrics;
  }

  public void a(com.networkbench.agent.impl.instrumentation.b.c paramEvent)
  {
    if (!this.metrics.f())
      this.metrics.a(paramEvent.a());
    b_2.a(this.connection, paramEvent.b());
  }

  public void b(com.networkbench.agent.impl.instrumentation.b.c paramEvent)
  {
    if (!this.metrics.f())
    {
      String str = b_2.a(this.connection).getRequestProperty("content-length");

      long l = paramEvent.a();
      // The content-length request property replaces the event's count when it parses; a missing
      // or unparsable value, e.g. "abc", leaves the event's count in place.
      if (str != null)
        try
        {
          l = Long.parseLong(str);
        }
        catch (NumberFormatException localNumberFormatException)
        {
        }
      this.metrics.a(l);

      b_2.a(this.connection, this.metrics);
    }
  }
}
