package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing keeps List<LayoutTree> at runtime so Gson can build that element type.
 */
class LayoutTreeListTypeToken extends TypeToken<List<LayoutTree>> {
    final HomeFragment fragment;


    LayoutTreeListTypeToken(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
