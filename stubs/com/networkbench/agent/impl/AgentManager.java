// Stand-in for the NetworkBench (Tingyun) monitoring agent: the agent's state. It is never started here: no context, no start time and no crash
// report address, so crash reports are dropped.
package com.networkbench.agent.impl;

import android.content.Context;

public class AgentManager {
    private static final AgentManager INSTANCE = new AgentManager();

    public static AgentManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return null;
    }

    public long getAppStart() {
        return 0;
    }

    public String getCrashReportUrl() {
        return null;
    }
}
