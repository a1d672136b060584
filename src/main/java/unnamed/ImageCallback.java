/*
 * Callback that receives a loaded Drawable together with the URL it was requested for.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageCallback {
	
	public void onImageLoaded(Drawable drawable, String imageUrl);
}
