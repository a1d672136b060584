/*
 * Opens BoutiqueDetailActivity for one list item, passing the item as the "info" parcelable and
 * the adapter's category as "gametype". It then records a "main" analytics event through
 * MobclickAgent.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnovia.skycover.activity.BoutiqueDetailActivity;
import com.jalnovia.skycover.adapter.ListviewAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class BoutiqueClickListener implements View.OnClickListener {
    final ListviewAdapter adapter;
    final AppInfo item;


    public BoutiqueClickListener(final ListviewAdapter adapter, final AppInfo item) {
        this.adapter = adapter;
        this.item = item;

    }

    @Override
    public void onClick(View arg0) {

        Intent intent = new Intent(ListviewAdapter.getContext(adapter), BoutiqueDetailActivity.class);
        Bundle b = new Bundle();
        // AppInfo has to be Parcelable for this call; the detail screen reads it back under the
        // same "info" key.
        b.putParcelable("info", item);


        intent.putExtras(b);
        intent.putExtra("gametype", adapter.category);
        ListviewAdapter.getContext(adapter).startActivity(intent);

        // The event carries the item title as its "type" value, for example a title "Chess" gives
        // type=Chess.
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", item.title);
        MobclickAgent.onEvent(ListviewAdapter.getContext(adapter), "main", map);
    }
}
