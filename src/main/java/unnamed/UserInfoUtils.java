/*
 * Three static delegations to AppUtils. Each is read afresh on every call, so a login, a logout or
 * a community switch shows up at the next request without any cached copy going stale here.
 */
package unnamed;

import android.content.Context;

/**
 * The identity the neighbourhood-circle requests send. The access token is the stored user id
 * ("" when nobody is logged in, which sends the sale buttons to the login screen), the account id
 * is the device id and the region is the chosen community, as the other circle screens send them.
 */
public class UserInfoUtils {
	public static String getAccessToken(Context context) {
		return AppUtils.getUserIdOrEmpty(context);
	}

	public static String getAccountId(Context context) {
		return AppUtils.getDeviceId(context);
	}

	public static String getRegionCode(Context context) {
		return AppUtils.getChoseCommunityId(context);
	}
}
