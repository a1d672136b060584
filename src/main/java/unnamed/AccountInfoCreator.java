/*
 * Rebuilds AccountInfo objects by handing the Parcel to their Parcel constructor, and allocates
 * typed arrays for the Parcelable framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class AccountInfoCreator implements Parcelable.Creator<AccountInfo> {

	@Override
	public AccountInfo createFromParcel(Parcel source) {
		return new AccountInfo(source);
	}

	@Override
	public AccountInfo[] newArray(int size) {
		return new AccountInfo[size];
	}

}
