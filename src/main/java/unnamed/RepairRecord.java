/*
 * Five public string fields moved through Parcels one by one. writeToParcel and the Parcel
 * constructor, which RepairRecordCreator uses, follow the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class RepairRecord implements Parcelable{
	public String repairid;
	public String repairperson;
	public String repairtype;
	public String satisfaction;
	public String repairdate;
	
	public RepairRecord() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RepairRecord> CREATOR = new RepairRecordCreator();
	
	/**
	 * Read order must match writeToParcel; swapping two lines would silently put values into the
	 * wrong fields.
	 */
	RepairRecord(Parcel source) {
		repairid =source.readString();
		repairperson =source.readString();
		repairtype =source.readString();
		satisfaction =source.readString();
		repairdate =source.readString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(repairid);
		dest.writeString(repairperson);
		dest.writeString(repairtype);
		dest.writeString(satisfaction);
		dest.writeString(repairdate);
	}
}
