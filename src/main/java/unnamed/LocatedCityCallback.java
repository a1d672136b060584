/*
 * Single-method callback through which a string result is handed back to its caller.
 */
package unnamed;

public interface LocatedCityCallback {

    /**
     * Receives one string result. Its content depends on the caller.
     */
    public void onResult(String result);
}
