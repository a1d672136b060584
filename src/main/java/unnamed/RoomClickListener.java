package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jalnovia.skycover.adapter.RoomInfoAdapter;

/**
 * Classname: RoomClickListener
 * <p/>
 * Description: 房间按钮点击，把房间信息交给监听者
 */
public class RoomClickListener implements View.OnClickListener {

    final RoomInfoAdapter adapter;

    public RoomClickListener(RoomInfoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // This listener must only be attached to Buttons. The room number is the button's view id.
        Button room = (Button) view;
        int room_num = room.getId();
        Bundle bundle = new Bundle();
        bundle.putInt("roomNum", room_num);
        bundle.putString("roomName", room.getText().toString());
        // The tag under tag_room_state (RoomInfoAdapter sets it as 2131427333) must be set, or toString throws.
        bundle.putString("roomState", room.getTag(R.id.tag_room_state)
                .toString());
        adapter.listener.onBundleReceived(bundle);
    }
}
