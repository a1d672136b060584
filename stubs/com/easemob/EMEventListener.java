// Stand-in for the Easemob chat SDK: told of chat events (a new message, ...).
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
