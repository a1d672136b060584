/*
 * Serializable pair of subcategory id and name with getters only.
 */
package unnamed;

import java.io.Serializable;

/**
 * 商品小类：小类 id 及名称
 */
public class SecondClassify implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized copies readable after the class changes.
	 */
	private static final long serialVersionUID = 1L;

	private String secondClassify;
	private String secondName;

	public String getSecondClassify() {
		return secondClassify;
	}

	public String getSecondName() {
		return secondName;
	}
}
