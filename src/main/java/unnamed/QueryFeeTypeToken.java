/*
 * Gives Gson the List<FeeItem> type for the fee list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class QueryFeeTypeToken extends TypeToken<List<FeeItem>> {
}
