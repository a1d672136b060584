/*
 * A TypeToken subclass that captures List<ResultHolder>, so Gson can deserialize the list that
 * ShoppingUpdateOperation returns when successTag is "0".
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShoppingUpdateTypeToken extends TypeToken<List<ResultHolder>> {
	final ShoppingUpdateOperation operation;

	ShoppingUpdateTypeToken(ShoppingUpdateOperation shoppingupdateoperation) {
		super();
		operation = shoppingupdateoperation;
	}
}
