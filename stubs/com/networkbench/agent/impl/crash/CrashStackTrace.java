// Stand-in for the NetworkBench (Tingyun) monitoring agent: a crash's message and stack trace as text.
package com.networkbench.agent.impl.crash;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashStackTrace {
    private final Thread thread;
    private final Throwable throwable;

    public CrashStackTrace(Thread thread, Throwable throwable) {
        this.thread = thread;
        this.throwable = throwable;
    }

    public String getMessage() {
        return String.valueOf(throwable);
    }

    /** The stack trace, with its first skip lines left out. */
    public StringBuilder getStackTraceLog(int skip) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        String[] lines = writer.toString().split("\n");
        StringBuilder log = new StringBuilder("Thread: " + thread.getName() + "\n");
        for (int i = skip; i < lines.length; i++) {
            log.append(lines[i]).append('\n');
        }
        return log;
    }
}
