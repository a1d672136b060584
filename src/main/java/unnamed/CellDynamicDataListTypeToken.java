package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing keeps List<CellDynamicData> at runtime so Gson can build that element type.
 */
class CellDynamicDataListTypeToken extends TypeToken<List<CellDynamicData>> {
    final HomeFragment fragment;


    CellDynamicDataListTypeToken() {
        this.fragment = null;
    }

    CellDynamicDataListTypeToken(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
