/*
 * Handles the button on GiftFragment's prize box empty view by starting SurpriseHtmlDetail with a
 * plain Intent through the fragment's host Activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalnovia.skycover.activity.SurpriseHtmlDetail;

class SurpriseClickListener implements View.OnClickListener {
    final GiftFragment fragment;

    SurpriseClickListener(GiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent giftIntent = new Intent(fragment.getActivity(),SurpriseHtmlDetail.class);
        fragment.getActivity().startActivity(giftIntent);
    }
}
