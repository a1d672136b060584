// Stand-in for the Easemob chat SDK: its start-up settings.
package com.easemob.chat;

public class EMChat {
    private static final EMChat INSTANCE = new EMChat();
    private boolean debugMode;

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
