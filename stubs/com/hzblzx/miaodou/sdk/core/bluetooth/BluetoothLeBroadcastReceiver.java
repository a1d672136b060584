// Stand-in for the Miaodou Bluetooth door SDK: hears the Bluetooth and door-link broadcasts. No
// door lock can be reached here, so it passes nothing on to the handler.
package com.hzblzx.miaodou.sdk.core.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class BluetoothLeBroadcastReceiver extends BroadcastReceiver {
    private final Handler handler;

    public BluetoothLeBroadcastReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
