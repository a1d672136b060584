package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps the generic List<ServiceTemplate> type at runtime so Gson can deserialize the elements.
 */
final class ServiceTemplateListTypeToken extends TypeToken<List<ServiceTemplate>> {
}
