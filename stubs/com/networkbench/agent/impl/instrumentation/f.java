// Stand-in for the NetworkBench (Tingyun) monitoring agent: the measures of one HTTP transaction (bytes sent and received).
package com.networkbench.agent.impl.instrumentation;

public class f {
    private boolean complete;
    private long bytesSent;
    private long bytesReceived;

    public boolean f() {
        return complete;
    }

    public void a(long bytesSent) {
        this.bytesSent = bytesSent;
    }

    public void b(long bytesSent) {
        this.bytesSent = bytesSent;
        complete = true;
    }

    public void c(long bytesReceived) {
        this.bytesReceived = bytesReceived;
        complete = true;
    }
}
