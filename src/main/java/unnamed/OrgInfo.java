/*
 * Holds a list of ContactGroupInfo together with the orgnazitionCode and orgnazitionName strings,
 * and moves them through Parcels. writeToParcel writes the list, then the code, then the name. The
 * Parcel constructor, used by OrgInfoCreator, reads them in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrgInfo implements Parcelable{

	private List<ContactGroupInfo> contactList;
	private String orgnazitionCode;
	private String orgnazitionName;
	
	public List<ContactGroupInfo> getContactList() {
		return contactList;
	}

	public void setContactList(List<ContactGroupInfo> contactList) {
		this.contactList = contactList;
	}

	public String getOrgnazitionCode() {
		return orgnazitionCode;
	}

	public void setOrgnazitionCode(String orgnazitionCode) {
		this.orgnazitionCode = orgnazitionCode;
	}

	public String getOrgnazitionName() {
		return orgnazitionName;
	}

	public void setOrgnazitionName(String orgnazitionName) {
		this.orgnazitionName = orgnazitionName;
	}
	
	
	/**
	 * AccountInfo reads its subList through this creator.
	 */
	public static final Creator<OrgInfo> CREATOR = new OrgInfoCreator();

	public OrgInfo() {
	}

	protected OrgInfo(Parcel in) {
		// A Parcel is read back in sequence with no field names, so this order must match
		// writeToParcel exactly.
		this.contactList = in
				.createTypedArrayList(ContactGroupInfo.CREATOR);
		this.orgnazitionCode = in.readString();
		this.orgnazitionName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(contactList);
		dest.writeString(orgnazitionCode);
		dest.writeString(orgnazitionName);
	}
}
