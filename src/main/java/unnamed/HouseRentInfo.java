/*
 * Serializable record of one house-rental entry with four string fields and plain accessors.
 */
package unnamed;

import java.io.Serializable;

public class HouseRentInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable as long as field
	 * changes stay compatible.
	 */
	private static final long serialVersionUID = 2371290771994756847L;
	
	private String houseInfo;
	
	private String rentType;
	
	private String addTime;
	
	private String resultStatus;

	public String getHouseInfo() {
		return houseInfo;
	}

	public void setHouseInfo(String houseInfo) {
		this.houseInfo = houseInfo;
	}

	public String getRentType() {
		return rentType;
	}

	public void setRentType(String rentType) {
		this.rentType = rentType;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	/**
	 * getResultSatus and setResultSatus read and write the resultStatus field.
	 */
	public String getResultSatus() {
		return resultStatus;
	}

	public void setResultSatus(String resultStatus) {
		this.resultStatus = resultStatus;
	}
	
}
