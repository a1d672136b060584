/*
 * Image-load callback that applies a loaded drawable to one ImageView as its background, not as
 * its image source.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jalnovia.skycover.activity.MyGoodsOrderDetailActivity;

public class ImageBackgroundCallback implements ImageCallback {

    final MyGoodsOrderDetailActivity orderDetailActivity;
    final ImageView imageView;

    public ImageBackgroundCallback(MyGoodsOrderDetailActivity activity, ImageView view) {
        orderDetailActivity = activity;
        this.imageView = view;
    }

    @Override
    public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
        // A null drawable leaves the current background in place; imageUrl is never compared, so
        // any result that reaches this callback is applied.
        if (imageDrawable != null)
            imageView.setBackgroundDrawable(imageDrawable);
    }

}
