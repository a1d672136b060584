package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing keeps List<ServiceTemplate> at runtime so Gson can build that element type.
 */
class ServiceTemplateListTypeToken extends TypeToken<List<ServiceTemplate>> {
    final HomeFragment fragment;


    ServiceTemplateListTypeToken(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
