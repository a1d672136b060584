/*
 * Holds both picture URLs as strings, filled only by deserialization or reflection and exposed
 * through getters.
 */
package unnamed;

import java.io.Serializable;

/**
 * 出租房屋的图片：原图及缩略图
 */
public class RentPicture implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pictureUrl;
	private String smallPictureUrl;

	public String getPictureUrl() {
		return pictureUrl;
	}

	public String getSmallPictureUrl() {
		return smallPictureUrl;
	}
}
