/*
 * Gives Gson the List<BillItem> type so bill arrays deserialize element by element.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class QueryBillTypeToken extends TypeToken<List<BillItem>> {}
