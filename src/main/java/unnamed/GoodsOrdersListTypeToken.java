/*
 * A Gson type token for List<OrderBundle>, used to parse the order list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoodsOrdersListTypeToken extends TypeToken<List<OrderBundle>>{
	
}
