/*
 * Bridges a drawable loaded off the UI thread back to the UI: onDrawableLoaded wraps this callback
 * and the drawable in a SetDrawableRunnable and posts it to the view's activity. A view whose
 * context is not an Activity, such as one inflated with the application context, makes the cast
 * throw ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

class UiThreadDrawableCallback implements DrawableCallback {
    final ImageLoaderHelper helper;
    final View view;
    final ImageView imageView;

    UiThreadDrawableCallback(ImageLoaderHelper helper, View view, ImageView imageView) {
        this.helper = helper;
        this.view = view;
        this.imageView = imageView;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
        // The view's context must be an Activity. The drawable is posted to its UI thread because
        // views are only touched there.
        Activity activity = (Activity) view.getContext();
        activity.runOnUiThread(new SetDrawableRunnable(this, drawable));
    }
}
