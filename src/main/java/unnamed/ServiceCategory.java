/*
 * One service category of a banner template, carrying its name, id and list of ServiceItem entries
 * between components as a Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 服务类: <br/>
 * serviceName:服务项名称<br/>
 * serviceId:服务项编号<br/>
 * bookServiceItems:服务项(包含附加服务)列表<br/>
 * 
 */
public class ServiceCategory implements Parcelable {
    /**
     * 服务项名称
     */
	public String serviceName;
	/**
     * 服务项编号
     */
	public String serviceId;
	/**
     * 服务项(包含附加服务)列表
     */
	public List<ServiceItem> bookServiceItems;
	
	public static final Creator<ServiceCategory> CREATOR = new ServiceCategoryCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		 // The order here must match the Parcel constructor; items are rebuilt through
		 // ServiceItem.CREATOR.
		 dest.writeString(serviceName);
		 dest.writeString(serviceId);
		 dest.writeTypedList(bookServiceItems);
	}
	
	public ServiceCategory(){}

	protected ServiceCategory(Parcel in) {
		serviceName = in.readString();
		serviceId = in.readString();
		bookServiceItems = in.createTypedArrayList(ServiceItem.CREATOR);
	}
}
