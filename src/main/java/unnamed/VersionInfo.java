/*
 * Four public string fields passed through Parcels. VersionInfoCreator rebuilds them via the
 * Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class VersionInfo implements Parcelable{
	public String tag;
	public String url;
	public String updatetag;
	public String functionremark;
	public VersionInfo(){}
	
	public static final Parcelable.Creator<VersionInfo> CREATOR = new VersionInfoCreator();
	
	/**
	 * The order here must match writeToParcel, because Parcel values are read back in sequence,
	 * not by name.
	 */
	VersionInfo(Parcel in) {
		this.tag = in.readString();
		this.url = in.readString();
		this.updatetag = in.readString();
		this.functionremark = in.readString();
    	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tag);
		dest.writeString(url);
		dest.writeString(updatetag);
		dest.writeString(functionremark);
	}
}
