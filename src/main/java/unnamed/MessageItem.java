/*
 * Plain bean holding one stored push message: its receive time, text, type, and the cell and user
 * it belongs to. toString prints every field for logging.
 */
package unnamed;
/**
 * 推送消息：接收时间、内容、类型，按小区和用户保存
 */
public class MessageItem {

	/**
	 * Stored as a long exactly as given to setDate.
	 */
	private long date;
	private String content;
	private String messageType;
	private String cellid;
	private String userid;

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getCellid() {
		return cellid;
	}

	public void setCellid(String cellid) {
		this.cellid = cellid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	@Override
	public String toString() {
		return "MessageItem [date=" + date + ", content=" + content + ", messageType=" + messageType
				+ ", cellid=" + cellid + ", userid=" + userid + "]";
	}
}
