/*
 * Receives a loaded image for a list row and sets it as the held ImageView's background. A null
 * drawable leaves the current background unchanged, and the URL argument is not used.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jalnovia.skycover.adapter.ListviewAdapter;

public class ListImageCallback implements ImageCallback {
    final ListviewAdapter adapter;
    final ImageView imageView;


    public ListImageCallback(final ListviewAdapter adapter, final ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
        if (imageDrawable != null)
            imageView.setBackgroundDrawable(imageDrawable);
    }
}
