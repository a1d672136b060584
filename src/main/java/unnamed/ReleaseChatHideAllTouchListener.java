/*
 * On any touch, this marks the panel as not shown on ReleaseChatActivity. It also sets the panel
 * view and both its show and hide buttons to GONE.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.jalnovia.skycover.activity.ReleaseChatActivity;

public class ReleaseChatHideAllTouchListener implements View.OnTouchListener {
  final ReleaseChatActivity activity;

  public ReleaseChatHideAllTouchListener(ReleaseChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View arg0, MotionEvent arg1) {
    ReleaseChatActivity.setPanelShown(activity, false);
    ReleaseChatActivity.getPanelView(activity).setVisibility(View.GONE);
    ReleaseChatActivity.getShowPanelButton(activity).setVisibility(View.GONE);
    ReleaseChatActivity.getHidePanelButton(activity).setVisibility(View.GONE);
    // Returning false leaves the event unconsumed, so the touched view still handles it.
    return false;
  }
}
