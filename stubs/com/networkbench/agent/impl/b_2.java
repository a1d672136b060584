// Stand-in for the NetworkBench (Tingyun) monitoring agent: the location monitor and its logger; it records nothing here.
package com.networkbench.agent.impl;

import android.location.Location;

import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LogFactory;

public class b_2 {
    public static AgentLogger m() {
        return LogFactory.getLogger();
    }

    /** Ends the monitor's current location request. */
    public static void a(b_2 monitor, Location location) {
    }
}
