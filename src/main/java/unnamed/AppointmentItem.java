/*
 * One booked service order: order id, booking time, goods count, status meaning, payment amount
 * and status, the template's name and picture, and the service item's name, description, price,
 * unit and picture. Every value is a string; amounts and counts are kept as text and never parsed
 * here. There are getters but no setters, so values are filled from outside, for example through
 * CREATOR. serviceItemPicture can also be reached directly because it is public. Both parcel
 * directions go through GsonParcelCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One booked service order of the appointment list.
 */
public class AppointmentItem implements Parcelable {

	public static final Parcelable.Creator<AppointmentItem> CREATOR = new GsonParcelCreator<AppointmentItem>(AppointmentItem.class);
	private String orderId;
	private String bookTime;
	private String goodsCount;
	private String orderStatusMean;
	private String payMoney;
	private String payStatusCode;
	private String payStatusDes;
	private String templetName;
	private String templetPicture;
	private String serviceItemName;
	private String serviceItemDes;
	private String serviceItemPrice;
	private String serviceItemUnit;
	public String serviceItemPicture;

	public String getOrderId() {
		return orderId;
	}

	public String getBookTime() {
		return bookTime;
	}

	public String getGoodsCount() {
		return goodsCount;
	}

	public String getOrderStatusMean() {
		return orderStatusMean;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public String getPayStatusCode() {
		return payStatusCode;
	}

	public String getPayStatusDes() {
		return payStatusDes;
	}

	public String getTempletName() {
		return templetName;
	}

	public String getTempletPicture() {
		return templetPicture;
	}

	public String getServiceItemName() {
		return serviceItemName;
	}

	public String getServiceItemDes() {
		return serviceItemDes;
	}

	public String getServiceItemPrice() {
		return serviceItemPrice;
	}

	public String getServiceItemUnit() {
		return serviceItemUnit;
	}

	public String getServiceItemPicture() {
		return serviceItemPicture;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		GsonParcelCreator.write(dest, this);
	}
}
