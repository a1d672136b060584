/*
 * Serializable pair of a DiscountSubCategory and its list of SecondClassify children. The getters
 * and setters store and return the references as given.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * A goods category of a shop: the category under "subData" and its second level under "subList".
 */
public class ClassifyGroup implements Serializable {

	private static final long serialVersionUID = 1L;
	private DiscountSubCategory subData;
	private List<SecondClassify> subList;

	public DiscountSubCategory getSubData() {
		return subData;
	}

	public void setSubData(DiscountSubCategory subData) {
		this.subData = subData;
	}

	/**
	 * Returns the stored list itself, or null if none was set.
	 */
	public List<SecondClassify> getSubList() {
		return subList;
	}

	public void setSubList(List<SecondClassify> subList) {
		this.subList = subList;
	}
}
