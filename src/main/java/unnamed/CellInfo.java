/*
 * Carries one cell record as ten public strings plus two doubles, written to a Parcel by
 * writeToParcel and read back by the package-private Parcel constructor, which CellInfoCreator
 * calls during unparcelling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 小区信息泛类
 */
public final class CellInfo implements Parcelable  {
	
	/* 小区ID */
	public String cellid;
	/* 小区名称 */
	public String cellname;
	/* 小区介绍 */
	public String cellintroduct;
	/* 小区地址 */
	public String celladdr;
	/* 小区发布时间 */
	public String addtime;
	/* 小区城市 */
	public String city;
	/* 小区经度 */
	public String x;
	/* 小区纬度 */
	public String y;
	/**
	 * Numeric coordinates kept beside the string x and y; both forms are parcelled separately and
	 * nothing here converts one into the other.
	 */
	public double longitude;
	public double latitude;
	/**关系是否存在*/
	public String cellrelation;
	public String pagenum;
	
	public CellInfo(){}

	/**
	 * The read order mirrors writeToParcel exactly: eight strings, the two doubles, then two more
	 * strings. Moving a double relative to the strings corrupts every value after it.
	 */
	CellInfo(Parcel parcel){
		cellid = parcel.readString();
		cellname = parcel.readString();
		cellintroduct = parcel.readString();
		celladdr = parcel.readString();
		addtime = parcel.readString();
		city = parcel.readString();
		x = parcel.readString();
		y = parcel.readString();
		longitude = parcel.readDouble();
		latitude = parcel.readDouble();
		cellrelation = parcel.readString();
		pagenum = parcel.readString();
		
    }
	
	
	@Override
	public int describeContents() {
		
		return 0;
	}

	
	@Override 
	public void writeToParcel(Parcel out, int flags) { 
		// write your object's data to the passed-in "Parcel"
		out.writeString(cellid);
		out.writeString(cellname);
		out.writeString(cellintroduct);
		out.writeString(celladdr);
		out.writeString(addtime);
		out.writeString(city);
		out.writeString(x);
		out.writeString(y);
		out.writeDouble(longitude);
		out.writeDouble(latitude);
		out.writeString(cellrelation);
		out.writeString(pagenum);
	}
	
	/* 
	 * Parcel构造器
	 */
	public static final Parcelable.Creator<CellInfo> CREATOR = new CellInfoCreator();
}
