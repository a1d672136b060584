/*
 * Stream listener that records a byte count into the object a_2.b returns for the connection, but
 * only while that object's f() is false. It then reports to a_2.a: the event's b() on error, that
 * same object on completion.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.a_2;

public class ConnectionStreamListener
  implements com.networkbench.agent.impl.instrumentation.b.d
{
  final a_2 connection;

  public ConnectionStreamListener(a_2 paramConnection)
  {
    this.connection = paramConnection;
  }

  public void a(com.networkbench.agent.impl.instrumentation.b.c paramEvent)
  {
    a_2.a().d(new StringBuilder().append("streamError:").append(paramEvent.toString()).toString());
    if (!a_2.b(this.connection).f())
      a_2.b(this.connection).c(paramEvent.a());
    a_2.a(this.connection, paramEvent.b());
  }

  public void b(com.networkbench.agent.impl.instrumentation.b.c paramEvent)
  {
    if (!a_2.b(this.connection).f())
    {
      long l1 = a_2.a(this.connection).getContentLength();

      long l2 = paramEvent.a();
      // A negative content length falls back to the event's count, e.g. -1 becomes 2048 when the
      // event reports 2048.
      if (l1 < 0L)
        l1 = l2;
      a_2.b(this.connection).c(l1);

      a_2.a(this.connection, a_2.b(this.connection));
    }
  }
}
