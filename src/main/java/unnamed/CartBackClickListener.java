package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalnovia.skycover.R;
import com.jalnovia.skycover.activity.MainActivity;
import com.jalnovia.skycover.activity.ShoppingCartActivity;
import com.jalnovia.statisticsservice.AIClickAgent;

import java.util.HashMap;

public class CartBackClickListener implements View.OnClickListener {

	final ShoppingCartActivity activity;
	
	public CartBackClickListener(ShoppingCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		// NEW_TASK combined with CLEAR_TASK clears the existing task, so MainActivity starts as
		// the root of a fresh task with nothing behind it to go back to.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("type", 3);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.mainpage_gotop_in, R.anim.mainpage_gotop_out);
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("versionInfo","skycover");
		AIClickAgent.onEvent(activity, "省钱-购物车-点击去逛逛", "2", map);
		
		activity.finish();
	}

}
