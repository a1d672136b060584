package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The detail of one booked service order; the screen reads it from the Bundle as is.
 */
public class BookOrderDetail implements Parcelable {

	public static final Parcelable.Creator<BookOrderDetail> CREATOR = new GsonParcelCreator<BookOrderDetail>(BookOrderDetail.class);

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		GsonParcelCreator.write(dest, this);
	}
}
