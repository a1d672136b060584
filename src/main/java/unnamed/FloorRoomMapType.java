/*
 * Gson type token that captures a map from an Integer floor to List<RoomInfo>, used to parse the
 * floor-to-rooms JSON.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class FloorRoomMapType extends TypeToken<Map<Integer, List<RoomInfo>>>
{
    
	final HouseRoomFragment fragment;
    
	FloorRoomMapType(HouseRoomFragment fragment)
    {
      super();
      this.fragment = fragment;
    }
  }
