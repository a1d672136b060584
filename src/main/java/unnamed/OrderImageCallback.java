/*
 * Receives an asynchronously loaded order image and sets it as the background of the ImageView
 * this callback was created for.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jalnovia.skycover.adapter.MyGoodsOrdersListAdapter;

public class OrderImageCallback implements ImageCallback {

    final MyGoodsOrdersListAdapter adapter;
    final ImageView imageView;

    public OrderImageCallback(MyGoodsOrdersListAdapter myGoodsOrdersListAdapter, ImageView imageView) {
        this.adapter = myGoodsOrdersListAdapter;
        this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
        // A null drawable clears the background, so the view does not keep showing an earlier
        // image.
        if (imageDrawable != null) {
            imageView.setBackgroundDrawable(imageDrawable);
        } else {
            imageView.setBackgroundDrawable(null);
        }
    }
}
