/*
 * Serializable pair of strings: a repair picture and its small version.
 */
package unnamed;

import java.io.Serializable;

/**
 * 维修完成后上传的图片：原图及缩略图
 */
public class RepairPicture implements Serializable {

	private static final long serialVersionUID = 1L;

	public String repairPicture;
	public String repairPictureSmall;
}
