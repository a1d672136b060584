/*
 * Captures List<RentLookItem> so Gson can deserialize the look-detail list into typed elements.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RentLookDetailTypeToken extends TypeToken<List<RentLookItem>>{
	
}
