/*
 * Single-method callback that receives an untyped object when something is confirmed.
 */
package unnamed;

public interface ConfirmCallback {
    public void onConfirm(Object obj);
}
