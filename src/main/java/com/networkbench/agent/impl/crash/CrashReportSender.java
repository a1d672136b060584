/*
 * Turns an uncaught exception into a one-element JSON array describing the crash and uploads it on
 * a new thread through DiagnosticsUploadTask. The target URL is read from AgentManager at send
 * time, and nothing is uploaded when it is empty. JSON errors are printed and swallowed, so the
 * crash callback never propagates them.
 */
package com.networkbench.agent.impl.crash;

import android.content.Context;

import com.networkbench.agent.impl.AgentManager;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LogFactory;
import com.networkbench.agent.impl.util.TextUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DiagnosticsUploadTask;

public class CrashReportSender implements CrashListener {
    private static final String logTag = "Gm" + CrashReportSender.class.getSimpleName();
    private String reportUrl; //上报crash的地址
    private static final AgentLogger logger = LogFactory.getLogger();

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    @Override
    public void onUncaughtException(Thread thread, Throwable throwable, long timestamp)  {
            try{
                sendCrashReport(thread,throwable,timestamp);

            }catch(JSONException e){
                e.printStackTrace();
            }
    }

    /**
     * Synchronized on this sender, so crashes arriving on several threads build their reports one
     * at a time. The upload itself runs later on its own thread, outside the lock.
     */
    private synchronized void sendCrashReport(Thread t, Throwable e, long currentTime) throws JSONException {
        CrashStackTrace stackTrace = new CrashStackTrace(t, e);
        Context context = AgentManager.getInstance().getContext();

        JSONArray eventArray = new JSONArray();
        JSONObject exceptionEventObject = new JSONObject();
        exceptionEventObject.put("timestamp", currentTime);
        exceptionEventObject.put("message", stackTrace.getMessage());
        exceptionEventObject.put("log", stackTrace.getStackTraceLog(0).toString());
        // Every crash event built here carries level 3.
        exceptionEventObject.put("level", 3);
        exceptionEventObject.put("appstart", AgentManager.getInstance().getAppStart());

        eventArray.put(exceptionEventObject);

        // The event array is built before this check, so an empty URL simply discards it.
        String url = AgentManager.getInstance().getCrashReportUrl();
        if ( TextUtils2.isEmpty(url) )
            return;

        // 在新线程中上传crash数据
        Thread crashReportThread = new Thread(new DiagnosticsUploadTask(this, context, url, eventArray));
        crashReportThread.start();
    }
}
