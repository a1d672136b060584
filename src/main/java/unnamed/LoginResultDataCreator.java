/*
 * Parcelable creator for LoginResultData. It rebuilds an instance through the constructor taking a
 * Parcel and a second argument, always null here, and allocates typed arrays for the framework to
 * fill.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnovia.tatacommunity.data.model.LoginResultData;

public final class LoginResultDataCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		// The untyped interface methods delegate to the typed ones below.
		return createLoginResult(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return newLoginResultArray(size);
	}

	public LoginResultData createLoginResult(Parcel parcel) {
		return new LoginResultData(parcel, null);
	}

	public LoginResultData[] newLoginResultArray(int size) {
		return new LoginResultData[size];
	}
}
