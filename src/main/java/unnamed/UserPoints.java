/*
 * Carries two string fields across both Parcels and Java serialization. Both start as empty
 * strings, but a Parcel read can set them to null if null was written. The Parcel constructor
 * reads them in writeToParcel's order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public final class UserPoints implements Parcelable, Serializable{

	 public String intergral = "";
	 public String userid = "";
	 
	    public UserPoints() {
	    }

	    public static final Creator<UserPoints> CREATOR = new UserPointsCreator();

	    UserPoints(Parcel source) {
	        this.intergral = source.readString();
	        this.userid = source.readString();
	    }

	    @Override
	    public int describeContents() {
	        return 0;
	    }

	    @Override
	    public void writeToParcel(Parcel dest, int flags) {
	        dest.writeString(intergral);
	        dest.writeString(userid);
	    }
}
