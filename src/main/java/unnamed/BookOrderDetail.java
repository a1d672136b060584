/*
 * writeToParcel passes the whole object to GsonParcelCreator.write and CREATOR rebuilds it, so the
 * public fields are what cross the Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The detail of one booked service order; the screen reads it from the Bundle as is.
 */
public class BookOrderDetail implements Parcelable {

	public static final Parcelable.Creator<BookOrderDetail> CREATOR = new GsonParcelCreator<BookOrderDetail>(BookOrderDetail.class);
	/** 订单状态说明，如"已预约" */
	public String orderStatusMean;
	/** 服务会话和服务人员，确认和评价时回传 */
	public String sessionId;
	public String staffId;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		GsonParcelCreator.write(dest, this);
	}
}
