/*
 * Receives Baidu geocoding results for the address picker. Forward-geocode results have no effect.
 * A non-null reverse-geocode result stores its address on the activity and shows that address in
 * the activity's address view.
 */
package unnamed;

import com.jalnovia.skycover.activity.ChooseAddressFromMapActivity;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class MapReverseGeocodeListener implements OnGetGeoCoderResultListener {

    final ChooseAddressFromMapActivity activity;

    public MapReverseGeocodeListener(ChooseAddressFromMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Returning early and falling through have the same effect here, because nothing follows.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
            // errors are not handled; the address is updated regardless
        }
        // Only a null result stops here. A result carrying an error still reaches setAddress with
        // whatever getAddress returns.
        if (result == null) {
            return;
        }
        ChooseAddressFromMapActivity.setAddress(activity, result.getAddress());
        // The text is read back from the activity rather than from result, so the view always
        // shows the value that setAddress stored.
        ChooseAddressFromMapActivity.getAddressView(activity).setText(ChooseAddressFromMapActivity.getAddress(activity));
    }
}
