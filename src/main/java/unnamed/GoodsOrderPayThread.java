/*
 * Runs the Alipay PayTask.pay call on this worker thread and sends the returned result string to
 * the activity's handler. The payment flow therefore stays off the thread that started it.
 */
package unnamed;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.jalnovia.skycover.activity.MyGoodsOrderDetailActivity;

public class GoodsOrderPayThread extends Thread {
	final MyGoodsOrderDetailActivity activity;
	final String payInfo;

	public GoodsOrderPayThread(MyGoodsOrderDetailActivity mygoodsorderdetailactivity,
			String s) {
		super();
		activity = mygoodsorderdetailactivity;
		payInfo = s;
	}

	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口
		String result = alipay.pay(payInfo);

		// 支付结果
		Message msg = new Message();
		// what 1 tells the activity's handler that msg.obj holds the raw pay result string.
		msg.what = 1;
		msg.obj = result;
		// sendMessage queues the message on the handler's own thread, so the activity processes
		// the result there and not on this worker.
		activity.handler.sendMessage(msg);
	}
}
