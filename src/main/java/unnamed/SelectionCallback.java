/*
 * Callback through which a chosen SecondLevelType is reported to a listener.
 */
package unnamed;

public interface SelectionCallback {

    void onItemSelected(SecondLevelType type);
}
