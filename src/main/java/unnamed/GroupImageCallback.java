/*
 * Image load callback that puts a loaded drawable into the ImageView given at construction. A null
 * drawable leaves the view's current image unchanged.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jalnovia.skycover.adapter.TestGroudAdapter;

/**
 * 网络图片回调接口实现
 */
public class GroupImageCallback implements ImageCallback {
    final TestGroudAdapter adapter;

    final ImageView imageView;

    public GroupImageCallback(TestGroudAdapter adapter, ImageView imageView) {
        this.adapter = adapter;

        this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String path) {
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }
}
