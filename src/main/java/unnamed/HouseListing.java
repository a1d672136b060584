/*
 * Serializable bean holding six string properties of a listing. Each is exposed through a plain
 * getter and setter with no validation or conversion, and boardTime is kept as a string, not
 * parsed.
 */
package unnamed;

import java.io.Serializable;

public class HouseListing implements Serializable {
	/**
	 * Fixed so that Java serialization still accepts earlier serialized instances after
	 * recompilation, as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String listedId;
	private String houseInfo;
	private String houseId;
	private String boardTime;
	private String listedCode;
	private String listedStatus;

	public String getListedId() {
		return listedId;
	}

	public void setListedId(String listedId) {
		this.listedId = listedId;
	}

	public String getHouseInfo() {
		return houseInfo;
	}

	public void setHouseInfo(String houseInfo) {
		this.houseInfo = houseInfo;
	}

	public String getHouseId() {
		return houseId;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public String getBoardTime() {
		return boardTime;
	}

	public void setBoardTime(String boardTime) {
		this.boardTime = boardTime;
	}

	public String getListedCode() {
		return listedCode;
	}

	public void setListedCode(String listedCode) {
		this.listedCode = listedCode;
	}

	public String getListedStatus() {
		return listedStatus;
	}

	public void setListedStatus(String listedStatus) {
		this.listedStatus = listedStatus;
	}
}
