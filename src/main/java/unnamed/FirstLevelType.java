/*
 * Serializable node of a two-level type tree: a first-level code and display name, its child
 * SecondLevelType entries and an int resource id, all reached through plain getters and setters.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public class FirstLevelType implements Serializable {

	private static final long serialVersionUID = 1181887383675932556L;

	private String firstLevel;
	private String firstLevelName;
	private List<SecondLevelType> secondList;
	/**
	 * Plain int, so it reads 0 when never set.
	 */
	private int resId;

	public String getFirstLevel() {
		return firstLevel;
	}

	public void setFirstLevel(String firstLevel) {
		this.firstLevel = firstLevel;
	}

	public String getFirstLevelName() {
		return firstLevelName;
	}

	public void setFirstLevelName(String firstLevelName) {
		this.firstLevelName = firstLevelName;
	}

	public List<SecondLevelType> getSecondList() {
		return secondList;
	}

	public void setSecondList(List<SecondLevelType> secondList) {
		this.secondList = secondList;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}
}
