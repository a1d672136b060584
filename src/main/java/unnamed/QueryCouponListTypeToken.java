/*
 * Subclassing TypeToken captures List<Coupon> so QueryCouponListOperation can have Gson build a
 * typed list; it keeps that operation.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class QueryCouponListTypeToken extends
		TypeToken<List<Coupon>> {
	final QueryCouponListOperation operation;

	QueryCouponListTypeToken(
			QueryCouponListOperation queryCouponListOperation) {
		super();
		operation = queryCouponListOperation;
	}
}
