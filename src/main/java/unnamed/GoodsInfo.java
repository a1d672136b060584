/*
 * Wraps a GoodsData holder and parcels four of its string fields, reading them back in the same
 * order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsInfo implements Parcelable  {
	
	/** 子节点整体数据部分 */
	public GoodsData subData = new GoodsData();
	
	public GoodsInfo(){}

	/**
	 * subData is already created by its field initializer before this body runs, so the reads
	 * assign straight into it.
	 */
	GoodsInfo(Parcel parcel) {
		subData.goodsPic = parcel.readString();
		subData.isAd = parcel.readString();
		subData.goodsBigPic = parcel.readString();
		subData.goodsSmallPic = parcel.readString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(subData.goodsPic);
		out.writeString(subData.isAd);
		out.writeString(subData.goodsBigPic);
		out.writeString(subData.goodsSmallPic);
	}

	public static final Parcelable.Creator<GoodsInfo> CREATOR = new GoodsInfoCreator();

	@Override
	public int describeContents() {
		return 0;
	}
}
