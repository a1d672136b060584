// Stand-in for the Easemob chat SDK: an in-memory chat client. It connects nowhere: login always
// succeeds, a sent message is stamped, marked sent and kept in the conversation of its receiver,
// and the conversations stay readable for the life of the process.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();

    private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();
    private final List<EMEventListener> listeners = new ArrayList<EMEventListener>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public void login(String user, String password, EMCallBack callback) {
        currentUser = user;
        // Succeeds at once on the caller's thread; the SDK logs in over the network and answers
        // later.
        callback.onSuccess();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void loadAllConversations() {
    }

    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    public void sendMessage(EMMessage message, EMCallBack callback) {
        message.from = currentUser;
        message.msgTime = System.currentTimeMillis();
        message.status = EMMessage.Status.SUCCESS;
        message.isDelivered = true;
        EMConversation conversation = getConversation(message.getTo());
        if (!conversation.getAllMessages().contains(message)) {
            conversation.addMessage(message);
        }
        // Called before sendMessage returns; the SDK sends in the background and calls back later.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void registerEventListener(EMEventListener listener) {
        listeners.add(listener);
    }

    /**
     * Empty here; the SDK sends a read receipt to from.
     */
    public void ackMessageRead(String from, String msgId) {
    }

    public void setMessageListened(EMMessage message) {
        message.listened = true;
    }

    /** Fetches a received file; received messages here carry their files already. */
    public void asyncFetchMessage(EMMessage message) {
    }

    /**
     * What the chat server does here: a text from another user arrives, is kept in the
     * conversation with that user and is told to the event listeners.
     */
    public EMMessage receiveText(String from, String text) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.direct = EMMessage.Direct.RECEIVE;
        message.from = from;
        message.setReceipt(currentUser);
        message.addBody(new TextMessageBody(text));
        getConversation(from).addMessage(message);
        for (EMEventListener listener : new ArrayList<EMEventListener>(listeners)) {
            listener.onEvent(new com.easemob.EMNotifierEvent(com.easemob.EMNotifierEvent.Event.EventNewMessage, message));
        }
        return message;
    }

    public String getIncomingCallBroadcastAction() {
        return "easemob.demo.cal.incoming";
    }
}
