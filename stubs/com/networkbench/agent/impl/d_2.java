// Stand-in for the NetworkBench (Tingyun) monitoring agent: keeps the last location fix the agent heard.
package com.networkbench.agent.impl;

import android.location.Location;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();
    private Location location;

    public static d_2 c() {
        return INSTANCE;
    }

    public void a(Location location) {
        this.location = location;
    }
}
