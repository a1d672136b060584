/*
 * Parcelable creator for ContactGroupInfo: createFromParcel passes the Parcel to
 * ContactGroupInfo's Parcel constructor, and newArray allocates an empty array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ContactInfoCreator implements Parcelable.Creator<ContactGroupInfo> {

	@Override
	public ContactGroupInfo createFromParcel(Parcel source) {
		return new ContactGroupInfo(source);
	}

	@Override
	public ContactGroupInfo[] newArray(int size) {
		return new ContactGroupInfo[size];
	}

}
