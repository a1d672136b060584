// Stand-in for the NetworkBench (Tingyun) monitoring agent: a recorded sample.
package com.networkbench.agent.impl.stats;

public class Sample {
}
