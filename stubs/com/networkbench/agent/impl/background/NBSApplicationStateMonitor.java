// Stand-in for the NetworkBench (Tingyun) monitoring agent: watches whether the app is in the foreground; it is never started here.
package com.networkbench.agent.impl.background;

public class NBSApplicationStateMonitor {
}
