package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * Moved only through Java serialization. Every non-transient field, including pictureUrlList and
 * each PictureItem in it, must be serializable, or writing fails with NotSerializableException.
 * Fields are public, so callers need not go through these accessors, and no accessor checks its
 * value.
 */
public final class ComplaintInfo implements Serializable {

	/**
	 * Keep fixed so streams written before a compatible field change still read back.
	 */
	private static final long serialVersionUID = -2801906891027457316L;

	//投诉id
	public String id;
	
	//投诉时间
	public String complaintTime;
	
	//投诉内容
	public String complainContent;
	
	//投诉状态代码
	public String state;
	
	//投诉状态名称
	public String stateName;
	
	//处理时间
	public String dealTime;
	
	//处理结果
	public String dealRes;
	
	//回访评分
	public String visitScore;
	
	//回访内容
	public String visitContent;
	
	//回访时间
	public String visitTime;
	
	//投诉咨询图片
	public String complainPic1;
	/**
	 * The two single-picture fields exist alongside pictureUrlList, and nothing here keeps them
	 * consistent.
	 */
	public String complainPic2;

	/**
	 * 投诉图片列表
	 */
	public List<PictureItem> pictureUrlList;
	
	/**
	 * 投诉类型码
	 */
	public String complainTypeCode;
	
	/**
	 * 投诉类型名称
	 */
	public String complainTypeName;
	
	/**
	 * 投诉id
	 * @return
	 */
	public String getId() {
		return id;
	}

	/**
	 * 投诉id
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 投诉时间
	 * @return
	 */
	public String getComplaintTime() {
		return complaintTime;
	}

	/**
	 * 投诉时间
	 * @param complaintTime
	 */
	public void setComplaintTime(String complaintTime) {
		this.complaintTime = complaintTime;
	}

	/**
	 * 投诉内容
	 * @return
	 */
	public String getComplainContent() {
		return complainContent;
	}

	/**
	 * 投诉内容
	 * @param complainContent
	 */
	public void setComplainContent(String complainContent) {
		this.complainContent = complainContent;
	}

	/**
	 * 投诉状态代码
	 * @return
	 */
	public String getState() {
		return state;
	}

	/**
	 * 投诉状态代码
	 * @param state
	 */
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * 投诉状态名称
	 * @return
	 */
	public String getStateName() {
		return stateName;
	}

	/**
	 * 投诉状态名称
	 * @param stateName
	 */
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	/**
	 * 处理时间
	 * @return
	 */
	public String getDealTime() {
		return dealTime;
	}

	/**
	 * 处理时间
	 * @param dealTime
	 */
	public void setDealTime(String dealTime) {
		this.dealTime = dealTime;
	}

	/**
	 * 处理结果
	 * @return
	 */
	public String getDealRes() {
		return dealRes;
	}

	/**
	 * 处理结果
	 * @param dealRes
	 */
	public void setDealRes(String dealRes) {
		this.dealRes = dealRes;
	}

	/**
	 * 回访评分
	 * @return
	 */
	public String getVisitScore() {
		return visitScore;
	}

	/**
	 * 回访评分
	 * @param visitScore
	 */
	public void setVisitScore(String visitScore) {
		this.visitScore = visitScore;
	}

	/**
	 * 回访内容
	 * @return
	 */
	public String getVisitContent() {
		return visitContent;
	}

	/**
	 * 回访内容
	 * @param visitContent
	 */
	public void setVisitContent(String visitContent) {
		this.visitContent = visitContent;
	}

	/**
	 * 回访时间
	 * @return
	 */
	public String getVisitTime() {
		return visitTime;
	}

	/**
	 * 回访时间
	 * @param visitTime
	 */
	public void setVisitTime(String visitTime) {
		this.visitTime = visitTime;
	}

	/**
	 * 投诉图片一
	 * @return
	 */
	public String getComplainPic1() {
		return complainPic1;
	}

	/**
	 * 投诉图片一
	 * @param complainPic1
	 */
	public void setComplainPic1(String complainPic1) {
		this.complainPic1 = complainPic1;
	}

	/**
	 * 投诉图片二
	 * @return
	 */
	public String getComplainPic2() {
		return complainPic2;
	}

	/**
	 * 投诉图片二
	 * @param complainPic2
	 */
	public void setComplainPic2(String complainPic2) {
		this.complainPic2 = complainPic2;
	}

	/**
	 * 投诉类型码
	 * @return
	 */
	public String getComplainTypeCode() {
		return complainTypeCode;
	}

	/**
	 * 投诉类型码
	 * @param complainTypeCode
	 */
	public void setComplainTypeCode(String complainTypeCode) {
		this.complainTypeCode = complainTypeCode;
	}

	/**
	 * 投诉类型名称
	 * @return
	 */
	public String getComplainTypeName() {
		return complainTypeName;
	}

	/**
	 * 投诉类型名称
	 * @param complainTypeName
	 */
	public void setComplainTypeName(String complainTypeName) {
		this.complainTypeName = complainTypeName;
	}

	/**
	 * 获取投诉图片列表
	 * @return
	 */
	public List<PictureItem> getPictureUrlList() {
		// Returns the stored list itself, not a copy, so changes made through it alter this
		// object.
		return pictureUrlList;
	}

	/**
	 * 设置投诉图片列表
	 * @param pictureUrlList
	 */
	public void setPictureUrlList(List<PictureItem> pictureUrlList) {
		// Keeps the caller's list reference, so later edits by the caller show through here.
		this.pictureUrlList = pictureUrlList;
	}
}
