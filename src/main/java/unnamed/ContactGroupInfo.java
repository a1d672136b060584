/*
 * Parcelable contact record with five private strings and getters only. ContactInfoCreator is the
 * CREATOR, and the Parcel constructor reads the fields in writeToParcel's order: group, building,
 * admin, head, number.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A contact of the cell's phone book: group, building, and number.
 */
public class ContactGroupInfo implements Parcelable {

	public static final Parcelable.Creator<ContactGroupInfo> CREATOR = new ContactInfoCreator();
	private String groupName;
	private String buildingName;
	private String buildingAdmin;
	private String buildingHead;
	private String contactNumber;

	public ContactGroupInfo() {
	}

	/**
	 * Changing the order of a read here without changing the matching write shifts every later
	 * field; for example, the number would end up in buildingHead.
	 */
	ContactGroupInfo(Parcel in) {
		groupName = in.readString();
		buildingName = in.readString();
		buildingAdmin = in.readString();
		buildingHead = in.readString();
		contactNumber = in.readString();
	}

	public String getGroupName() {
		return groupName;
	}

	public String getBuildingName() {
		return buildingName;
	}

	public String getBuildingAdmin() {
		return buildingAdmin;
	}

	public String getBuildingHead() {
		return buildingHead;
	}

	/**
	 * CellTelNumClickListener shows this value in its call dialog; it is null for a record built
	 * with the empty constructor.
	 */
	public String getContactNumber() {
		return contactNumber;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(groupName);
		dest.writeString(buildingName);
		dest.writeString(buildingAdmin);
		dest.writeString(buildingHead);
		dest.writeString(contactNumber);
	}
}
