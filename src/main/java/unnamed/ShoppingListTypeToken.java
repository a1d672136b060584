/*
 * A TypeToken subclass that captures List<CartOrder>, so Gson can deserialize the cart list for
 * ShoppingListOperation.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShoppingListTypeToken extends TypeToken<List<CartOrder>> {
	final ShoppingListOperation operation;

	ShoppingListTypeToken(ShoppingListOperation shoppinglistoperation) {
		super();
		operation = shoppinglistoperation;
	}
}
