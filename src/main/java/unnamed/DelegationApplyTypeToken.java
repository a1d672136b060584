/*
 * Subclassing TypeToken captures List<HouseRentInfo> for Gson when GetDelegationApplyOperation
 * parses its reply list; it keeps that operation.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class DelegationApplyTypeToken extends
		TypeToken<List<HouseRentInfo>> {

	final GetDelegationApplyOperation operation;

	DelegationApplyTypeToken(
			GetDelegationApplyOperation getdelegationapplyoperation) {
		super();
		operation = getdelegationapplyoperation;
	}
}
