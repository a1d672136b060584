/*
 * Parcelable set of three picture addresses for one ordered item, rebuilt from a parcel by
 * OrderRecordCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单记录：订单中一件商品的图片
 */
public class OrderRecord implements Parcelable {

	public String picUrl;
	public String picSmallUrl;
	public String originalBigPic;

	public static final Parcelable.Creator<OrderRecord> CREATOR = new OrderRecordCreator();

	public OrderRecord() {
	}

	/**
	 * Reads picUrl, picSmallUrl and originalBigPic in the order writeToParcel writes them, so both
	 * methods must change together.
	 */
	OrderRecord(Parcel in) {
		picUrl = in.readString();
		picSmallUrl = in.readString();
		originalBigPic = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(picUrl);
		dest.writeString(picSmallUrl);
		dest.writeString(originalBigPic);
	}
}
