/*
 * Opens ImagePreviewActivity at the tapped position over the fragment's full-size picture URLs.
 * Nothing happens while that array is null or empty, as before the detail reply arrives.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.image.ImagePreviewActivity;

class PictureClickListener implements OnPictureClickListener {
    final RentInfoDetailFragment fragment;

    PictureClickListener(RentInfoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPictureClick(View view, int position) {
        if (fragment.pictureUrls != null && fragment.pictureUrls.length > 0) {
            ImagePreviewActivity.start(fragment.getActivity(),
                    position, fragment.pictureUrls);
        }
    }
}
