/*
 * Subclassing captures List<CouponItem> as a runtime Type for Gson list parsing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PreferentialListTypeToken extends TypeToken<List<CouponItem>>{

}
