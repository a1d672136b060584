/*
 * A collected goods entry that is both Serializable and Parcelable. For Parcels, GsonParcelCreator
 * writes and reads it as JSON, so a new field travels without any parcel code changes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 收藏的商品
 */
public class GoodsCollectItem implements Serializable, Parcelable {

	/**
	 * A fixed serialVersionUID stops Java serialization from deriving one from the class shape.
	 * Adding a compatible field therefore does not make older serialized copies unreadable.
	 */
	private static final long serialVersionUID = 1L;
	public String goodsId;
	public String publishId;
	public String goodsTitle;
	public String subTitle;
	public String goodsSmallPic;
	public String price;
	public String nowPrice;

	public static final Parcelable.Creator<GoodsCollectItem> CREATOR = new GsonParcelCreator<GoodsCollectItem>(GoodsCollectItem.class);

	@Override
	public void writeToParcel(Parcel out, int flags) {
		GsonParcelCreator.write(out, this);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
