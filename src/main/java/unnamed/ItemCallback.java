/*
 * Callback through which a selected PartnerAdInfo is handed to the listener.
 */
package unnamed;

public interface ItemCallback {
    public void onSelect(PartnerAdInfo item);
}
