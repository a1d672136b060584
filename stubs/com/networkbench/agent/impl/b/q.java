// Stand-in for the NetworkBench (Tingyun) monitoring agent: a measured value.
package com.networkbench.agent.impl.b;

public class q {
    private double value;

    public double l() {
        return value;
    }
}
