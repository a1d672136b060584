/*
 * Click listener for a title bar back control; a click finishes the activity that hosts the given
 * GlobalTitleBarFragment.
 */
package unnamed;

import android.view.View;

import com.jalnovia.skycover.global.GlobalTitleBarFragment;

public class TitleBarBackListener implements View.OnClickListener {
    final GlobalTitleBarFragment fragment;

    public TitleBarBackListener(GlobalTitleBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
