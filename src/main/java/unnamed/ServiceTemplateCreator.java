/*
 * Creator behind BannerItem.CREATOR: createFromParcel builds a BannerItem through its Parcel
 * constructor, and newArray returns an array of the given size with every slot null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ServiceTemplateCreator implements Parcelable.Creator<BannerItem> {
    @Override
    public BannerItem createFromParcel(Parcel source) {
        return createTemplate(source);
    }

    @Override
    public BannerItem[] newArray(int size) {
        return newTemplateArray(size);
    }

    public BannerItem createTemplate(Parcel source) {
        return new BannerItem(source);
    }

    public BannerItem[] newTemplateArray(int size) {
        return new BannerItem[size];
    }
}
