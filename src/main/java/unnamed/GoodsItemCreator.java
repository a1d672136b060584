package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped Creator; the covariant return types still yield GoodsItem2 objects.
 */
final class GoodsItemCreator implements Parcelable.Creator {

	@Override
	public GoodsItem2 createFromParcel(Parcel source) {
		return createItem(source);
	}

	@Override
	public GoodsItem2[] newArray(int size) {
		return createArray(size);
	}

	public GoodsItem2 createItem(Parcel source) {
		return new GoodsItem2(source);
	}

	public GoodsItem2[] createArray(int size) {
		return new GoodsItem2[size];
	}
}
