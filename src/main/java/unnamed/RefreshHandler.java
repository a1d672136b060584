/*
 * Handler that applies refresh messages to a PersonalCenterFragment on the looper of the thread
 * that created it. A message with what 2 rereads the stored role code and updates the role
 * buttons; 0 and 1 both show the new-message badge. Other values are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RefreshHandler extends Handler {
    final PersonalCenterFragment fragment;
    
    RefreshHandler(PersonalCenterFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 2:
            // This is the same role test as in showLoggedInState, but the buttons are not reset
            // first, so a button already shown stays shown.
            fragment.roleCode = ActivityUtils.getRole(fragment.getActivity());
            if (ActivityUtils.isFlagSet(fragment.roleCode, 0)
                    || ActivityUtils.isFlagSet(fragment.roleCode, 1)
                    || ActivityUtils.isFlagSet(fragment.roleCode, 2)
                    || ActivityUtils.isFlagSet(fragment.roleCode, 3)
                    || ActivityUtils.isFlagSet(fragment.roleCode, 4)
                    || (fragment.roleCode.length() > 6 && ActivityUtils.isFlagSet(fragment.roleCode, 6)))
            {
                fragment.propertyButton.setVisibility(View.GONE);
                fragment.propertyButton.setText("物业");
            }
            if (ActivityUtils.isFlagSet(fragment.roleCode, 5)) {
                fragment.ownerButton.setVisibility(View.VISIBLE);
                fragment.ownerButton.setText("业主");
            }
            break;
        case 1:
            fragment.newMessageBadge.setVisibility(View.VISIBLE);
            break;
        case 0:
            fragment.newMessageBadge.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }
}
