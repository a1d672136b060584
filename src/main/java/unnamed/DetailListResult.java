package unnamed;

import java.util.List;

/**
 * Response carrying the chat detail list. The list is null until set, not empty.
 */
public class DetailListResult extends BaseResponse {

	private static final long serialVersionUID = -5605646945842749318L;

	private List<ChatItem> detailList;

	public List<ChatItem> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<ChatItem> detailList) {
		this.detailList = detailList;
	}
}
