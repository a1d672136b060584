/*
 * Click listener tied to an ImagePreviewActivity, which its constructor stores once in a final
 * field.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.image.ImagePreviewActivity;

public class ImagePreviewClickListener implements View.OnClickListener {
    final ImagePreviewActivity activity;

    public ImagePreviewClickListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
