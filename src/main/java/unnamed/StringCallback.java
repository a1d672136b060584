/*
 * Single-method callback that hands over a saved file's path as a string.
 */
package unnamed;

/**
 * Receives the path of the picture PhotoPicker saved for the user's pick.
 */
public interface StringCallback {

	public void onString(String path);
}
