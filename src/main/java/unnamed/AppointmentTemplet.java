/*
 * A service template with a public id and name. Both parcel directions go through
 * GsonParcelCreator, and describeContents returns 0 because no file descriptors are written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A service template (type) of the appointment screen.
 */
public class AppointmentTemplet implements Parcelable {

	public static final Parcelable.Creator<AppointmentTemplet> CREATOR = new GsonParcelCreator<AppointmentTemplet>(AppointmentTemplet.class);
	public String templetId;
	public String templetName;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		GsonParcelCreator.write(dest, this);
	}
}
