package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.animation.Animation;

import com.jalnovia.skycover.activity.QueryCommunitiesByNameOrByCoordinateActivity;
import com.jalnovia.skycover.activity.SplashActivity;

public class SplashAnimationListener implements Animation.AnimationListener {

	final SplashActivity activity;
	
	public SplashAnimationListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		UpdateChecker.init(SplashActivity.getContext(activity));
		
		SharedPreferences sp = activity.getSharedPreferences("iFirstInstall", Context.MODE_PRIVATE);
		String isFirstInstall = sp.getString("flag", "");
		if ("yes".equals(isFirstInstall)) {
			if (!AppUtils.getCityId(activity).equals("") && !AppUtils.getChoseCommunityId(activity).equals("")) {
				SplashActivity.triggerGoToNextPage(activity);
			} else {
				String cityName = AppUtils.getLocation(activity);
				String cityId = AppUtils.getCityIdByName(activity, cityName);
				
				Intent intent = new Intent(activity, QueryCommunitiesByNameOrByCoordinateActivity.class);
				intent.putExtra("city_id", cityId);
				intent.putExtra("city_name", cityName);
				activity.startActivity(intent);

				// The splash activity finishes here so the back button does not return to it.
				activity.finish();
			}
		} else {
			activity.goToGuide();
		}
	}

}
