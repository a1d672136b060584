/*
 * A Gson type token for List<UpdateResult>, used to parse the step list of an order.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class OrderDetailListTypeToken extends TypeToken<List<UpdateResult>>{
	
}
