/*
 * Dialog cancel handler for the chat login: it clears AppUtils.loggingIn, which makes
 * EMLoginCallback ignore any later success or error, and finishes the context when that context is
 * a ChatLoginActivity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.jalnovia.skycover.chat.ChatLoginActivity;

final class ChatLoginCancelListener implements DialogInterface.OnCancelListener{
	final Context context;
	ChatLoginCancelListener(Context context){
		this.context=context;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		AppUtils.loggingIn = false;
		if(context instanceof ChatLoginActivity){
			((ChatLoginActivity)context).finish();
		}
	}
}
