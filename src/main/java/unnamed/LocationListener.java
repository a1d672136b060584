/*
 * Receives location fixes and copies latitude, longitude and address into the shared application
 * object. When the fix names a city, it saves the city and posts an ApplicationTaskRunner for it
 * on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jalnovia.skycover.TCApplication;

/**
 * 定位结果：经纬度、地址存入 TCApplication，城市名存为定位城市（AppUtils.getLocation，启动页和引导页据此选城市），
 * 并交给当前页面登记的 TCApplication.globalCallback（在主线程）
 */
public class LocationListener implements BDLocationListener {

	final TCApplication app;

	public LocationListener(TCApplication app) {
		this.app = app;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A failed fix arrives as null and changes nothing.
		if (location == null) {
			return;
		}
		// Coordinates and address are stored even when the fix has no city.
		app.setLatitude(location.getLatitude());
		app.setLongitude(location.getLongitude());
		app.setAddress(location.getAddrStr());
		// cityName is not set here: the app keeps the cart count in it.
		if (location.getCity() != null) {
			AppUtils.saveLocation(app, location.getCity());
			// Posting through the main looper runs the runner on the UI thread, whatever thread
			// delivered the fix.
			new Handler(Looper.getMainLooper()).post(new ApplicationTaskRunner(app, location.getCity()));
		}
	}
}
