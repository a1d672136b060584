/*
 * Callback fired by PictureViewHolder with the tapped view and its adapter position.
 */
package unnamed;

import android.view.View;

public interface OnPictureClickListener {
    void onPictureClick(View view, int position);
}
