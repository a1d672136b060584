/*
 * Carries five string fields for a meter-reading task entry and supports two transport forms. One
 * is Parcel, through writeToParcel and the package-private Parcel constructor reached via CREATOR.
 * The other is Java serialization, which deepCopy uses to copy the object in memory. toString
 * renders all five fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 抄表任务项
 */
public class MeterReadTaskItem implements Parcelable, Serializable{
	
	private static final long serialVersionUID = -2392035689312790616L;

	public String meterType;// 表类型
	public String meterTypeName;// 表类型名称
	public String buildingName;// 楼座名称
	public String buildingCode;// 楼座code
	public String finishPercent;// 完成百分比

	/**
	 * The Parcelable contract requires this public static CREATOR; it leads to the Parcel
	 * constructor through MeterReadTaskItemCreator.
	 */
	public static final Parcelable.Creator<MeterReadTaskItem> CREATOR = new MeterReadTaskItemCreator();

	public MeterReadTaskItem() {
	}

	/**
	 * Reads the five strings in writeToParcel's order; reordering only one side swaps values, for
	 * example meterType would receive meterTypeName.
	 */
	MeterReadTaskItem(Parcel in) {
		meterType = in.readString();
		meterTypeName = in.readString();
		buildingName = in.readString();
		buildingCode = in.readString();
		finishPercent = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(meterType);
		dest.writeString(meterTypeName);
		dest.writeString(buildingName);
		dest.writeString(buildingCode);
		dest.writeString(finishPercent);
	}
	
	@Override
	public String toString() {
		return "MeterReadTaskItemInfo [meterType=" + meterType
				+ ", meterTypeName=" + meterTypeName + ", buildingName="
				+ buildingName + ", buildingCode=" + buildingCode
				+ ", finishPercent=" + finishPercent + "]";
	}

	/**
	 * Uses Serializable, not the Parcel path, and returns Object, so callers cast back to
	 * MeterReadTaskItem.
	 */
	public Object deepCopy() throws IOException, ClassNotFoundException {
		// 将该对象序列化成流,因为写在流里的是对象的一个拷贝，而原对象仍然存在于JVM里面。所以利用这个特性可以实现对象的深拷贝
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(this);
		// 将流序列化成对象
		ByteArrayInputStream bais = new ByteArrayInputStream(
				baos.toByteArray());
		ObjectInputStream ois = new ObjectInputStream(bais);
		return ois.readObject();
	}
	
}
