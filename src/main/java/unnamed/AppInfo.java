/*
 * One recommended app, stored as public fields: a numeric id, its texts, icon, ad and download
 * URLs, package name and size, parameter, integral, introduction, and up to five screenshot URLs.
 * writeToParcel and CREATOR both go through GsonParcelCreator. id is 0 and the strings are null
 * until filled.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An app of the boutique (recommended apps) list, with its download and reward data.
 */
public class AppInfo implements Parcelable {

	public static final Parcelable.Creator<AppInfo> CREATOR = new GsonParcelCreator<AppInfo>(AppInfo.class);
	public int id;
	public String title;
	public String tag;
	public String iconurl;
	public String adurl;
	public String downloadurl;
	public String downloadcount;
	public String packagename;
	public String packagesize;
	public String parameter;
	public String integral;
	public String introduce;
	public String screeshoturl1;
	public String screeshoturl2;
	public String screeshoturl3;
	public String screeshoturl4;
	public String screeshoturl5;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		GsonParcelCreator.write(dest, this);
	}
}
