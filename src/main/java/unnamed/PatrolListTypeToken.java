/*
 * Subclassing captures List<PatrolItem> as a runtime Type for Gson list parsing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PatrolListTypeToken extends TypeToken<List<PatrolItem>> {
}
