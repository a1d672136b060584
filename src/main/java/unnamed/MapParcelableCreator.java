package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

final class MapParcelableCreator implements Parcelable.Creator<BusinessMapParams> {
	/**
	 * Only the map is restored, read with the class loader of HashMap.
	 */
	public BusinessMapParams createFromParcel(Parcel source) {
		BusinessMapParams openapiParcelable = new BusinessMapParams();
		openapiParcelable.map = source.readHashMap(HashMap.class
				.getClassLoader());
		return openapiParcelable;
	}

	public BusinessMapParams[] newArray(int size) {
		return null;
	}
}
