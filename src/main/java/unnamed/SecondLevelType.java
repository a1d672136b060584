/*
 * Serializable leaf of the two-level type tree: its own code and its parent's code, a display
 * name, an icon string, groupon, coupon and selection flags and an int resource id. The three
 * constructors fill different subsets; every field also has a setter, and toString prints all of
 * them.
 */
package unnamed;

import java.io.Serializable;

public class SecondLevelType implements Serializable {

	private static final long serialVersionUID = 6684771293160475710L;

	private String firstLevel;
	private String secondLevel;
	private String secondLevelName;
	private String icon;
	private boolean groupon;
	private boolean coupon;
	private boolean isSelected;
	private int resId;

	/**
	 * Leaves every field at its default: null strings, false flags and resId 0.
	 */
	public SecondLevelType() {

	}

	/**
	 * Fills the parent code too; icon and the three flags keep their defaults.
	 */
	public SecondLevelType(String firstLevel, String secondLevel,
			String secondLevelName, int resId) {

		this.firstLevel = firstLevel;
		this.secondLevel = secondLevel;
		this.secondLevelName = secondLevelName;
		this.resId = resId;
	}

	/**
	 * Leaves firstLevel null, so getFirstLevel returns null until setFirstLevel is called.
	 */
	public SecondLevelType(String secondLevel, String secondLevelName, int resId) {
		this.secondLevel = secondLevel;
		this.secondLevelName = secondLevelName;
		this.resId = resId;
	}

	public String getSecondLevel() {
		return secondLevel;
	}

	public void setSecondLevel(String secondLevel) {
		this.secondLevel = secondLevel;
	}

	public String getSecondLevelName() {
		return secondLevelName;
	}

	public void setSecondLevelName(String secondLevelName) {
		this.secondLevelName = secondLevelName;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setGroupon(boolean isGroupon) {
		this.groupon = isGroupon;
	}

	public void setCoupon(boolean isCoupon) {
		this.coupon = isCoupon;
	}

	public boolean isGroupon() {
		return groupon;
	}

	public boolean isCoupon() {
		return coupon;
	}

	/**
	 * The isSelected flag lives in the object, so it is copied along when the object is
	 * serialized.
	 */
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public String getFirstLevel() {
		return firstLevel;
	}

	public void setFirstLevel(String firstLevel) {
		this.firstLevel = firstLevel;
	}

	@Override
	public String toString() {
		// The label reads SecondTypeInfo, not the class name, so look for that text when matching
		// this output in logs.
		return "SecondTypeInfo [firstLevel=" + firstLevel + ", secondLevel="
				+ secondLevel + ", secondLevelName=" + secondLevelName
				+ ", icon=" + icon + ", groupon=" + groupon + ", coupon="
				+ coupon + ", isSelected=" + isSelected + ", resId=" + resId
				+ "]";
	}

}
