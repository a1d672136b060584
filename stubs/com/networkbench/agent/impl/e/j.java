// Stand-in for the NetworkBench (Tingyun) monitoring agent: its uploader; there is no monitoring server here, so nothing is sent.
package com.networkbench.agent.impl.e;

import android.content.Context;

import com.networkbench.agent.impl.b.l;
import com.networkbench.agent.impl.b.m_2;
import com.networkbench.agent.impl.b.o;
import com.networkbench.agent.impl.b.r;

import java.io.InterruptedIOException;

public class j {
    /** The kinds of data it uploads. */
    public enum b {
        mobileDiagnosticsData
    }

    private static final j INSTANCE = new j();

    public static j a(Context context) {
        return INSTANCE;
    }

    public void a(Context context, b kind, String address, String data)
            throws InterruptedIOException, r, m_2, o, l {
    }
}
