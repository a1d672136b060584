/*
 * Captures List<RepairItem> so Gson can deserialize the repair-type list into typed elements.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RepairTypeListTypeToken extends TypeToken<List<RepairItem>>{


}
