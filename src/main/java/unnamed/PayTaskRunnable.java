/*
 * Runnable that passes one payment request to PayExecutor.execute with the value from PayTask.a,
 * the order info, callback URL, merchant id and extra data. Listeners are built per order array
 * and receive this runnable.
 */
package unnamed;

import com.alipay.sdk.app.PayTask;

public class PayTaskRunnable implements Runnable {
	final PayTask payTask;
	final PayOrder[] ordersPrimary;
	final PayOrder[] ordersSecondary;
	final String orderInfo;
	final String callbackUrl;
	final String merchantId;
	final String extraData;
	
	public PayTaskRunnable(PayTask payTask, PayOrder[] ordersPrimary,
			PayOrder[] ordersSecondary, String orderInfo,
			String callbackUrl,String merchantId,String extraData) {
		super();
		this.payTask = payTask;
		this.ordersPrimary = ordersPrimary;
		this.ordersSecondary = ordersSecondary;
		this.orderInfo = orderInfo;
		this.callbackUrl = callbackUrl;
		this.merchantId = merchantId;
		this.extraData = extraData;
	}
	
	@Override
	public void run() {
		
		// A PayConfirmListener exists only when ordersPrimary is non-null; otherwise null fills
		// that argument.
		PayConfirmListener payConfirmListener 
				= (ordersPrimary != null) ? new PayConfirmListener(this) : null ;
		
		// Likewise a PayDialogClickListener exists only when ordersSecondary is non-null; each
		// array is checked on its own, so either listener can be null alone.
		PayDialogClickListener payDialogClickListener 
				= (ordersSecondary != null) ? new PayDialogClickListener(this) : null ;		
		PayExecutor.execute(PayTask.a(payTask), orderInfo, callbackUrl, 
							merchantId, payConfirmListener, extraData, payDialogClickListener);
	}
}
