/*
 * Base for cloneable tasks that keep a lazily created list of listeners; prepare and cancel do
 * nothing here.
 */
package unnamed;

import java.util.ArrayList;

public abstract class NetworkTask
  implements Cloneable
{
  /**
   * Stays null until the first addListener, so a task with no listeners allocates no list.
   */
  ArrayList<TaskListener> listeners = null;

  public void prepare()
  {
  }

  public void cancel()
  {
  }

  public void addListener(TaskListener paramTaskListener)
  {
    if (this.listeners == null)
      this.listeners = new ArrayList();
    this.listeners.add(paramTaskListener);
  }

  public NetworkTask copy() {
    try {
      NetworkTask localNetworkTask = (NetworkTask)super.clone();
      if (this.listeners != null)
      {
        ArrayList localArrayList1 = this.listeners;

        // The copy gets its own list holding the same listener objects, so adding to one task's
        // list leaves the other's unchanged.
        ArrayList localArrayList2 = localNetworkTask.listeners = new ArrayList();

        int i = localArrayList1.size();

        for (int j = 0; j < i; j++) {
          localArrayList2.add(localArrayList1.get(j));
        }
      }
      return localNetworkTask;
    }
    catch (CloneNotSupportedException localCloneNotSupportedException)
    {
    }

    // Reached only if clone throws, which the Cloneable declaration on this class rules out.
    throw new AssertionError();
  }

  public Object clone()
  {
    return copy();
  }
}
