/*
 * Applies an asynchronously loaded ranking image as the background of its ImageView.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jalnovia.skycover.adapter.RankingListAdapter;

public class RankingImageCallback implements ImageCallback {


    final RankingListAdapter adapter;
    final ImageView imageView;

    public RankingImageCallback(RankingListAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    //实现回调函数
    @Override
    public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
        // A null drawable is ignored, so the view keeps whatever background it already had;
        // OrderImageCallback instead clears the background in that case.
        if (imageDrawable != null) {
            imageView.setBackgroundDrawable(imageDrawable);
        }
    }


}
