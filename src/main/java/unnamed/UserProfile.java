/*
 * Thirteen public fields, twelve strings and the long cellid, written to and read from a Parcel in
 * one fixed order. UserProfileCreator rebuilds instances through the Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserProfile implements Parcelable{
	public String userid;
	public String username;
	public String teleno;
	public String sex;
	public String job;
	public String interest;
	public String headimg;
	public String mail;
	public String defaultcode;
	public String floorcode;
	public String housecode;
	/**
	 * A primitive, so an unset value is written and read back as 0, never null.
	 */
	public long cellid;
	public String newHeadimg;
	
	public UserProfile() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<UserProfile> CREATOR = new UserProfileCreator();
	
	/**
	 * Each read must match the type and position of its write. cellid is read with readLong
	 * between housecode and newHeadimg, and reading it any other way would misalign every later
	 * field.
	 */
	UserProfile(Parcel source) {
		userid =source.readString();
		username =source.readString();
		teleno =source.readString();
		sex =source.readString();
		job =source.readString();
		interest =source.readString();
		headimg =source.readString();
		mail =source.readString();
		defaultcode =source.readString();
		floorcode =source.readString();
		housecode =source.readString();
		cellid =source.readLong();
		newHeadimg =source.readString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userid);
		dest.writeString(username);
		dest.writeString(teleno);
		dest.writeString(sex);
		dest.writeString(job);
		dest.writeString(interest);
		dest.writeString(headimg);
		dest.writeString(mail);
		dest.writeString(defaultcode);
		dest.writeString(floorcode);
		dest.writeString(housecode);
		dest.writeLong(cellid);
		dest.writeString(newHeadimg);
	}
}
