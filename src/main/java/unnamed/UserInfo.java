/*
 * Read-only Serializable bean that only deserialization fills. isOfficial stays a string, so
 * callers compare it with "1" rather than reading a boolean.
 */
package unnamed;

import java.io.Serializable;

/**
 * 评论者：用户名、头像及是否官方（"1" 为官方）
 */
public class UserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userName;
	private String newHeading;
	private String isOfficial;
	private String interest;
	private String headimg;

	public String getUserName() {
		return userName;
	}

	public String getNewHeading() {
		return newHeading;
	}

	public String getIsOfficial() {
		return isOfficial;
	}

	public String getInterest() {
		return interest;
	}

	public String getHeadimg() {
		return headimg;
	}
}
