// Stand-in for the NetworkBench (Tingyun) monitoring agent: hands out its logger, which writes to the Android log.
package com.networkbench.agent.impl.logging;

import android.util.Log;

public class LogFactory {
    private static final AgentLogger LOGGER = new AgentLogger() {
        @Override
        public void d(String message) {
            Log.d("NBSAgent", message);
        }

        @Override
        public void e(String message) {
            Log.e("NBSAgent", message);
        }
    };

    public static AgentLogger getLogger() {
        return LOGGER;
    }
}
