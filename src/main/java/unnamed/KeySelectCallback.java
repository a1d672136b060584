package unnamed;

/**
 * Receives the DoorLockInfo that was bound to the clicked row's listener.
 */
public interface KeySelectCallback {

    /**
     * Called when a key is selected
     */
    public void onKeySelected(DoorLockInfo info);
}
