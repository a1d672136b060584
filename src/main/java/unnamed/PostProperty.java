/*
 * Serializable key and value pair describing one extra property of a post, readable only through
 * its two getters.
 */
package unnamed;

import java.io.Serializable;

/**
 * 帖子的附加属性：名称及值
 */
public class PostProperty implements Serializable {

	private static final long serialVersionUID = 1L;

	private String propertyKey;
	private String propertyValue;

	public String getPropertyKey() {
		return propertyKey;
	}

	public String getPropertyValue() {
		return propertyValue;
	}
}
