// Stand-in for the NetworkBench (Tingyun) monitoring agent: its heartbeat uploader; it is never started here.
package com.networkbench.agent.impl.background;

public class c {
}
