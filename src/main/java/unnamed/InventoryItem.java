/*
 * Carries one inventory entry, a goods code and a name, as two public strings that can go through
 * Parcel or Java serialization. The no-argument constructor starts both as empty strings, not
 * null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 清单详情实体类
 *
 */
public final class InventoryItem implements Parcelable ,Serializable{

	/**
	 * 商品类型
	 */
	public String invItemCode;
	/**
	 * 商品名称
	 */
	public String invItemName;
	
	public InventoryItem(){
		invItemCode = "";
		invItemName = "";
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(invItemCode);
		dest.writeString(invItemName);
	}
	
	/**
	 * Reads the code, then the name, matching writeToParcel.
	 */
	InventoryItem(Parcel in) {
		invItemCode = in.readString();
		invItemName = in.readString();
	}

	public static final Parcelable.Creator<InventoryItem> CREATOR = new InventoryItemCreator();
}
