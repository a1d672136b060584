package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassed so Gson can read the List<BannerItem> element type at runtime.
 */
class AppointmentListTypeToken extends TypeToken<List<BannerItem>> {
    final AppointmentServiceConfigOperation owner;

    AppointmentListTypeToken(AppointmentServiceConfigOperation owner) {
        this.owner = owner;
    }
}
