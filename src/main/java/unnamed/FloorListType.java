/*
 * Gson type token that captures List<Integer> so the floor-list JSON of a room response can be
 * parsed.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class FloorListType extends TypeToken<List<Integer>>
{
    final HouseRoomFragment fragment;
    
    FloorListType(HouseRoomFragment fragment)
    {
      super();
      this.fragment = fragment;
    }
  }
