/*
 * Holds the photo and loading views found in one page layout, so a recycled page skips the view
 * lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import uk.co.senab.photoview.PhotoView;

class PhotoViewHolder {
    PhotoView photoView;
    ProgressBar progressBar;

    PhotoViewHolder(View view) {
        photoView = (PhotoView) view.findViewById(R.id.photo_view);
        progressBar = (ProgressBar) view.findViewById(R.id.loading);
    }
}
