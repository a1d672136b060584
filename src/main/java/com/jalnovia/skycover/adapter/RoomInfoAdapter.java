/*
 * Renders one row per floor number. Each row is filled with buttons for that floor's rooms from
 * structsByFloor, four per line. Floors and their rooms are added together through addRooms and
 * cleared together through clearItems. Each button is coloured by the room's state and gets a
 * RoomClickListener that receives this adapter.
 */
package com.jalnovia.skycover.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BundleCallback;
import unnamed.RoomClickListener;
import unnamed.RoomInfo;

/**
 * 房屋适配器
 */
public class RoomInfoAdapter extends BaseAdapter<Integer> {

	/**
	 * Keyed by floor number. A floor in the item list with no key here gets a row with only its
	 * "F" label.
	 */
	public Map<Integer, List<RoomInfo>> structsByFloor = new HashMap<Integer, List<RoomInfo>>();
	public BundleCallback listener;

	public RoomInfoAdapter(Context context, List<Integer> items, BundleCallback listener) {
		super(context, items);
		this.listener = listener;
	}

	@Override
	public void clearItems() {
		getItems().clear();
		structsByFloor.clear();
		notifyDataSetChanged();
	}

	public void addRooms(List<Integer> items, Map<Integer, List<RoomInfo>> roomMap) {
		getItems().addAll(items);
		structsByFloor.putAll(roomMap);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflateView(2130968935);
		}

		Integer item = getItem(position);

		TextView floorText = (TextView) convertView.findViewById(2131428878);
		LinearLayout houseLayout = (LinearLayout) convertView.findViewById(2131428879);
		// A recycled row still holds the buttons of the floor it showed before, so they are
		// removed before rebuilding.
		houseLayout.removeAllViews();

		floorText.setText(item + "F");

		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;// 屏幕宽度（像素）
		int screenHeight = context.getResources().getDisplayMetrics().heightPixels;// 屏幕高度（像素）
		// Button width is the screen width minus 120 px, split four ways, matching the 15 px left
		// and right margins on four buttons. On a 1080 px wide screen: (1080 - 120) / 4 = 240.
		int distance = (screenWidth - 3 * 20 - 3 * 20) / 4; // 按钮宽度

		if (structsByFloor != null && structsByFloor.containsKey(item)) {
			List<RoomInfo> value = structsByFloor.get(item);
			if (value != null) {
				int count = value.size(); // 该楼层房间的总个数
				int yu = count % 4; // 余数
				// Lines are count / 4 rounded up. For example, 10 rooms have remainder 2, giving 2
				// + 1 = 3 lines.
				int row = yu == 0 ? (count / 4) : (count / 4 + 1); // 行数
				for (int j = 0; j < row; j++) {
					LinearLayout tLayout = new LinearLayout(context); // 房间lay
					tLayout.setOrientation(LinearLayout.HORIZONTAL);
					houseLayout.addView(tLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(distance, LinearLayout.LayoutParams.WRAP_CONTENT);
					for (int i = 0; i < 4; i++) {
						Button house = new Button(context);
						// Ends the last line once every room is placed. With 10 rooms, j = 2
						// places indices 8 and 9, then breaks at i = 2 because 11 > 10.
						if (j * 4 + i + 1 > count) {
							break;
						}
						RoomInfo room = value.get(j * 4 + i);
						house.setText(room.getStructName());
						house.setId(room.getStructId());
						String state = room.getState();
						// The state string is also stored on the button under a fixed tag key.
						house.setTag(2131427333, state);

						int bg = 0;
						// A switch on a String needs state to be non-null. Any value other than
						// "1" to "4" leaves bg at 0, which setBackgroundResource treats as no
						// background.
						switch (state) {
							case "1":
								bg = 2130838279;
								break;
							case "2":
								bg = 2130838280;
								break;
							case "3":
								bg = 2130838282;
								break;
							case "4":
								bg = 2130838281;
								break;
						}

						house.setBackgroundResource(bg);
						house.setOnClickListener(new RoomClickListener(this));

						// One LayoutParams object is shared by every button on a line, so setting
						// the same margin again on each pass leaves it unchanged.
						params.setMargins(15, 15, 15, 15);// 设置marign
						tLayout.addView(house, params);
					}
				}
			}
		}
		return convertView;
	}
}
