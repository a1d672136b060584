/*
 * Builds OrderGoodsItem objects from a Parcel: createFromParcel hands the parcel to createItem,
 * which calls OrderGoodsItem's Parcel constructor, and newArray goes through createArray to
 * allocate an empty array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Untyped Creator; the covariant return types still yield OrderGoodsItem objects.
 */
final class GoodsItemCreator implements Parcelable.Creator {

	@Override
	public OrderGoodsItem createFromParcel(Parcel source) {
		return createItem(source);
	}

	@Override
	public OrderGoodsItem[] newArray(int size) {
		return createArray(size);
	}

	public OrderGoodsItem createItem(Parcel source) {
		return new OrderGoodsItem(source);
	}

	public OrderGoodsItem[] createArray(int size) {
		return new OrderGoodsItem[size];
	}
}
