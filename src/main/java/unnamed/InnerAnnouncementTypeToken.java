package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Carries the generic type List<Announcement> so Gson builds Announcement elements.
 */
class InnerAnnouncementTypeToken extends TypeToken<List<Announcement>> {
}
