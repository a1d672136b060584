package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Gson type token for a list of HouseInfo.
class RoomListTypeToken extends TypeToken<List<HouseInfo>> {
    final RoomQueryOperation operation;

    /**
     * The subclass keeps List<HouseInfo> readable at runtime. The operation field is never read
     * here.
     */
    RoomListTypeToken(RoomQueryOperation operation) {
        this.operation = operation;
    }
}
