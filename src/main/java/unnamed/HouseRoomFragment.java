/*
 * Loads the floors and rooms of one unit through a request and shows them in a list.
 * initAllMembers reads unitNum and state from the arguments and launches the room-info request,
 * and onMapReceived launches it again for a new unitNum. onRequestSucess turns the two JSON
 * strings of the response into a floor list and a floor-to-rooms map with Gson. The adapter is
 * built on the first good response and refilled on later ones.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.HouseRoomActivity;
import com.jalnovia.skycover.adapter.RoomInfoAdapter;
import com.jalnovia.skycover.base.RequestFragment;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class HouseRoomFragment extends RequestFragment implements MapCallback {

    private String unitNum;

    private String state;

    private ListView roomListView;

    /**
     * Set in onAttach from the host activity and handed to the adapter when it is created.
     */
    private BundleCallback activity;

    public boolean isInit = false;

    private RoomInfoAdapter roomAdapter;
    @Override
    public int getContentViewId() {
        return R.layout.fragment_house_room;
    }

    @Override
    public void onLoadingIndicatorShow(LoadingType loadingType) {
        // Whatever type is passed in, the base class is always told INIT_DATA.
        super.onLoadingIndicatorShow(LoadingType.INIT_DATA);
    }

    @Override
    public void initAllMembers(Bundle bundle) {
        super.initAllMembers(bundle);

        roomListView = (ListView) mRootView.findViewById(R.id.lv_room_basic);

        unitNum = getArguments().getString("unitNum");

        state = getArguments().getString("state");

        isInit = getArguments().getBoolean("isInit");

        // A blank or missing unitNum launches nothing, so the list stays empty until onMapReceived
        // supplies a unit.
        if (StringUtils.isNotBlank(unitNum)) {
            launchRequest(RequestFactory.createRoomInfoRequest(unitNum, state));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a HouseRoomActivity, or this cast throws ClassCastException.
        this.activity = (HouseRoomActivity)activity;

    }

    @Override
    public void onRequestSucess(Request request, Bundle data) {
        super.onRequestSucess(request, data);

        // Only responses of request type 2072 are handled here; any other type has been passed to
        // the base class and is otherwise ignored.
        if (request.getRequestType() == 2072) {
            if (data.containsKey("response_bundle_room_code")) {
                int code = data.getInt("response_bundle_room_code");

                if (code == 0) {
                    String floorListStr = data.getString("hi_bundle_floor_info");
                    String floorRoomMapStr = data.getString("hi_bundle_floor_room_info");

                    // Both strings are needed; if either is null, empty or whitespace, a toast is
                    // shown and the current list is left as it was.
                    if (StringUtils.isBlank(floorListStr) || StringUtils.isBlank(floorRoomMapStr)) {
                        Toast.makeText(getActivity(), "不存在楼数据", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Gson gson = new Gson();
                        List<Integer> floorList = gson.fromJson(floorListStr, new FloorListType(this).getType());
                        Map<Integer, List<RoomInfo>> floorRoomMap = gson.fromJson(floorRoomMapStr,
                                new FloorRoomMapType(this).getType());
                        // On the first good response the adapter is created with the floor list,
                        // and its structsByFloor map is filled before it is attached to the list
                        // view. Later responses reuse the adapter and clear the old rooms before
                        // adding the new ones, so floors do not pile up.
                        if (null == roomAdapter) {
                            roomAdapter = new RoomInfoAdapter(getActivity(), floorList,this.activity);
                            roomAdapter.structsByFloor.putAll(floorRoomMap);
                            roomListView.setAdapter(roomAdapter);
                            roomAdapter.notifyDataSetChanged();
                        }
                        else {
                            roomAdapter.clearItems();
                            roomAdapter.addRooms(floorList,floorRoomMap);
                            roomAdapter.notifyDataSetChanged();
                        }
                    }
                }
                else {
                	// A nonzero code shows the error message carried in the response as a toast.
                	String msgStr=data.getString("response_error_message");
                	Toast.makeText(getActivity(),msgStr, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onMapReceived(Map<String, String> mapValues) {
        // Unlike initAllMembers, this makes no blank check, and it reuses the state read from the
        // arguments.
        unitNum = mapValues.get("unitNum");
        launchRequest(RequestFactory.createRoomInfoRequest(unitNum, state));
    }
}
