/*
 * Holds the details of one gift as six private strings with getters and setters, and moves them
 * across Android Parcels through GiftInfoCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 礼品信息类
 **/
public class GiftInfo implements Parcelable {

	private String giftTitle;
	
	private String giftPicture;
	
	private String costIntegral;
	
	private String giftPrice;
	
	private String giftDescription;
	
	private String giftRemain;
	
	/**
	 * giftRemain is kept as text, so callers that compare amounts must parse it themselves.
	 */
	public String getGiftRemain() {
		return giftRemain;
	}

	public void setGiftRemain(String giftRemain) {
		this.giftRemain = giftRemain;
	}

	public String getGiftTitle() {
		return giftTitle;
	}

	public void setGiftTitle(String giftTitle) {
		this.giftTitle = giftTitle;
	}

	public String getGiftPicture() {
		return giftPicture;
	}

	public void setGiftPicture(String giftPicture) {
		this.giftPicture = giftPicture;
	}

	public String getGiftPrice() {
		return giftPrice;
	}

	public void setGiftPrice(String giftPrice) {
		this.giftPrice = giftPrice;
	}

	public String getGiftDescription() {
		return giftDescription;
	}

	public void setGiftDescription(String giftDescription) {
		this.giftDescription = giftDescription;
	}

	public String getCostIntegral() {
		return costIntegral;
	}

	public void setCostIntegral(String costIntegral) {
		this.costIntegral = costIntegral;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Writes in the order title, picture, price, description, costIntegral, remain, which is not
	 * the declaration order. The Parcel constructor must follow this write order, not the field
	 * list.
	 */
	@Override 
	public void writeToParcel(Parcel out, int flags) { 
		// write your object's data to the passed-in "Parcel"
		out.writeString(giftTitle);
		out.writeString(giftPicture);
		out.writeString(giftPrice);
		out.writeString(giftDescription);
		out.writeString(costIntegral);
		out.writeString(giftRemain);
	}
	
	/* 
	 * Parcel构造器
	 */
	public static final Parcelable.Creator<GiftInfo> CREATOR = new GiftInfoCreator();
	
	public GiftInfo(){}

	/**
	 * Mirrors writeToParcel's sequence, so giftPrice is read third and costIntegral fifth. Because
	 * every value is a string, swapping two reads would silently exchange those values.
	 */
	GiftInfo(Parcel parcel){
		giftTitle = parcel.readString();
		giftPicture = parcel.readString();
		giftPrice = parcel.readString();
		giftDescription = parcel.readString();
		costIntegral = parcel.readString();
		giftRemain = parcel.readString();
    }
}
