/*
 * Serializable pair of picture addresses, the full picture and its thumbnail, used by the patrol
 * and repair details.
 */
package unnamed;

import java.io.Serializable;

/**
 * 图片地址：原图及缩略图
 */
public class PictureItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String entireUrl;
	public String entireSmallUrl;
}
