/*
 * Updates the chosen location once the map stops moving. The map centre's longitude and latitude
 * are stored on the activity, then a reverse geocode for that point is started. The geocoder
 * returns the address asynchronously to its result listener.
 */
package unnamed;

import com.jalnovia.skycover.activity.ChooseAddressFromMapActivity;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

public class ChooseAddressMapStatusListener implements BaiduMap.OnMapStatusChangeListener {

    final ChooseAddressFromMapActivity activity;

    public ChooseAddressMapStatusListener(ChooseAddressFromMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        ChooseAddressFromMapActivity.setLongitude(this.activity, mapStatus.target.longitude);
        ChooseAddressFromMapActivity.setLatitude(this.activity, mapStatus.target.latitude);
        ChooseAddressFromMapActivity.getGeoCoder(this.activity).reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
    }

    /**
     * Start and in-progress changes are ignored, so geocoding runs once per finished move rather
     * than on every frame.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }
}
