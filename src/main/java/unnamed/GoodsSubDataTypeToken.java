/*
 * Keeps List<GoodsSubData> readable at runtime so Gson builds GoodsSubData elements rather than
 * maps.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoodsSubDataTypeToken extends TypeToken<List<GoodsSubData>>{

	final GoodsSubDataOperation self;

	GoodsSubDataTypeToken(GoodsSubDataOperation self) {
		this.self = self;
	}
}
