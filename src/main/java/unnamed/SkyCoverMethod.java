/*
 * Static one-line delegations to AppUtils, so each value is whatever AppUtils has stored at the
 * moment of the call.
 */
package unnamed;

import com.jalnovia.tatacommunity.data.model.LoginResultData;
import android.content.Context;

/**
 * The user's city, login and community, as the second-hand market post sends them.
 */
public class SkyCoverMethod {

	/**
	 * 当前城市 id
	 */
	public static String getCiticID(Context context) {
		return AppUtils.getCityId(context);
	}

	/**
	 * 保存的登录信息
	 */
	public static LoginResultData getBaseHttpData(Context context) {
		return AppUtils.loadLoginData(context);
	}

	/**
	 * 发布的目标小区：当前选择的小区 id
	 */
	public static String getAimTwoLevel(Context context) {
		return AppUtils.getChoseCommunityId(context);
	}

	/**
	 * 登录用户的手机号
	 */
	public static String getUserPhone(Context context) {
		// Dereferences the loaded login data directly, whereas getBaseHttpData returns it as is,
		// so call this only once a login has been stored.
		return AppUtils.loadLoginData(context).teleno;
	}
}
