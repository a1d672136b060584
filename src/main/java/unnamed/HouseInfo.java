/*
 * House record that holds both the repair or fee fields and the inspection fields. It is written
 * to a Parcel field by field. The Parcel constructor must read back in exactly the same order: any
 * change to one side needs the same change to the other, or the fields after it will shift.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房产信息。报修/物业费用 houseid、houseinfo（房产名称）；验房批次用 id、name、communityName，
 * selectFlag 为对话框里的选中状态
 */
public class HouseInfo implements Parcelable {

	public String houseid;
	public String houseinfo;
	private Integer id;
	private String name;
	private String communityName;
	private boolean selectFlag;

	public static final Parcelable.Creator<HouseInfo> CREATOR = new RecommendItemCreator();

	public HouseInfo() {
	}

	/**
	 * Package-private, so only code in this package, such as a creator, builds instances from a
	 * Parcel.
	 */
	HouseInfo(Parcel parcel) {
		houseid = parcel.readString();
		houseinfo = parcel.readString();
		// writeValue and readValue carry the type with the value, so a null id comes back as null
		// rather than 0.
		id = (Integer) parcel.readValue(Integer.class.getClassLoader());
		name = parcel.readString();
		communityName = parcel.readString();
		// The boolean travels as an int: 1 reads back as true, and any other value reads back as
		// false.
		selectFlag = parcel.readInt() == 1;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(houseid);
		out.writeString(houseinfo);
		out.writeValue(id);
		out.writeString(name);
		out.writeString(communityName);
		out.writeInt(selectFlag ? 1 : 0);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCommunityName() {
		return communityName;
	}

	public boolean isSelectFlag() {
		return selectFlag;
	}

	public void setSelectFlag(boolean selectFlag) {
		this.selectFlag = selectFlag;
	}
}
