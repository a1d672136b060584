/*
 * A TypeToken subclass that captures List<CartOrder>, so Gson can build that generic list from the
 * check reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShoppingCheckTypeToken extends TypeToken<List<CartOrder>> {
	final ShoppingCheckOperation operation;

	ShoppingCheckTypeToken(ShoppingCheckOperation shoppingcheckoperation) {
		super();
		operation = shoppingcheckoperation;
	}
}
