/*
 * Serializable record for one picture: ids linking it to a company and a user, an original and
 * small URL plus a second "new" pair, a creation time string, an ad flag, a state string and a
 * source marker. All fields are read and written through plain getters and setters with no checks.
 */
package unnamed;

import java.io.Serializable;

public class PictureInfo implements Serializable{

	/**
	 * Fixed at 1L; changing it makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String pictureId; // 图片ID
	
	private String companyId;//商家id
	
	private String userId;//用户id
	
	private String pictureUrl;//图片链接
	/**
	 * 图片小图链接
	 */
	private String pictureSmallUrl;
	
	/**
	 * Kept apart from pictureUrl; nothing here copies one into the other, so callers choose which
	 * pair to read.
	 */
	private String newPictureUrl;//新的图片链接
	/**
	 * 图片小图链接
	 */
	private String newPictureSmallUrl;
	
	/**
	 * 创建时间
	 */
	private String createTime;
	/**
	 * 标识图片是否为广告
	 */
	private boolean isAd;
    
	/**
	 * 图片状态
	 */
    private String state;
    
    /**
     * Starts as "0" rather than null, so getPicFrom returns "0" on objects whose source was never
     * set.
     */
    private String picFrom="0";

	public String getNewPictureSmallUrl() {
		return newPictureSmallUrl;
	}

	public void setNewPictureSmallUrl(String newPictureSmallUrl) {
		this.newPictureSmallUrl = newPictureSmallUrl;
	}

	public String getNewPictureUrl() {
		return newPictureUrl;
	}

	public void setNewPictureUrl(String newPictureUrl) {
		this.newPictureUrl = newPictureUrl;
	}

	public String getPictureId() {
		return pictureId;
	}

	public void setPictureId(String pictureId) {
		this.pictureId = pictureId;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getPictureSmallUrl() {
		return pictureSmallUrl;
	}

	public void setPictureSmallUrl(String pictureSmallUrl) {
		this.pictureSmallUrl = pictureSmallUrl;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * The isAd/setAd pair follows the JavaBeans boolean rule, so introspection names this property
	 * ad, not isAd.
	 */
	public boolean isAd() {
		return isAd;
	}

	public void setAd(boolean isAd) {
		this.isAd = isAd;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
	
	public String getPicFrom() {
		return picFrom;
	}

	public void setPicFrom(String picFrom) {
		this.picFrom = picFrom;
	}
}
