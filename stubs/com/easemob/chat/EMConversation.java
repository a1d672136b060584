// Stand-in for the Easemob chat SDK: the messages with one user or group, kept in memory in the
// order they came.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String username;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    public EMConversation(String username) {
        this.username = username;
    }

    public String getUserName() {
        return username;
    }

    public List<EMMessage> getAllMessages() {
        return messages;
    }

    public void addMessage(EMMessage message) {
        messages.add(message);
    }

    /** Older messages than msgId from the store; every message is already in memory here. */
    public List<EMMessage> loadMoreMsgFromDB(String msgId, int pageSize) {
        return new ArrayList<EMMessage>();
    }

    public List<EMMessage> loadMoreGroupMsgFromDB(String msgId, int pageSize) {
        return new ArrayList<EMMessage>();
    }
}
