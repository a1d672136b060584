/*
 * Subclassing TypeToken lets Gson see the full List<Coupon> type; owner keeps the operation that
 * created the token.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CanUseCouponListTypeToken extends TypeToken<List<Coupon>> {
    final CanUseCouponListOperation owner;

    CanUseCouponListTypeToken(CanUseCouponListOperation canUseCouponListOperation) {
        this.owner = canUseCouponListOperation;
    }
}
