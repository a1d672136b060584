/*
 * Serializable record of public string fields: content id, title, link, picture and time, plus
 * type and flags as raw strings, with no behaviour.
 */
package unnamed;

import java.io.Serializable;

/**
 * A collected cell content (news or activity) of the user.
 */
public class CollectionItem implements Serializable {

	private static final long serialVersionUID = 1L;
	public String contentId;
	public String contentTitle;
	public String contentUrl;
	public String contentPic;
	public String createTime;
	public String collectType;
	public String collectFlag;
	public String complaintFlag;
}
