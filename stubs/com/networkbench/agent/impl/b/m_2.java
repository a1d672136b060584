// Stand-in for the NetworkBench (Tingyun) monitoring agent: an upload error.
package com.networkbench.agent.impl.b;

public class m_2 extends Exception {
}
