/*
 * Single-method callback with no arguments, so the receiver is not told which page was tapped.
 */
package unnamed;

/**
 * Tap on a page of the image pager (the picture or its frame).
 */
public interface ItemClickCallback {
	void onItemClick();
}
