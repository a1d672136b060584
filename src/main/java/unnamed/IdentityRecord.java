/*
 * Serializable record of one identity application. pictureUrlList is null unless it is filled.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * 一条认证记录：申请人、地址、提交时间、审核状态(checkName)、未通过原因、证件照片
 */
public class IdentityRecord implements Serializable {

	private static final long serialVersionUID = 1L;
	public String userName;
	public String addr;
	public String indbTime;
	public String checkName;
	public String reason;
	public List<PictureItem> pictureUrlList;
}
