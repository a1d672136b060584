/*
 * Click handler that asks the user to confirm cancelling a payment and wires the dialog's two
 * buttons to listeners that receive this handler.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.ai.aipay.AiPayActivity;

public class CancelPayClickListener implements View.OnClickListener{
	
	final AiPayActivity activity;

	public CancelPayClickListener(AiPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder b = new AlertDialog.Builder(activity);
		b.setTitle("取消支付");
		b.setMessage("确定要取消支付？");
        b.setPositiveButton("确定", new CancelPayPositiveListener(this)
        ).setNegativeButton("取消" ,new CancelPayNegativeListener(this));
        // Each click builds and shows a new dialog.
        b.show();	
	}
}
