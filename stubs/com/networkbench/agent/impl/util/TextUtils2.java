// Stand-in for the NetworkBench (Tingyun) monitoring agent: its string helper.
package com.networkbench.agent.impl.util;

public class TextUtils2 {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
