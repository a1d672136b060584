// Stand-in for the NetworkBench (Tingyun) monitoring agent: a record of an instrumented call.
package com.networkbench.agent.impl.instrumentation;

public class InstrumentationRecord {
}
