/*
 * A serializable announcement with id, title, URL, creation time and state, all strings. There are
 * only getters, so the fields are filled from outside, and a getter returns null for a field that
 * was never filled.
 */
package unnamed;

import java.io.Serializable;

/**
 * A property announcement of the cell; state "0" is unread.
 */
public class Announcement implements Serializable {

	private static final long serialVersionUID = 1L;
	private String announcementId;
	private String announcementTitle;
	private String announcementUrl;
	private String createTime;
	private String state;

	public String getAnnouncementId() {
		return announcementId;
	}

	public String getAnnouncementTitle() {
		return announcementTitle;
	}

	public String getAnnouncementUrl() {
		return announcementUrl;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getState() {
		return state;
	}
}
