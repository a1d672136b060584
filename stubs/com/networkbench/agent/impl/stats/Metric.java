// Stand-in for the NetworkBench (Tingyun) monitoring agent: a recorded metric.
package com.networkbench.agent.impl.stats;

public class Metric {
}
