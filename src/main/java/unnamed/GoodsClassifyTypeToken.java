/*
 * Captures List<ClassifyGroup> so Gson can parse the list; self only holds the calling operation.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoodsClassifyTypeToken extends TypeToken<List<ClassifyGroup>>{

	final GoodsClassifyOperation self;

	GoodsClassifyTypeToken(GoodsClassifyOperation self) {
		this.self = self;
	}
}
