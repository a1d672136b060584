package com.jalnovia.easemob.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.util.EMLog;

import unnamed.HXSDKHelper;

public class CallReceiver extends BroadcastReceiver {

    /**
     * Past the login check, this receiver only writes a debug log line for the call.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        //only handle incoming calls while logged in
        

        if(!HXSDKHelper.getInstance().isLoggedIn())
            return;
        
        //username who make call
        String from = intent.getStringExtra("from");
        //call type
        String type = intent.getStringExtra("type");
        EMLog.d("CallReceiver", "app received a incoming call");

      }

}
