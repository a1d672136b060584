package unnamed;

import java.util.List;

/**
 * Response carrying a picture list. The list is null until set, not empty.
 */
public class PictureListResult extends BaseResponse {

	private static final long serialVersionUID = 1926578157364446456L;
	
	private List<PictureInfo> pictureList;

	public List<PictureInfo> getPictureList() {
		return pictureList;
	}

	public void setPictureList(List<PictureInfo> pictureList) {
		this.pictureList = pictureList;
	}
}
