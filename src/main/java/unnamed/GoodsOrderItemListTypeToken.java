/*
 * A Gson type token for List<PartnerGoodsOrder>, since a plain Class cannot carry the element
 * type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoodsOrderItemListTypeToken extends TypeToken<List<PartnerGoodsOrder>>{
	
}
