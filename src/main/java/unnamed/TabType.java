/*
 * Each constant ties together a tab label, a selector drawable and a fragment class. Declaration
 * order is the tab order, so ordinal() equals the tab's index: the tests click index 3 to reach
 * PersonalCenterFragment.
 */
package unnamed;

import com.jalnovia.skycover.R;

/**
 * 主界面底部的标签，按顺序：首页、便民、省钱、我的
 */
public enum TabType {
	HOME("首页", R.drawable.tab_home_selector, HomeFragment.class),
	CONVENIENCE("便民", R.drawable.tab_convenience_selector, ConvenienceFragment.class),
	SAVE_MONEY("省钱", R.drawable.tab_save_money_selector, SaveMoneyFragment.class),
	PERSONAL("我的", R.drawable.tab_personal_selector, PersonalCenterFragment.class);

	private final String resName;
	private final int resIcon;
	private final Class<?> clz;

	TabType(String resName, int resIcon, Class<?> clz) {
		this.resName = resName;
		this.resIcon = resIcon;
		this.clz = clz;
	}

	public String getResName() {
		return resName;
	}

	public int getResIcon() {
		return resIcon;
	}

	public Class<?> getClz() {
		return clz;
	}
}
