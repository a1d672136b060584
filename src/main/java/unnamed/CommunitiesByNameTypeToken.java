/*
 * Same List<CellInfo> type as the coordinate token, used by the keyword search.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CommunitiesByNameTypeToken extends TypeToken<List<CellInfo>> {
}
