/*
 * Repair work order detail that moves between Android components as a Parcelable. writeToParcel
 * writes an int, twenty-two strings and two lists. The package-private Parcel constructor, reached
 * through OrderDetailDataCreator, reads them back in exactly that sequence. A field added, removed
 * or moved in one method must change in the other at the same position, or every later value
 * shifts.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 报修工单详情
 */
public class OrderDetailData implements Parcelable {

	public int repairid;
	public String repairtype;
	public String repairTypeName;
	public String repairaddress;
	public String repairdate;
	public String repairperson;
	public String repairtel;
	public String repairreason;
	public String repairsnote;
	public String repairstate;
	public String remarks;
	public String maintperson;
	public String distins;
	public String assistPersonGroup;
	public String estimateTime;
	public String equipmentName;
	public String equipmentAddress;
	public String satisfaction;
	public String satisfactionmsg;
	public String url1;
	public String url2;
	public String url3;
	public String url4;
	public List<PictureItem> pictureUrlList;
	public List<RepairPicture> repairUrlList;

	/**
	 * Android finds the creator through this exact static name when unparcelling, so it must stay
	 * public, static and named CREATOR.
	 */
	public static final Parcelable.Creator<OrderDetailData> CREATOR = new OrderDetailDataCreator();

	/**
	 * Leaves every field null or 0 for callers to fill in.
	 */
	public OrderDetailData() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	OrderDetailData(Parcel in) {
		repairid = in.readInt();
		repairtype = in.readString();
		repairTypeName = in.readString();
		repairaddress = in.readString();
		repairdate = in.readString();
		repairperson = in.readString();
		repairtel = in.readString();
		repairreason = in.readString();
		repairsnote = in.readString();
		repairstate = in.readString();
		remarks = in.readString();
		maintperson = in.readString();
		distins = in.readString();
		assistPersonGroup = in.readString();
		estimateTime = in.readString();
		equipmentName = in.readString();
		equipmentAddress = in.readString();
		satisfaction = in.readString();
		satisfactionmsg = in.readString();
		url1 = in.readString();
		url2 = in.readString();
		url3 = in.readString();
		url4 = in.readString();
		// The class loaders let the parcel resolve the classes of the list items. A list written
		// as null comes back as null, not as an empty list.
		pictureUrlList = in.readArrayList(PictureItem.class.getClassLoader());
		repairUrlList = in.readArrayList(RepairPicture.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(repairid);
		dest.writeString(repairtype);
		dest.writeString(repairTypeName);
		dest.writeString(repairaddress);
		dest.writeString(repairdate);
		dest.writeString(repairperson);
		dest.writeString(repairtel);
		dest.writeString(repairreason);
		dest.writeString(repairsnote);
		dest.writeString(repairstate);
		dest.writeString(remarks);
		dest.writeString(maintperson);
		dest.writeString(distins);
		dest.writeString(assistPersonGroup);
		dest.writeString(estimateTime);
		dest.writeString(equipmentName);
		dest.writeString(equipmentAddress);
		dest.writeString(satisfaction);
		dest.writeString(satisfactionmsg);
		dest.writeString(url1);
		dest.writeString(url2);
		dest.writeString(url3);
		dest.writeString(url4);
		// Lists are written item by item according to each item's type; PictureItem is
		// Serializable, so its items go through Java serialization.
		dest.writeList(pictureUrlList);
		dest.writeList(repairUrlList);
	}
}
