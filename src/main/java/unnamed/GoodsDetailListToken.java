/*
 * Gson TypeToken subclass that captures List<GoodsInfo>, used by GoodsDetailOperation to
 * deserialize the goods list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoodsDetailListToken extends TypeToken<List<GoodsInfo>> {

	final GoodsDetailOperation operation;

	GoodsDetailListToken(GoodsDetailOperation goodsdetailoperation) {
		operation = goodsdetailoperation;
	}
}
