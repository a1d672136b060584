/*
 * Parcels four strings, successFlag, updataTime, firstParam and secondParam, written and read in
 * that order. The only constructor takes a Parcel, so instances come from unparcelling through
 * CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateResult implements Parcelable {
	public String successFlag;
    public String updataTime;
    public String firstParam;
    public String secondParam;
    
    public UpdateResult(Parcel in) {
    	successFlag = in.readString();
    	updataTime = in.readString();
    	firstParam = in.readString();
    	secondParam = in.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(successFlag);
    	dest.writeString(updataTime);
    	dest.writeString(firstParam);
    	dest.writeString(secondParam);
	}

	public static final Parcelable.Creator<UpdateResult> CREATOR = new UpdateResultCreator();
}
