/*
 * Callbacks for a task's start, finish, cancel and error, each given the NetworkTask concerned.
 */
package unnamed;

public abstract interface TaskListener
{
  public abstract void onStart(NetworkTask paramNetworkTask);

  public abstract void onFinish(NetworkTask paramNetworkTask);

  public abstract void onCancel(NetworkTask paramNetworkTask);

  public abstract void onError(NetworkTask paramNetworkTask);
}
