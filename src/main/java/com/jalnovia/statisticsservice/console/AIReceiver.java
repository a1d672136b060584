/*
 * On each broadcast, reloads stored configuration, then has the shared agent's data collector
 * flush and upload, and logs the current upload interval.
 */
package com.jalnovia.statisticsservice.console;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnovia.statisticsservice.c.Logger;

import unnamed.ConfigStore;

public class AIReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConfigStore.getInstance().load(context);
        // getDataCollector returns null until the agent has been initialised with a context.
        AgentFacade.getAgent().getDataCollector().flush();
        AgentFacade.getAgent().getDataCollector().upload();
        Logger.debug("Receive", "已发送");
        Logger.debug("Receive_long", "" + AgentConfig.uploadIntervalMs);
    }
}
