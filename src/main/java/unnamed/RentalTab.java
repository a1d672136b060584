/*
 * Each constant ties together a tab label, a selector drawable for the icon states and the
 * Fragment class to show. values() returns them in declaration order, with RENTAL_INFO first.
 */
package unnamed;

import com.jalnovia.skycover.R;

/**
 * 出租委托的选项卡：出租信息、委托申请。
 */
public enum RentalTab {

	RENTAL_INFO("出租信息", R.drawable.tab_rental_info_selector, RentalInfoFragment.class),
	COMMISSIONED("委托申请", R.drawable.tab_commissioned_selector, CommissionedFragment.class);

	private final String resName;
	private final int resIcon;
	private final Class<?> clz;

	private RentalTab(String resName, int resIcon, Class<?> clz) {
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
