/*
 * Carries a map of form fields: writeToParcel writes it with Parcel.writeMap, and
 * MapParcelableCreator rebuilds the object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * The form fields of a new or edited business, carried in a Request as a Parcelable.
 */
public class BusinessMapParams implements Parcelable {

	public static final Parcelable.Creator<BusinessMapParams> CREATOR = new MapParcelableCreator();
	public HashMap<String, String> map;

	public BusinessMapParams() {
	}

	public BusinessMapParams(Map<String, String> map) {
		// The given map is copied, so later changes to the caller's map do not reach the request;
		// a null map throws NullPointerException.
		this.map = new HashMap<String, String>(map);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeMap(map);
	}
}
