/*
 * Gives every TaskListener callback an empty body, so subclasses override only the events they
 * handle.
 */
package unnamed;

public abstract class AbstractTaskListener
  implements TaskListener
{
  public void onStart(NetworkTask paramNetworkTask)
  {
  }

  public void onFinish(NetworkTask paramNetworkTask)
  {
  }

  public void onCancel(NetworkTask paramNetworkTask)
  {
  }

  public void onError(NetworkTask paramNetworkTask)
  {
  }
}
