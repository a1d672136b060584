/*
 * On touch, this records the panel as not shown and hides the panel and its hide button. Unlike
 * the hide-all listener, it makes the show-panel button VISIBLE.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalnovia.skycover.activity.ReleaseChatActivity;

public class ReleaseChatShowFaceTouchListener implements View.OnTouchListener {
  final ReleaseChatActivity activity;

  public ReleaseChatShowFaceTouchListener(ReleaseChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View arg0, MotionEvent arg1) {
    ReleaseChatActivity.setPanelShown(activity, false);
    ReleaseChatActivity.getPanelView(activity).setVisibility(View.GONE);
    ReleaseChatActivity.getShowPanelButton(activity).setVisibility(View.VISIBLE);
    ReleaseChatActivity.getHidePanelButton(activity).setVisibility(View.GONE);
    // false passes the touch on to the view.
    return false;
  }
}
