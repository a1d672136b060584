/*
 * Captures List<RentalGroup> so Gson can deserialize the rent list into typed elements.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RentListTypeToken extends TypeToken<List<RentalGroup>> {

}
