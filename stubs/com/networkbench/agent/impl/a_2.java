// Stand-in for the NetworkBench (Tingyun) monitoring agent: the error raised when the app's own package can't be read.
package com.networkbench.agent.impl;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }

    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
