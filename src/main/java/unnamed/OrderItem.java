/*
 * Parcelable row of a repair order list: an int id and six strings. writeToParcel writes them and
 * the package-private constructor, reached through RepairOrderCreator, reads them back in the same
 * sequence.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 报修工单列表项
 */
public class OrderItem implements Parcelable {

	public int repairid;
	public String repairtypename;
	public String repairaddress;
	public String repairdate;
	public String repairstate;
	public String satisfaction;
	public String assistflag;

	/**
	 * The creator's class is named RepairOrderCreator, but Android looks the field up by the name
	 * CREATOR.
	 */
	public static final Parcelable.Creator<OrderItem> CREATOR = new RepairOrderCreator();

	public OrderItem() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	OrderItem(Parcel in) {
		// The id comes first as an int; reading it any other way would misalign every later field.
		repairid = in.readInt();
		repairtypename = in.readString();
		repairaddress = in.readString();
		repairdate = in.readString();
		repairstate = in.readString();
		satisfaction = in.readString();
		assistflag = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(repairid);
		dest.writeString(repairtypename);
		dest.writeString(repairaddress);
		dest.writeString(repairdate);
		dest.writeString(repairstate);
		dest.writeString(satisfaction);
		dest.writeString(assistflag);
	}
}
