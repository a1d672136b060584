// Stand-in for the NetworkBench (Tingyun) monitoring agent: an instrumented HTTP connection; it records nothing here.
package com.networkbench.agent.impl.instrumentation;

import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LogFactory;

import java.net.HttpURLConnection;

public class a_2 {
    private final HttpURLConnection connection;
    private final f transaction = new f();

    public a_2(HttpURLConnection connection) {
        this.connection = connection;
    }

    public static AgentLogger a() {
        return LogFactory.getLogger();
    }

    public static HttpURLConnection a(a_2 wrapper) {
        return wrapper.connection;
    }

    public static f b(a_2 wrapper) {
        return wrapper.transaction;
    }

    /** The connection failed. */
    public static void a(a_2 wrapper, Exception exception) {
    }

    /** The transaction ended. */
    public static void a(a_2 wrapper, f transaction) {
    }
}
