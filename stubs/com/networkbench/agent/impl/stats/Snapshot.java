// Stand-in for the NetworkBench (Tingyun) monitoring agent: a recorded snapshot.
package com.networkbench.agent.impl.stats;

public class Snapshot {
}
