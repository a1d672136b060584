/*
 * Handles a tap on a community in the result list of the community query screen. The tapped
 * CellInfo's cellid is stored on the activity, and then one of two paths runs depending on the
 * activity's type. Type 1 puts the community name in the application object, opens
 * PersonInfoActivity with it and closes this screen. Any other type saves the chosen community,
 * launches bind-user and user-community requests through the activity, and then either launches a
 * city-community request (typeXq 4) or restarts MainActivity in a fresh task. All shared state is
 * read and written through the activity's static accessors.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.TCApplication;
import com.jalnovia.skycover.activity.MainActivity;
import com.jalnovia.skycover.activity.PersonInfoActivity;
import com.jalnovia.skycover.activity.QueryCommunitiesByNameOrByCoordinateActivity;

public class CommunityItemClickListener implements AdapterView.OnItemClickListener {
  final QueryCommunitiesByNameOrByCoordinateActivity activity;

  public CommunityItemClickListener(QueryCommunitiesByNameOrByCoordinateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
    // The list item at the tapped position is cast to CellInfo. A null item makes the whole click
    // do nothing.
    CellInfo file = (CellInfo) QueryCommunitiesByNameOrByCoordinateActivity.getResultList(activity).getItemAtPosition(position);
    if (file != null) {
      // The cell id is stored first, because the save call and every request below read it back
      // through getCellId.
      QueryCommunitiesByNameOrByCoordinateActivity.setCellId(activity, file.cellid);
      if (QueryCommunitiesByNameOrByCoordinateActivity.getType(activity) == 1) {
        ((TCApplication) activity.getApplicationContext()).setAddress(file.cellname);
        Intent intent1 = new Intent(QueryCommunitiesByNameOrByCoordinateActivity.getContext(activity), PersonInfoActivity.class);
        intent1.putExtra("CommName", file.cellname);
        intent1.putExtra("type", 1);
        activity.startActivity(intent1);
        activity.finish();
      } else {
        AppUtils.saveChoseCommunity(QueryCommunitiesByNameOrByCoordinateActivity.getContext(activity), file.cellname, QueryCommunitiesByNameOrByCoordinateActivity.getCellId(activity));
        // userId is held only for the null-or-empty test further down. The bind request fetches
        // its own value through getUserIdOrEmpty.
        String userId = AppUtils.getUserId(QueryCommunitiesByNameOrByCoordinateActivity.getContext(activity));

        activity.launchRequest(RequestFactory.bindUserRequest(AppUtils.getUserIdOrEmpty(QueryCommunitiesByNameOrByCoordinateActivity.getContext(activity))));
        String cityId = AppUtils.getCityId(QueryCommunitiesByNameOrByCoordinateActivity.getContext(activity));
        // Only type 0 clears the message flag, by saving an empty string. Other types that are not
        // 1 leave the flag as it is.
        if (QueryCommunitiesByNameOrByCoordinateActivity.getType(activity) == 0) {
          AppUtils.saveMessageFlag("", activity);
        }
        // Both branches send the same request and show the same loading indicator. A null or empty
        // user id is sent as "".
        if (!"".equals(userId) && userId != null) {
          activity.launchRequest(RequestFactory.userCommunityRequest(userId, QueryCommunitiesByNameOrByCoordinateActivity.getCellId(activity)));
          activity.onLoadingIndicatorShow(LoadingType.INIT_DATA);
        } else {
          activity.launchRequest(RequestFactory.userCommunityRequest("", QueryCommunitiesByNameOrByCoordinateActivity.getCellId(activity)));
          activity.onLoadingIndicatorShow(LoadingType.INIT_DATA);
        }
        // With typeXq 4 this screen stays open and only a city-community request is added. Any
        // other value leaves for MainActivity.
        if (QueryCommunitiesByNameOrByCoordinateActivity.getTypeXq(activity) == 4) {
          activity.launchRequest(RequestFactory.cityCommunityRequest(cityId, QueryCommunitiesByNameOrByCoordinateActivity.getCellId(activity)));
        } else {
          Intent intent2 = new Intent(QueryCommunitiesByNameOrByCoordinateActivity.getContext(activity), MainActivity.class);
          // NEW_TASK together with CLEAR_TASK empties the current task, so MainActivity becomes
          // its root and Back cannot return here.
          intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          activity.startActivity(intent2);
          // This call comes straight after startActivity so the custom transition applies to this
          // switch.
          activity.overridePendingTransition(2131034141, 2131034142);
          activity.finish();
        }
      }
    }
  }
}
