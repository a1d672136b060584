/*
 * The approval flag is kept as a string. Parceling in both directions goes through
 * GsonParcelCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The reply of obtainApproveInfo; flag "1" means the user has approval records.
 */
public class ApproveInfo implements Parcelable {

	public static final Parcelable.Creator<ApproveInfo> CREATOR = new GsonParcelCreator<ApproveInfo>(ApproveInfo.class);
	public String flag;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		GsonParcelCreator.write(dest, this);
	}
}
