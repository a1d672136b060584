/*
 * Holds seven strings for an order summary and parcels all of them, orderTime through payType, in
 * one fixed order in writeToParcel and the Parcel constructor. CREATOR supplies
 * OrderSummaryCreator for unparcelling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单摘要对象
 */
public final class OrderSummary implements Parcelable {
	
	public String orderTime;// 下单时间
	public String orderId;// 订单编号
	public String goodsCount;// 商品数量
	public String goodsAmount;// 商品总价
	public String sendState;// 配送状态
	public String payState;// 支付状态
	public String payType;

	public static final Parcelable.Creator<OrderSummary> CREATOR = new OrderSummaryCreator();

	public OrderSummary() {
	}

	/**
	 * Reads the seven strings in writeToParcel's order; OrderBundle writes only the first six of
	 * these fields itself and never calls this constructor.
	 */
	OrderSummary(Parcel in) {
		orderTime = in.readString();
		orderId = in.readString();
		goodsCount = in.readString();
		goodsAmount = in.readString();
		sendState = in.readString();
		payState = in.readString();
		payType = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(orderTime);
		dest.writeString(orderId);
		dest.writeString(goodsCount);
		dest.writeString(goodsAmount);
		dest.writeString(sendState);
		dest.writeString(payState);
		dest.writeString(payType);
	}
}
