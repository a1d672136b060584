/*
 * Parcelable record that hands all parceling to GsonParcelCreator. writeToParcel calls its static
 * write, and the CREATOR built for this class reads instances back, so the two sides must agree on
 * the format.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A community with its position and the number of its users.
 */
public class CommPopularity implements Parcelable {

	public static final Parcelable.Creator<CommPopularity> CREATOR = new GsonParcelCreator<CommPopularity>(CommPopularity.class);
	public String listTitle;
	public String bound;
	public String latitude;
	public String longitude;
	public String userCount;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		GsonParcelCreator.write(dest, this);
	}
}
