package unnamed;

public interface StringCallback2 {

    /**
     * Receives one string result. Its content depends on the caller.
     */
    public void onResult(String result);
}
