/*
 * Callback that PhotoPicker calls with the decoded Bitmap once an image has loaded.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {
	
	public void onBitmap(Bitmap bitmap);

}
