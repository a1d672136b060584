/*
 * Callback that receives a latitude, a longitude and an address string.
 */
package unnamed;

public interface LocationCallback {
    public void onLocation(double lat, double lng, String _address);
}
