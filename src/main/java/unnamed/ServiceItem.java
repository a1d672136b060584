/*
 * One service with its id, name, icon, price rule, unit and detail URL, plus two UI flags that the
 * service list uses while expanding rows. It can travel as a Parcelable, rebuilt by
 * ServiceItemCreator, or through Java serialization.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 服务项
 * 
 * serviceItemId:三级服务项编号<br/> 
 * serviceItemName:三级服务名称<br/>
 * serviceItemPicture:三级服务图标地址<br/> 
 * serviceItemPrice:三级服务收费规则<br/>
 * serviceItemUnit:三级服务收费单位<br/>
 * serviceDesUrl:服务详情URL<br/>
 * 
 */
	public class ServiceItem implements Parcelable,Serializable {
		/**
	     * 三级服务项编号
	     */
		public String serviceItemId;
		/**
	     * 三级服务名称
	     */
		public String serviceItemName;
		/**
	     * 三级服务图标地址
	     */
		public String serviceItemPicture;
		/**
	     * 三级服务收费规则
	     */
		public String serviceItemPrice;
		/**
	     * 三级服务收费单位
	     */
		public String serviceItemUnit;
		/**
	     * 服务详情URL
	     */
		public String serviceDesUrl;
		/** 是否展开 */
		public boolean isExpand;
		/** 是否正在播放动画 */
		public boolean isAnimation;
		
		public static final Creator<ServiceItem> CREATOR = new ServiceItemCreator();
		
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Only the six strings are parceled, in this order. isExpand and isAnimation are not
			// written, so an unparceled copy always starts collapsed and not animating.
			dest.writeString(serviceItemId);
			dest.writeString(serviceItemName);
			dest.writeString(serviceItemPicture);
			dest.writeString(serviceItemPrice);
			dest.writeString(serviceItemUnit);
			dest.writeString(serviceDesUrl);
		}
		
		public ServiceItem(){}

		protected ServiceItem(Parcel in) {
			this.serviceItemId = in.readString();
			this.serviceItemName = in.readString();
			this.serviceItemPicture = in.readString();
			this.serviceItemPrice = in.readString();
			this.serviceItemUnit = in.readString();
			this.serviceDesUrl = in.readString();
		}
}
