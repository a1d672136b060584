/*
 * Parcels an order summary together with its list of order records. writeToParcel writes six of
 * the summary's strings, then the list size, then three picture strings for each record. The
 * Parcel constructor reads the same sequence into the subData and subList that the field
 * initializers already created. No other fields cross the parcel, so payType comes back null and
 * each other OrderRecord field holds whatever OrderRecord's no-arg constructor sets.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单捆绑包：订单摘要及订单记录列表
 */
public class OrderBundle implements Parcelable {

	/**
	 * Created up front so the Parcel constructor can assign into subData and append to subList;
	 * writeToParcel needs both non-null, also after the setters run.
	 */
	public OrderSummary subData = new OrderSummary();
	public List<OrderRecord> subList = new ArrayList<OrderRecord>();

	public static final Parcelable.Creator<OrderBundle> CREATOR = new OrderBundleCreator();

	public OrderBundle() {
	}

	/**
	 * Mirrors writeToParcel: six summary strings, then the record count and three picture strings
	 * per record.
	 */
	OrderBundle(Parcel in) {
		subData.orderTime = in.readString();
		subData.orderId = in.readString();
		subData.goodsCount = in.readString();
		subData.goodsAmount = in.readString();
		subData.sendState = in.readString();
		subData.payState = in.readString();
		// A count of 0 leaves subList empty. Example: with two records the read takes six strings,
		// one int, then six more strings.
		int size = in.readInt();
		for(int i = 0; i < size; i++){
			// Each record is appended and then filled through get(i); this relies on subList
			// starting empty, so index i is the record just added.
			subList.add(new OrderRecord());
			subList.get(i).picUrl = in.readString();
			subList.get(i).picSmallUrl = in.readString();
			subList.get(i).originalBigPic = in.readString();
		}
	}

	public OrderSummary getSubData() {
		return subData;
	}

	public void setSubData(OrderSummary subData) {
		this.subData = subData;
	}

	public List<OrderRecord> getSubList() {
		return subList;
	}

	public void setSubList(List<OrderRecord> subList) {
		this.subList = subList;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(subData.orderTime);
		dest.writeString(subData.orderId);
		dest.writeString(subData.goodsCount);
		dest.writeString(subData.goodsAmount);
		dest.writeString(subData.sendState);
		dest.writeString(subData.payState);
		// The record count, then only the three picture fields of each OrderRecord go into the parcel here.
		dest.writeInt(subList.size());
		for(int i = 0; i < subList.size(); i++){
			dest.writeString(subList.get(i).picUrl);
			dest.writeString(subList.get(i).picSmallUrl);
			dest.writeString(subList.get(i).originalBigPic);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
