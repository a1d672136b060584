/*
 * Serializable pair of one HouseData and a list of MeterReadRecord entries, reachable through
 * public fields or through getters and setters that store the given references as they are.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public class HouseDataContainer implements Serializable{

	private static final long serialVersionUID = 6007934739246917584L;
	
	public HouseData subData;
	public List<MeterReadRecord> subList;

	public HouseData getSubData() {
		return subData;
	}

	public void setSubData(HouseData subData) {
		this.subData = subData;
	}

	public List<MeterReadRecord> getSubList() {
		return subList;
	}

	public void setSubList(List<MeterReadRecord> subList) {
		this.subList = subList;
	}

}
