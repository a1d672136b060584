package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing keeps List<BannerItem> at runtime so Gson can build that element type.
 */
class ServiceTemplateListTypeToken extends TypeToken<List<BannerItem>> {
    final HomeFragment fragment;


    ServiceTemplateListTypeToken(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
