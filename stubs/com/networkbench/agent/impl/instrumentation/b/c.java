// Stand-in for the NetworkBench (Tingyun) monitoring agent: a stream event: the bytes that went through and the error, if any.
package com.networkbench.agent.impl.instrumentation.b;

public class c {
    private final long bytes;
    private final Exception exception;

    public c(long bytes, Exception exception) {
        this.bytes = bytes;
        this.exception = exception;
    }

    public long a() {
        return bytes;
    }

    public Exception b() {
        return exception;
    }
}
