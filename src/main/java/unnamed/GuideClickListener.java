/*
 * Handles the go button on the last guide page and picks the next screen from the "iFirstInstall"
 * preferences. If "downloadflag" is set, it clears the flag and opens MainActivity. Otherwise it
 * stores "flag" = "yes" and then opens one of two screens. Community search for the located city
 * opens when the guide came from SplashActivity, and SettingActivity opens otherwise. The guide
 * activity finishes on every path.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.jalnovia.skycover.activity.MainActivity;
import com.jalnovia.skycover.activity.QueryCommunitiesByNameOrByCoordinateActivity;
import com.jalnovia.skycover.activity.SettingActivity;

class GuideClickListener implements View.OnClickListener {
    final GuidePagerAdapter pagerAdapter;


    GuideClickListener(final GuidePagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View v) {
        // MODE_PRIVATE keeps this preferences file readable only by the app itself.
        SharedPreferences  perferences = pagerAdapter.activity.getSharedPreferences("iFirstInstall", Activity.MODE_PRIVATE);
        // 如果是从下载进来的
        if (perferences.getBoolean("downloadflag", false)) {
            // 保存文件
            perferences.edit().putBoolean("downloadflag", false).commit();
            // downloadflag was cleared with a synchronous commit just above, so the next pass
            // through the guide takes the other branch.
            pagerAdapter.activity.startActivity(new Intent(pagerAdapter.activity, MainActivity.class));

        } else {
            // 保存文件
            pagerAdapter.activity.getSharedPreferences("iFirstInstall", Activity.MODE_PRIVATE).edit().putString("flag", "yes").commit();
            // 判断是从哪个activity过来的，如果是splashactivity就去选择小区，否则进入设置
            if (pagerAdapter.activity.getIntent().getStringExtra("Activity").equals("SplashActivity")) {
                // Reached only when the launching intent's "Activity" extra equals
                // "SplashActivity"; a missing extra makes that equals call throw
                // NullPointerException. The located city name is converted to an id, and both go
                // to the search screen as "city_id" and "city_name".
                String cityName = AppUtils.getLocation(pagerAdapter.activity);
                String cityId = AppUtils.getCityIdByName(pagerAdapter.activity, cityName);
                Intent intent = new Intent(pagerAdapter.activity, QueryCommunitiesByNameOrByCoordinateActivity.class);
                intent.putExtra("city_id", cityId);
                intent.putExtra("city_name", cityName);
                pagerAdapter.activity.startActivity(intent);
            } else {
                pagerAdapter.activity.startActivity(new Intent(pagerAdapter.activity, SettingActivity.class));
            }

        }
        // Finishing here on every path removes the guide from the back stack, so Back does not
        // return to it.
        pagerAdapter.activity.finish();
    }

}
