/*
 * Response payload holding the FirstLevelType entries under firstList; null until set.
 */
package unnamed;

import java.util.List;

public class FirstListResult extends BaseResponse {

	private static final long serialVersionUID = 5891657051875328303L;

	private List<FirstLevelType> firstList;

	public List<FirstLevelType> getFirstList() {
		return firstList;
	}

	public void setFirstList(List<FirstLevelType> firstList) {
		this.firstList = firstList;
	}
}
