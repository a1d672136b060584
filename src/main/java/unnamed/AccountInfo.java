/*
 * Holds one SubData and a list of OrgInfo and carries them across Android Parcels. writeToParcel
 * writes subData first and then the typed list. The Parcel constructor, reached through
 * AccountInfoCreator, reads them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class AccountInfo implements Parcelable, Serializable{
	
    private SubData subData;
    private List<OrgInfo> subList;
    
    public SubData getSubData() {
		return subData;
	}

	public void setSubData(SubData subData) {
		this.subData = subData;
	}

	public List<OrgInfo> getSubList() {
		return subList;
	}

	public void setSubList(List<OrgInfo> subList) {
		this.subList = subList;
	}
	
	public static final Creator<AccountInfo> CREATOR = new AccountInfoCreator();

	public AccountInfo() {
	}
	
	/**
	 * Reads must mirror writeToParcel's order. If a null list was written, createTypedArrayList
	 * returns null, so subList can come back null.
	 */
	protected AccountInfo(Parcel in) {
		this.subData = in.readParcelable(SubData.class
				.getClassLoader());
		this.subList = in.createTypedArrayList(OrgInfo.CREATOR);
		
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(subData, 0);
		dest.writeTypedList(subList);
	}

}
