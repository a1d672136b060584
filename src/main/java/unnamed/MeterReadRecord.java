/*
 * Serializable and cloneable holder of ten string fields for one household meter reading, with a
 * getter and setter for each. It offers two ways to copy. clone copies the fields through
 * Object.clone. deepCopy sends the object through Java serialization in memory and returns the new
 * instance read back. Every field is an immutable String, so either copy can be changed without
 * affecting the original.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class MeterReadRecord implements Serializable, Cloneable{
	
	/**
	 * Fixed stream version id; changing it makes records serialized before the change unreadable
	 * as this class.
	 */
	private static final long serialVersionUID = 8524300943647531583L;
	
	public String houseName;
	public String houseCode;// 户编码
	public String checkState;// 核查状态
	public String beforeRecordData;// 上次抄表值
	public String currentRecordData;// 抄表值
	public String currentRecordDate;// 抄表时间
	public String meterId;// 表ID
	public String meterSerial;// 表号
	public String taskDate;// 任务日期
	public String lastTaskDate;// 上次任务日期
	
	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	public String getHouseCode() {
		return houseCode;
	}

	public void setHouseCode(String houseCode) {
		this.houseCode = houseCode;
	}

	public String getCheckState() {
		return checkState;
	}

	public void setCheckState(String checkState) {
		this.checkState = checkState;
	}

	public String getBeforeRecordData() {
		return beforeRecordData;
	}

	public void setBeforeRecordData(String beforeRecordData) {
		this.beforeRecordData = beforeRecordData;
	}

	public String getCurrentRecordData() {
		return currentRecordData;
	}

	public void setCurrentRecordData(String currentRecordData) {
		this.currentRecordData = currentRecordData;
	}

	public String getCurrentRecordDate() {
		return currentRecordDate;
	}

	public void setCurrentRecordDate(String currentRecordDate) {
		this.currentRecordDate = currentRecordDate;
	}

	public String getMeterId() {
		return meterId;
	}

	public void setMeterId(String meterId) {
		this.meterId = meterId;
	}

	public String getMeterSerial() {
		return meterSerial;
	}

	public void setMeterSerial(String meterSerial) {
		this.meterSerial = meterSerial;
	}

	public String getTaskDate() {
		return taskDate;
	}

	public void setTaskDate(String taskDate) {
		this.taskDate = taskDate;
	}

	public String getLastTaskDate() {
		return lastTaskDate;
	}

	public void setLastTaskDate(String lastTaskDate) {
		this.lastTaskDate = lastTaskDate;
	}

	/**
	 * Cloneable is implemented, so Object.clone succeeds and copies the ten String references; the
	 * method still declares CloneNotSupportedException, so callers must handle it.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * Returns Object, so callers cast to MeterReadRecord; IOException comes from a write or read
	 * failure, and ClassNotFoundException if the class can't be resolved on reading.
	 */
	public Object deepCopy() throws IOException, ClassNotFoundException {
		// 将该对象序列化成流,因为写在流里的是对象的一个拷贝，而原对象仍然存在于JVM里面。所以利用这个特性可以实现对象的深拷贝
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(this);
		// 将流序列化成对象
		ByteArrayInputStream bais = new ByteArrayInputStream(
				baos.toByteArray());
		// Reading from a copy of the written bytes builds a fresh object, so the result shares no
		// references with this instance.
		ObjectInputStream ois = new ObjectInputStream(bais);
		return ois.readObject();
	}
	
}
