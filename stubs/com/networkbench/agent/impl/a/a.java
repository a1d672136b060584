// Stand-in for the NetworkBench (Tingyun) monitoring agent: its crash handler registry (the listeners, the handler it replaced).
package com.networkbench.agent.impl.a;

import java.util.HashSet;

public class a {
    private static final HashSet<b> LISTENERS = new HashSet<b>();

    public static String a() {
        return "NBSCrash";
    }

    public static String a(Thread thread) {
        return thread.getClass().getName() + "[name=" + thread.getName() + ", id=" + thread.getId() + "]";
    }

    public static HashSet b() {
        return LISTENERS;
    }

    public static Thread.UncaughtExceptionHandler c() {
        return null;
    }
}
