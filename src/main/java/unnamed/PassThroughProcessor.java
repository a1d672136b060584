/*
 * Bitmap post-processor that returns its input unchanged, giving ImagePagerAdapter's display
 * options a processing step that leaves images as they are.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

class PassThroughProcessor implements BitmapProcessor {
    final ImagePagerAdapter owner;

    PassThroughProcessor(ImagePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        return bitmap;
    }
}
