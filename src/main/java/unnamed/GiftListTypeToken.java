/*
 * Subclassing TypeToken keeps List<GiftExchangeRecord> visible at runtime for Gson's list parsing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GiftListTypeToken extends TypeToken<List<GiftExchangeRecord>>{
	final GiftListOperation self;
	GiftListTypeToken(GiftListOperation self) {
		this.self = self;
	}
}
