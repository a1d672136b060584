/*
 * Response payload holding a list of CircleItem under detailList through a getter and setter; null
 * until set.
 */
package unnamed;

import java.util.List;

public class DetailListResult extends BaseResponse {

	private static final long serialVersionUID = -5605646945842749318L;

	private List<CircleItem> detailList;

	public List<CircleItem> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<CircleItem> detailList) {
		this.detailList = detailList;
	}
}
