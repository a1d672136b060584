/*
 * Gson type token for Map<Integer, List<House>>, which InspectCommunitySelectListener uses to
 * parse the stored room index.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class RoomIndexMapTypeToken extends TypeToken<Map<Integer, List<House>>> {
    RoomIndexMapTypeToken(InspectCommunitySelectListener owner) {
        this.owner = owner;
    }

    final InspectCommunitySelectListener owner;
}
