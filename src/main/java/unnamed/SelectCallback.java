/*
 * Generic listener, so each dialog passes its own item type.
 */
package unnamed;

/**
 * Called by the radio dialogs with the item the user picked (null when nothing was picked).
 */
public interface SelectCallback<T> {

    void onSelected(T data);
}
