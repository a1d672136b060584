/*
 * Unparcels Notice objects: createFromParcel forwards to createItem, which runs Notice's Parcel
 * constructor, while newArray forwards to createArray to allocate an empty Notice array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class DataItemCreator implements Parcelable.Creator
{
	@Override
	public Notice createFromParcel(Parcel parcel)
	{
		return createItem(parcel);
	}

	@Override
	public Notice[] newArray(int size)
	{
		return createArray(size);
	}

	public Notice createItem(Parcel parcel)
	{
		return new Notice(parcel);
	}

	public Notice[] createArray(int size)
	{
		return new Notice[size];
	}
}
