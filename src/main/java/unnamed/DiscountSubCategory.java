/*
 * Serializable pair of a first-level category code (firstClassify) and its display name
 * (firstName), with plain getters and setters and no checks on the values.
 */
package unnamed;

import java.io.Serializable;

/**
 * First-level goods category (code and name) of a classify group.
 */
public class DiscountSubCategory implements Serializable {

	private static final long serialVersionUID = 1L;
	private String firstClassify;
	private String firstName;

	public String getFirstClassify() {
		return firstClassify;
	}

	public void setFirstClassify(String firstClassify) {
		this.firstClassify = firstClassify;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
}
