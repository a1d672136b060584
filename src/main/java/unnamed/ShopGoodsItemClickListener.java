package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.skycover.activity.GoodIntroduceActivity;
import com.jalnovia.skycover.activity.ShopHomePageActivity;
import com.jalnovia.statisticsservice.AIClickAgent;

import java.util.HashMap;

public class ShopGoodsItemClickListener implements AdapterView.OnItemClickListener {

	final ShopHomePageActivity activity;
	
	public ShopGoodsItemClickListener(ShopHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String goodsId = ((GoodsItem) parent.getItemAtPosition(position)).getGoodsId();
		String publishId = ((GoodsItem) parent.getItemAtPosition(position)).getPublishId();
		String goodsTitle = ((GoodsItem) parent.getItemAtPosition(position)).getGoodsTitle();
		String goodsSmallPic = ((GoodsItem) parent.getItemAtPosition(position)).getGoodsSmallPic();
		
		// Rows whose goods id is null are ignored: nothing opens and no event is logged. The other
		// three fields may still be null and are passed on as they are.
		if (goodsId != null) {			
			Intent intent = new Intent(activity, GoodIntroduceActivity.class);
			intent.putExtra("goodsId", goodsId);
			intent.putExtra("publishId", publishId);
			intent.putExtra("goodsName", goodsTitle);
			intent.putExtra("imageUrl", goodsSmallPic);
			activity.startActivity(intent);
			
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("商品ID",publishId);
			map.put("versionInfo","skycover");
			AIClickAgent.onEvent(activity, "省钱-店铺首页-点击查看商品详情", "2",  map);
		}
	}

}
