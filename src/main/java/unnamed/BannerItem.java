/*
 * Holds one banner template, with its name, id, colour and grey picture URLs and its list of
 * service categories, and carries it between Android components as a Parcelable.
 * ServiceTemplateCreator rebuilds it through the Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Banner數據類: <br/>
 * templetName:模板名称<br/>
 * templetId:模板編號<br/>
 * templetPicture:模板彩色图片URL地址<br/>
 * noColorPicture:模板灰白色图片URL地址<br/>
 * bookServices:该模板所提供的服务列表(服务分类)<br/>
 * 
 */
public class BannerItem implements Parcelable{
	/**
     * 模板名称
     */
	public String templetName;
	/**
     * 模板編號
     */
	public String templetId;
	/**
     * 模板彩色图片URL地址
     */
	public String templetPicture;
	/**
     * 模板灰白色图片URL地址
     */
	public String noColorPicture;
	/**
     * 该模板所提供的服务列表(服务分类)
     */
	public List<ServiceCategory> bookServices;
	
	public static final Creator<BannerItem> CREATOR = new ServiceTemplateCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written in this order and read back in the same order by the Parcel
		// constructor, so reordering only one side shifts every later value.
		dest.writeString(templetName);
		dest.writeString(templetId);
		dest.writeString(templetPicture);
		dest.writeString(noColorPicture);
		dest.writeTypedList(bookServices);
	}
	
	public BannerItem(){}

	protected BannerItem(Parcel in) {
		templetName = in.readString();
		templetId = in.readString();
		templetPicture = in.readString();
		noColorPicture = in.readString();
		// Each category is rebuilt by ServiceCategory.CREATOR, to match the writeTypedList call in
		// writeToParcel.
		bookServices = in.createTypedArrayList(ServiceCategory.CREATOR);
	}
}
