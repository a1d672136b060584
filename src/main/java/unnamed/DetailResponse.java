/*
 * Adds the topic list to the common BaseResponse fields; getDetailList returns null unless the
 * list was filled in.
 */
package unnamed;

import java.util.List;

/**
 * Reply carrying the topic list of the neighbourhood circle.
 */
public class DetailResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	private List<CircleItem> detailList;

	public List<CircleItem> getDetailList() {
		return detailList;
	}
}
