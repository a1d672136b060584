package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Same runtime type as LayoutTreeListTypeToken, List<LayoutTree>, for Gson to parse into.
 */
class LayoutTreeListCacheTypeToken extends TypeToken<List<LayoutTree>> {
    final HomeFragment fragment;


    LayoutTreeListCacheTypeToken(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
