package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclass captures the generic type List<BannerItem> so Gson can deserialize the list's
 * elements.
 */
final class ChatListTypeToken extends TypeToken<List<BannerItem>> {}
