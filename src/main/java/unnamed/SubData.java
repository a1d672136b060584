/*
 * Parcelable holder for one string. The Parcel constructor must read fields in the same order that
 * writeToParcel writes them, which with one field is just that field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 电话分类：classType 为分类类型（"1"、"2" 为可拨打的号码分类）
 */
public class SubData implements Parcelable, Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized copies readable as long as the fields match.
	 */
	private static final long serialVersionUID = 1L;

	private String classType;

	/**
	 * Android finds the parcel reader through this static CREATOR field; SubDataCreator supplies
	 * it.
	 */
	public static final Creator<SubData> CREATOR = new SubDataCreator();

	public SubData() {
	}

	SubData(Parcel in) {
		classType = in.readString();
	}

	public String getClassType() {
		return classType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(classType);
	}
}
