/*
 * Subclassing TypeToken preserves List<GoodsCollectItem> at runtime, letting Gson return a typed
 * list of collected goods.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoodsCollectionListTypeToken extends TypeToken<List<GoodsCollectItem>>{
	final GoodsCollectionListOperation self;
	GoodsCollectionListTypeToken(GoodsCollectionListOperation self) {
		this.self = self;
	}
}
