/*
 * Gives Gson the List<IntegralAuctionItem> type through a TypeToken subclass, and keeps the
 * operation that created it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class IntegralAuctionDetailTypeToken extends TypeToken<List<IntegralAuctionItem>> {
	 
	final IntegralAuctionDetailOperation operation;
	
	IntegralAuctionDetailTypeToken(IntegralAuctionDetailOperation op) {
		super();
		this.operation=op;
	}

}
