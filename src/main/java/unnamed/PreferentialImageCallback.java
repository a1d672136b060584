/*
 * Image load callback for TestPreferentialAdapter rows. When loading yields a drawable, it is
 * shown in the ImageView fixed at construction; a null result leaves that view untouched.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jalnovia.skycover.adapter.TestPreferentialAdapter;

/**
 * 网络图片回调接口实现
 */
public class PreferentialImageCallback implements ImageCallback {
    final TestPreferentialAdapter adapter;

    final ImageView imageView;

    public PreferentialImageCallback(TestPreferentialAdapter adapter, ImageView imageView) {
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
