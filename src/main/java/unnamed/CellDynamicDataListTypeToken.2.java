package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<CellDynamicData> so Gson keeps the element type.
 */
class CellDynamicDataListTypeToken extends
		TypeToken<List<CellDynamicData>> {

}
