/*
 * A serializable record with getters only: a nullable Integer id, the tag text, and an int count
 * that stays 0 until filled.
 */
package unnamed;

import java.io.Serializable;

/**
 * One impression tag of a business with the number of users who chose it.
 */
public class AppraiseCountItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer id;
	private String content;
	private int total;

	public Integer getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public int getTotal() {
		return total;
	}
}
