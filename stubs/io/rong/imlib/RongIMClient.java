// Stand-in for the RongCloud IM SDK's client (io.rong.imlib). There is no IM server here: a token is
// accepted as it is (the token itself stands for the user id, since no server can map it) and the
// conversations and messages of each user are kept in memory for the life of the process. Messages
// sent are stored as sent but reach no one; incoming messages are only those the app inserts.
// Callbacks arrive on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Per user id: conversations by "type/targetId". */
    private final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    /** Per user id and conversation key: its messages, oldest first. */
    private final Map<String, Map<String, List<Message>>> messages = new HashMap<>();
    private final List<OnMessageStoredListener> storedListeners = new ArrayList<>();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private ConnectionStatusListener statusListener;
    private String currentUserId;
    private int nextMessageId = 1;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Connects as the user the token stands for. An empty token fails with
     * onTokenIncorrect / onError(RC_CONN_TOKEN_INCORRECT).
     */
    public static void connect(final String token, final ConnectCallback callback) {
        final RongIMClient client = INSTANCE;
        if (TextUtils.isEmpty(token) || token.trim().isEmpty()) {
            client.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            client.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onTokenIncorrect();
                        callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                    }
                }
            });
            return;
        }
        client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        client.post(new Runnable() {
            @Override
            public void run() {
                synchronized (client) {
                    client.currentUserId = token;
                }
                client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                if (callback != null) {
                    callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                    callback.onSuccess(token);
                }
            }
        });
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        INSTANCE.statusListener = listener;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** The connected user's id, or null. */
    public synchronized String getCurrentUserId() {
        return status == ConnectionStatusListener.ConnectionStatus.CONNECTED ? currentUserId : null;
    }

    /** Disconnects; the user's conversations stay kept for the next connect. */
    public void logout() {
        synchronized (this) {
            currentUserId = null;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /**
     * What the IM service does when the connected user logs in on another device: this client is
     * dropped and told KICKED_OFFLINE_BY_OTHER_CLIENT. No other device logs in here, so a test that
     * plays that device calls this.
     */
    public void kickedOfflineByOtherClient() {
        synchronized (this) {
            currentUserId = null;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
    }

    /** The connected user's conversations, the latest first. */
    public void getConversationList(final ResultCallback<List<Conversation>> callback) {
        final List<Conversation> list;
        synchronized (this) {
            String user = getCurrentUserId();
            if (user == null) {
                list = null;
            } else {
                list = new ArrayList<>(userConversations(user).values());
                Collections.sort(list, new Comparator<Conversation>() {
                    @Override
                    public int compare(Conversation a, Conversation b) {
                        return Long.compare(b.getSentTime(), a.getSentTime());
                    }
                });
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (list == null) {
                    callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
                } else {
                    callback.onSuccess(list);
                }
            }
        });
    }

    /** Up to count of the latest messages of a conversation, oldest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  final ResultCallback<List<Message>> callback) {
        final List<Message> list;
        synchronized (this) {
            String user = getCurrentUserId();
            if (user == null) {
                list = null;
            } else {
                List<Message> all = userMessages(user).get(key(type, targetId));
                all = all == null ? new ArrayList<Message>() : all;
                list = new ArrayList<>(all.subList(Math.max(0, all.size() - count), all.size()));
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (list == null) {
                    callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
                } else {
                    callback.onSuccess(list);
                }
            }
        });
    }

    /** Marks a conversation's messages read. */
    public synchronized boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        String user = getCurrentUserId();
        Conversation conversation = user == null ? null : userConversations(user).get(key(type, targetId));
        if (conversation == null) {
            return false;
        }
        conversation.setUnreadMessageCount(0);
        return true;
    }

    /**
     * Sends a message as the connected user. It is stored (if its type is persisted) and reported
     * as sent; without a connection it is marked failed, not stored, and onError gets
     * RC_NET_CHANNEL_INVALID.
     */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        final MessageTag tag = message == null || message.getContent() == null ? null
                : message.getContent().getClass().getAnnotation(MessageTag.class);
        if (tag == null || TextUtils.isEmpty(message.getTargetId()) || message.getConversationType() == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(message, ErrorCode.PARAMETER_ERROR);
                    }
                }
            });
            return;
        }
        final boolean connected;
        final boolean stored;
        synchronized (this) {
            String user = getCurrentUserId();
            connected = user != null;
            stored = connected && (tag.flag() & MessageTag.ISPERSISTED) != 0;
            message.setObjectName(tag.value());
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSenderUserId(user);
            message.setSentTime(System.currentTimeMillis());
            message.setSentStatus(connected ? Message.SentStatus.SENDING : Message.SentStatus.FAILED);
            if (stored) {
                store(user, message, false);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAttached(message);
                }
                if (connected) {
                    message.setSentStatus(Message.SentStatus.SENT);
                    if (callback != null) {
                        callback.onSuccess(message);
                    }
                } else if (callback != null) {
                    callback.onError(message, ErrorCode.RC_NET_CHANNEL_INVALID);
                }
                if (stored) {
                    notifyStored(message);
                }
            }
        });
    }

    /** Stores a message as received from senderUserId in the conversation with targetId. */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      final ResultCallback<Message> callback) {
        final Message message = Message.obtain(targetId, type, content);
        final MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        final boolean stored;
        synchronized (this) {
            String user = getCurrentUserId();
            stored = user != null && tag != null && !TextUtils.isEmpty(targetId) && type != null;
            if (stored) {
                message.setObjectName(tag.value());
                message.setMessageDirection(Message.MessageDirection.RECEIVE);
                message.setSenderUserId(senderUserId);
                message.setReceivedStatus(receivedStatus == null ? new Message.ReceivedStatus(0) : receivedStatus);
                message.setSentTime(sentTime);
                message.setReceivedTime(System.currentTimeMillis());
                store(user, message, (tag.flag() & MessageTag.ISCOUNTED) != 0 && !message.getReceivedStatus().isRead());
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!stored) {
                    if (callback != null) {
                        callback.onError(tag == null || TextUtils.isEmpty(message.getTargetId())
                                ? ErrorCode.PARAMETER_ERROR : ErrorCode.RC_NET_CHANNEL_INVALID);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(message);
                }
                notifyStored(message);
            }
        });
    }

    /** Screens of the kit use this to learn that a message was stored (this stand-in's own hook). */
    public synchronized void addOnMessageStoredListener(OnMessageStoredListener listener) {
        if (!storedListeners.contains(listener)) {
            storedListeners.add(listener);
        }
    }

    public synchronized void removeOnMessageStoredListener(OnMessageStoredListener listener) {
        storedListeners.remove(listener);
    }

    private void notifyStored(Message message) {
        List<OnMessageStoredListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(storedListeners);
        }
        for (OnMessageStoredListener l : copy) {
            l.onStored(message);
        }
    }

    private void store(String user, Message message, boolean unread) {
        String key = key(message.getConversationType(), message.getTargetId());
        message.setMessageId(nextMessageId++);
        List<Message> list = userMessages(user).get(key);
        if (list == null) {
            list = new ArrayList<>();
            userMessages(user).put(key, list);
        }
        list.add(message);
        Conversation conversation = userConversations(user).get(key);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.setConversationType(message.getConversationType());
            conversation.setTargetId(message.getTargetId());
            userConversations(user).put(key, conversation);
        }
        conversation.setLatestMessage(message.getContent());
        conversation.setLatestMessageId(message.getMessageId());
        conversation.setObjectName(message.getObjectName());
        conversation.setSenderUserId(message.getSenderUserId());
        conversation.setSentTime(message.getSentTime());
        if (unread) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
    }

    private Map<String, Conversation> userConversations(String user) {
        Map<String, Conversation> map = conversations.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(user, map);
        }
        return map;
    }

    private Map<String, List<Message>> userMessages(String user) {
        Map<String, List<Message>> map = messages.get(user);
        if (map == null) {
            map = new HashMap<>();
            messages.put(user, map);
        }
        return map;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? "" : type.getName()) + "/" + targetId;
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        ConnectionStatusListener listener = statusListener;
        if (listener != null) {
            listener.onChanged(newStatus);
        }
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** The kit's screens are told of stored messages through this. */
    public interface OnMessageStoredListener {
        void onStored(Message message);
    }

    /**
     * Outcome of a connect. Both SDK generations' callbacks are here: a bad token calls
     * onTokenIncorrect and onError(ConnectionErrorCode); nothing here fails with an ErrorCode.
     */
    public abstract static class ConnectCallback {

        public abstract void onSuccess(String userId);

        public void onError(ConnectionErrorCode errorCode) {
        }

        public void onDatabaseOpened(DatabaseOpenStatus status) {
        }

        public void onError(ErrorCode errorCode) {
        }

        public void onTokenIncorrect() {
        }
    }

    public abstract static class ResultCallback<T> {

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {

        void onChanged(ConnectionStatus connectionStatus);

        enum ConnectionStatus {
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            DISCONNECTED(2, "Disconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(31004, "Token incorrect.");

            private final int code;
            private final String message;

            ConnectionStatus(int code, String message) {
                this.code = code;
                this.message = message;
            }

            public int getValue() {
                return code;
            }

            public String getMessage() {
                return message;
            }
        }
    }

    public enum ErrorCode {
        PARAMETER_ERROR(33003, "Parameter error."),
        RC_NET_CHANNEL_INVALID(30001, "Socket does not exist.");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004);

        private final int code;

        ConnectionErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS,
        DATABASE_OPEN_ERROR
    }
}
