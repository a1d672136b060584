/*
 * Runnable that sends a JSON array, tagged with a session id and the mobileDiagnosticsData kind,
 * through the object j.a returns for the context.
 */
package unnamed;

import android.content.Context;

import com.networkbench.agent.impl.e.j;

import java.io.InterruptedIOException;

import org.json.JSONArray;

public class DiagnosticsUploadTask
  implements Runnable
{
  final String sessionId;
  final com.networkbench.agent.impl.a.d collector;
  final Context context;
  final JSONArray payload;

  public DiagnosticsUploadTask(com.networkbench.agent.impl.a.d paramCollector, Context paramContext, String paramString, JSONArray paramJSONArray)
  {
    this.collector = paramCollector;
    this.context = paramContext;
    this.sessionId = paramString;
    this.payload = paramJSONArray;
  }

  public void run()
  {
    try
    {
      // The array is turned into a string when run executes, not at construction, so changes made
      // to it before then are what gets sent.
      j.a(this.context).a(this.context, j.b.mobileDiagnosticsData, this.sessionId, this.payload.toString());
    }
    catch (InterruptedIOException localInterruptedIOException)
    {
      // Each listed checked failure only prints its stack trace and run returns normally;
      // unchecked exceptions are not caught here and reach the executing thread.
      localInterruptedIOException.printStackTrace();
    }
    catch (com.networkbench.agent.impl.b.r localException)
    {
      localException.printStackTrace();
    }
    catch (com.networkbench.agent.impl.b.m_2 localException)
    {
      localException.printStackTrace();
    }
    catch (com.networkbench.agent.impl.b.o localException)
    {
      localException.printStackTrace();
    }
    catch (com.networkbench.agent.impl.b.l localException)
    {
      localException.printStackTrace();
    }
  }
}
