/*
 * Subclassing captures List<OrderItem> as a runtime Type for Gson list parsing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class OrderListTypeToken extends TypeToken<List<OrderItem>> {
}
