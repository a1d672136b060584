/*
 * Creator behind ServiceItem.CREATOR: createFromParcel builds an item through the ServiceItem
 * Parcel constructor, and newArray returns an array of the given size with every slot null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ServiceItemCreator
        implements Parcelable.Creator<ServiceItem> {
    @Override
    public ServiceItem createFromParcel(Parcel source) {
        return createItem(source);
    }

    @Override
    public ServiceItem[] newArray(int size) {
        return newItemArray(size);
    }

    public ServiceItem createItem(Parcel source) {
        return new ServiceItem(source);
    }

    public ServiceItem[] newItemArray(int size) {
        return new ServiceItem[size];
    }
}
