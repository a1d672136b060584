/*
 * Click handler on the whole page view that, like PhotoClickListener, forwards to the adapter's
 * listener when one is set.
 */
package unnamed;

import android.view.View;

class ViewClickListener implements View.OnClickListener {
    final ImagePagerAdapter owner;

    ViewClickListener(ImagePagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onItemClick();
        }
    }
}
