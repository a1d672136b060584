/*
 * Puts a loaded Drawable into the owner's image view and makes that view visible. As a Runnable it
 * can be posted to the thread that owns the view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

class SetDrawableRunnable implements Runnable {
    final UiThreadDrawableCallback owner;
    final Drawable drawable;

    SetDrawableRunnable(UiThreadDrawableCallback owner, Drawable drawable) {
        this.owner = owner;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        owner.imageView.setImageDrawable(drawable);
        owner.imageView.setVisibility(View.VISIBLE);
    }
}
