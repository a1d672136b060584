/*
 * TypeToken subclass that gives Gson the List<IntegralGift> type; it also records the operation
 * that created it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ExchangeListTypeToken extends TypeToken<List<IntegralGift>> {
	final ExchangeListOperation operation;
	
	ExchangeListTypeToken(ExchangeListOperation op) {
		super();
		this.operation = op;
	}
}
