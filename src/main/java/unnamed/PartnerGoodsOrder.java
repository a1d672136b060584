/*
 * Parcels a partner order. It writes the PartnerOrderInfo header as six strings, then the goods
 * count, then eight strings for each OrderGoodsItem. writeToParcel and the constructor encode
 * these fields by hand instead of calling the nested types' own Parcelable code. This class writes
 * sendCode before sendCompany, the reverse of PartnerOrderInfo.writeToParcel, so the two layouts
 * can't be swapped for each other.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 厂家订单对象
 */
public class PartnerGoodsOrder implements Parcelable {

	/**
	 * Created up front so the Parcel constructor can fill them; writeToParcel needs both non-null,
	 * also after setSubData or setSubList.
	 */
	public PartnerOrderInfo subData = new PartnerOrderInfo();
	public List<OrderGoodsItem> subList = new ArrayList<OrderGoodsItem>();

	public static final Parcelable.Creator<PartnerGoodsOrder> CREATOR = new PartnerGoodsOrderCreator();

	public PartnerGoodsOrder() {
	}

	PartnerGoodsOrder(Parcel in) {
		subData.partnerId = in.readString();
		subData.partnerName = in.readString();
		subData.partnerAmount = in.readString();
		subData.partnerFreight = in.readString();
		// A null written for sendCode or sendCompany reads back as null and replaces
		// PartnerOrderInfo's "" initializers.
		subData.sendCode = in.readString();
		subData.sendCompany = in.readString();
		// Reads the item count, then one block of eight strings per item, in writeToParcel's
		// per-item order.
		int size = in.readInt();
		for (int i = 0; i < size; i++) {
			// Appends and then fills through get(i), relying on subList starting empty. Example: a
			// count of 3 consumes 24 strings after the int.
			subList.add(new OrderGoodsItem());
			subList.get(i).publishId = in.readString();
			subList.get(i).goodsId = in.readString();
			subList.get(i).price = in.readString();
			subList.get(i).count = in.readString();
			subList.get(i).title = in.readString();
			subList.get(i).goodsPic = in.readString();
			subList.get(i).goodsSmallPic = in.readString();
			subList.get(i).originalBigPic = in.readString();
		}
	}

	public PartnerOrderInfo getSubData() {
		return subData;
	}

	public void setSubData(PartnerOrderInfo subData) {
		this.subData = subData;
	}

	public List<OrderGoodsItem> getSubList() {
		return subList;
	}

	public void setSubList(List<OrderGoodsItem> subList) {
		this.subList = subList;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(subData.partnerId);
		dest.writeString(subData.partnerName);
		dest.writeString(subData.partnerAmount);
		dest.writeString(subData.partnerFreight);
		dest.writeString(subData.sendCode);
		dest.writeString(subData.sendCompany);
		// Writes the item count, then eight strings per goods item, in the order the constructor reads them.
		dest.writeInt(subList.size());
		for (int i = 0; i < subList.size(); i++) {
			dest.writeString(subList.get(i).publishId);
			dest.writeString(subList.get(i).goodsId);
			dest.writeString(subList.get(i).price);
			dest.writeString(subList.get(i).count);
			dest.writeString(subList.get(i).title);
			dest.writeString(subList.get(i).goodsPic);
			dest.writeString(subList.get(i).goodsSmallPic);
			dest.writeString(subList.get(i).originalBigPic);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
