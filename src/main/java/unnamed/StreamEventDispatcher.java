/*
 * Delivers at most one terminal event, either completion or error, to the listeners registered so
 * far. The first notify call sets the dispatched flag and takes the listener list, clearing it, so
 * any later notify call does nothing. The flag is guarded by the instance lock and the list by its
 * own lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StreamEventDispatcher
{
  private ArrayList<com.networkbench.agent.impl.instrumentation.b.d> listeners = new ArrayList();
  private boolean dispatched = false;

  public boolean isDispatched()
  {
    synchronized (this)
    {
      return this.dispatched;
    }
  }

  public void addListener(com.networkbench.agent.impl.instrumentation.b.d paramListener)
  {
    synchronized (this.listeners)
    {
      this.listeners.add(paramListener);
    }
  }

  public void removeListener(com.networkbench.agent.impl.instrumentation.b.d paramListener)
  {
    synchronized (this.listeners)
    {
      this.listeners.remove(paramListener);
    }
  }

  public void notifyComplete(com.networkbench.agent.impl.instrumentation.b.c paramEvent)
  {
    // markDispatched returns the previous flag, so only the first caller sees false and goes on to
    // notify.
    if (!markDispatched())
    {
      // Callbacks run on a snapshot taken under the list lock but are called outside it, so a
      // callback can add or remove listeners without disturbing the iteration.
      Iterator localIterator = copyListeners().iterator();

      while (localIterator.hasNext())
      {
        com.networkbench.agent.impl.instrumentation.b.d localListener = (com.networkbench.agent.impl.instrumentation.b.d)localIterator.next();
        localListener.b(paramEvent);
      }
    }
  }

  public void notifyError(com.networkbench.agent.impl.instrumentation.b.c paramEvent)
  {
    if (!markDispatched())
    {
      Iterator localIterator = copyListeners().iterator();

      while (localIterator.hasNext())
      {
        com.networkbench.agent.impl.instrumentation.b.d localListener = (com.networkbench.agent.impl.instrumentation.b.d)localIterator.next();
        localListener.a(paramEvent);
      }
    }
  }

  private boolean markDispatched()
  {
    synchronized (this)
    {
      boolean bool = isDispatched();

      if (!bool)
        this.dispatched = true;
      return bool;
    }
  }

  private List<com.networkbench.agent.impl.instrumentation.b.d> copyListeners()
  {
    synchronized (this.listeners)
    {
      ArrayList localArrayList = new ArrayList(this.listeners);
      // Clearing drops the references once they are taken; a listener added afterwards stays in
      // the list but is never notified, because the flag is already set.
      this.listeners.clear();
      return localArrayList;
    }
  }
}
