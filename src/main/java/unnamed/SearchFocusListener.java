/*
 * Shows ConvenienceFragment's clear button while the keyword input has focus and hides it when
 * focus leaves, using the fragment's package-visible clearButton field.
 */
package unnamed;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    final ConvenienceFragment fragment;

    SearchFocusListener(ConvenienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            fragment.clearButton.setVisibility(View.VISIBLE);
        } else {
            fragment.clearButton.setVisibility(View.GONE);
        }
    }
}
