/*
 * Subclassing TypeToken captures the generic type List<CouponCollection>, so Gson can build a
 * typed list; it keeps the operation that created it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CouponsCollectTypeToken extends TypeToken<List<CouponCollection>> {

	final CouponsCollectOperation operation;

	CouponsCollectTypeToken(CouponsCollectOperation couponscollectoperation) {
		super();
		operation = couponscollectoperation;
	}
}
