/*
 * Holds one neighbourhood service entry as four public strings: a picture, a link, a name and a
 * second picture. It moves through Parcel, with writeToParcel and the Parcel constructor (reached
 * through ServiceEntryCreator) using the same field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 邻里服务 数据实体类
 *
 */
public class ServiceEntry implements Parcelable {
	public String pic;
	public String url;
	public String serviceName;
	public String newPic;

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(pic);
		dest.writeString(url);
		dest.writeString(serviceName);
		dest.writeString(newPic);
	}
	public ServiceEntry(){
		
	}
	ServiceEntry(Parcel in){
		pic = in.readString();
		url = in.readString();
		serviceName = in.readString();
		newPic = in.readString();
	}
	public static final Parcelable.Creator<ServiceEntry> CREATOR = new ServiceEntryCreator();
}
