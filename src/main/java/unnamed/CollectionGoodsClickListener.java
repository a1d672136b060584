/*
 * Opens the goods introduction screen for a tapped collected goods item, reading its goods id,
 * publish id, subtitle and small picture from the adapter row and sending them as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.GoodIntroduceActivity;
import com.jalnovia.skycover.activity.MyCollectionActivity;

import java.util.HashMap;
import java.util.Map;

public class CollectionGoodsClickListener implements AdapterView.OnItemClickListener {

	final MyCollectionActivity activity;

	public CollectionGoodsClickListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String goodsId = null;
		String publishId = null;
		String subTitle = null;
		String goodsSmallPic = null;

		// Each field fetches and casts the same row again; the adapter entry at this position must
		// be a GoodsCollectItem.
		goodsId = ((GoodsCollectItem) (parent.getItemAtPosition(position))).goodsId;
		publishId = ((GoodsCollectItem) (parent.getItemAtPosition(position))).publishId;
		subTitle = ((GoodsCollectItem) (parent.getItemAtPosition(position))).subTitle;
		goodsSmallPic = ((GoodsCollectItem) (parent.getItemAtPosition(position))).goodsSmallPic;

		// Rows with no goods id are ignored and no screen starts; note the subtitle is sent under
		// the key goodsName.
		if (goodsId != null) {
			Intent preferential = new Intent(activity,
					GoodIntroduceActivity.class);
			preferential.putExtra("goodsId", goodsId);
			preferential.putExtra("publishId", publishId);
			preferential.putExtra("goodsName", subTitle);
			preferential.putExtra("imageUrl", goodsSmallPic);
			activity.startActivity(preferential);

			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("商品ID", publishId);
		}
	}
}
