// Stand-in for the NetworkBench (Tingyun) monitoring agent: a tracker of request times; it is never started here.
package com.networkbench.agent.impl.d;

public class a {
}
