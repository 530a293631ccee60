package com.velverio.wolfpack.chat;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.db.DatabaseManager;
import com.velverio.pscinfra.db.SQLiteDBManager;
import com.velverio.pscinfra.lib.messaging.MyAmazonSNS;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.conversation.Conversation;
import com.velverio.wolfpack.gcm.MyFirebaseMessagingService;
import com.velverio.wolfpack.lib.MyConfig;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.user.Auth;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * In-memory registry of the open chat rooms and of the unread message counters, plus the local
 * copy of the chat messages (SQLite tables pack_chat_messages and run_chat_messages).
 * Rooms are keyed "p" + packId, "r" + runId and "c" + conversationId. Unread counters are kept by
 * pack id; a conversation uses its own id in the same map.
 */
public class GroupChat {

    private static final String PACK_CHAT_TABLE = "pack_chat_messages";
    private static final String RUN_CHAT_TABLE = "run_chat_messages";

    private static GroupChat instance = null;

    /**
     * One listener slot, taken by the screen that is in front. It gets the pack (or conversation)
     * id whose unread count went up. It may be called off the UI thread.
     */
    public NewMessageReceivedListener newMessageReceivedListener = null;

    private final Map<String, ChatRoom> chatRooms = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> unreadMsgCnt = new ConcurrentHashMap<>();
    /** Ids of pending messages being re-sent, so a second reconnect does not send them twice. */
    private final Set<String> sendingMessageIds = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /** The pack (or conversation) chat that is open; 0 when none. Its messages count as read. */
    private int activePackId = 0;
    /** The run chat that is open; 0 when none. */
    private int activeRunId = 0;

    private GroupChat() {
    }

    public static synchronized GroupChat getInstance() {
        if (instance == null) {
            instance = new GroupChat();
        }
        return instance;
    }

    //region chat rooms

    /**
     * Returns the pack's room, created on first use. Null when the pack is null or has no chat
     * topic ARN, since messages could not be published.
     */
    public ChatRoom getChatRoom(Pack pack) {
        if (pack == null || TextUtils.isEmpty(pack.getChatTopicArn())) {
            return null;
        }
        ChatRoom chatRoom = chatRooms.get("p" + pack.getId());
        if (chatRoom == null) {
            chatRoom = new ChatRoom(pack, newAmazonSNS());
            chatRooms.put("p" + pack.getId(), chatRoom);
        } else {
            // keep the latest pack data (members give the sender names)
            chatRoom.setPack(pack);
        }
        return chatRoom;
    }

    public ChatRoom getChatRoom(Run run) {
        if (run == null || TextUtils.isEmpty(run.getSnsTopicArn())) {
            return null;
        }
        ChatRoom chatRoom = chatRooms.get("r" + run.getId());
        if (chatRoom == null) {
            chatRoom = new ChatRoom(run, newAmazonSNS());
            chatRooms.put("r" + run.getId(), chatRoom);
        } else {
            chatRoom.setRun(run);
        }
        return chatRoom;
    }

    public ChatRoom getChatRoom(Conversation conversation) {
        if (conversation == null || TextUtils.isEmpty(conversation.getChatTopicArn())) {
            return null;
        }
        ChatRoom chatRoom = chatRooms.get("c" + conversation.getId());
        if (chatRoom == null) {
            chatRoom = new ChatRoom(conversation, newAmazonSNS());
            chatRooms.put("c" + conversation.getId(), chatRoom);
        } else {
            chatRoom.setConversation(conversation);
        }
        return chatRoom;
    }

    /**
     * key is "p" + packId, "r" + runId or "c" + conversationId. An unknown key is ignored.
     */
    public void removeChatRoom(String key) {
        if (key != null) {
            chatRooms.remove(key);
        }
    }

    /**
     * Called on logout: drops every room, every unread counter and the open chat ids.
     */
    public void clearAllChats() {
        chatRooms.clear();
        unreadMsgCnt.clear();
        sendingMessageIds.clear();
        activePackId = 0;
        activeRunId = 0;
    }

    /**
     * Drops the run's room and deletes its messages from run_chat_messages in the background.
     */
    public void clearMessagesForRun(final Context context, final int runId) {
        removeChatRoom("r" + runId);
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    DatabaseManager db = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                    db.openDatabase();
                    db.deleteFromTable(RUN_CHAT_TABLE, "run_id = ?", new String[]{"" + runId});
                    db.closeDatabase();
                    return null;
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            protected void onPostExecute(String error) {
                if (error != null) {
                    Log.d("clear_run_chat", error);
                }
            }
        }.execute();
    }

    public void setActivePackId(int activePackId) {
        this.activePackId = activePackId;
        // an open chat is being read
        if (activePackId > 0) {
            unreadMsgCnt.remove(activePackId);
        }
    }

    public void setActiveRunId(int activeRunId) {
        this.activeRunId = activeRunId;
    }

    //endregion

    //region unread messages

    /**
     * 0 when nothing is known for the pack (or conversation).
     */
    public int getUnreadMsgCntForPack(int packId) {
        Integer cnt = unreadMsgCnt.get(packId);
        return cnt != null ? cnt : 0;
    }

    public void clearUnreadMessagesCnt(int packId) {
        unreadMsgCnt.remove(packId);
    }

    /**
     * True when the message belongs to the open chat: the active run id for a run message, else the
     * active pack (or conversation) id.
     */
    public boolean isChatOpen(ChatRoom.ChatMessage message) {
        return message.runId != null && message.runId > 0 ? message.runId == activeRunId
                : message.packId != null && message.packId == activePackId;
    }

    /** Counts one more unread message for the pack (or conversation) and tells the listener. */
    public void addUnreadMessage(int packId) {
        unreadMsgCnt.merge(packId, 1, Integer::sum);
        NewMessageReceivedListener listener = newMessageReceivedListener;
        if (listener != null) {
            listener.onNewMessageReceived(packId);
        }
    }

    /**
     * Reads the unread count of every pack of the user from pack/get/by/user (data[].id and
     * data[].unreadMessagesCnt). The open chat counts as read. The listener is told about each
     * pack with unread messages. Needs a login and internet; connection errors are silent.
     */
    public void loadUnreadMsgCntFromServer(final Context context) {
        if (!Auth.getInstance().isLogged() || !MyServerParams.getInstance().hasInternet()) {
            return;
        }

        ResponseHandler handler = new ResponseHandler() {
            @Override
            public void handle(String responseStr) {
                MyResponse response = new MyResponse(responseStr);
                if (!response.succeed() || response.getDataArrayStr() == null) {
                    return;
                }
                List<Integer> packsWithUnread = new ArrayList<>();
                try {
                    JSONArray packs = new JSONObject(response.getDataArrayStr()).getJSONArray("data");
                    Map<Integer, Integer> counts = new HashMap<>();
                    for (int i = 0; i < packs.length(); i++) {
                        JSONObject pack = packs.optJSONObject(i);
                        if (pack == null || !pack.has("id")) {
                            continue;
                        }
                        int packId = pack.getInt("id");
                        int cnt = pack.optInt("unreadMessagesCnt", 0);
                        if (cnt > 0 && packId != activePackId) {
                            counts.put(packId, cnt);
                            packsWithUnread.add(packId);
                        }
                    }
                    // the server list replaces the pack counters
                    unreadMsgCnt.clear();
                    unreadMsgCnt.putAll(counts);
                } catch (JSONException e) {
                    Log.d("unread_msg_cnt", e.toString());
                    return;
                }

                NewMessageReceivedListener listener = newMessageReceivedListener;
                if (listener != null) {
                    for (int packId : packsWithUnread) {
                        listener.onNewMessageReceived(packId);
                    }
                }
            }
        };

        MyServerParams.getConnection(() -> Log.d("unread_msg_cnt", "connection error"), 0)
                .post(context, "pack/get/by/user", MyRequest.dataRequestObject(null), handler);
    }

    //endregion

    //region local messages

    public void saveMessageLocally(Context context, ChatRoom.ChatMessage message) {
        if (message != null) {
            List<ChatRoom.ChatMessage> messages = new ArrayList<>();
            messages.add(message);
            saveMessagesLocally(context, messages);
        }
    }

    /**
     * Updates the row with the same messageId or inserts a new one. Run messages go to
     * run_chat_messages, all others (packs and conversations) to pack_chat_messages, with the
     * fields ChatRoom reads back. From the main thread the write runs in the background; from a
     * background thread (ChatRoom's local load) it runs right there.
     */
    public void saveMessagesLocally(final Context context, final List<ChatRoom.ChatMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        final List<ChatRoom.ChatMessage> toSave = new ArrayList<>(messages);

        if (Looper.myLooper() != Looper.getMainLooper()) {
            String error = writeMessages(context, toSave);
            if (error != null) {
                Log.d("save_chat_msgs", error);
            }
            return;
        }

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return writeMessages(context, toSave);
            }

            @Override
            protected void onPostExecute(String error) {
                if (error != null) {
                    Log.d("save_chat_msgs", error);
                }
            }
        }.execute();
    }

    /** Returns the error text, or null when all messages were written. */
    private static String writeMessages(Context context, List<ChatRoom.ChatMessage> messages) {
        try {
            DatabaseManager db = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
            db.openDatabase();
            for (ChatRoom.ChatMessage message : messages) {
                String json = message != null ? ChatRoom.chatMessageToJson(message) : null;
                if (json != null) {
                    db.updateOrInsertFromJson(tableFor(message), json, "messageId");
                }
            }
            db.closeDatabase();
            return null;
        } catch (Exception e) {
            return e.toString();
        }
    }

    /**
     * Re-sends the messages kept as pending while offline (is_pending = 1 in both tables), oldest
     * first. Text is published to the message's syncTopicArn like ChatRoom.sendChatMessage does;
     * an image is uploaded from localImageUrl to the chat image path. A message sent is stored
     * again with isPending = 0 and isSent = 1.
     */
    public void handlePendingMessages(final Context context) {
        if (!Auth.getInstance().isLogged()) {
            return;
        }

        new AsyncTask<Void, Void, List<ChatRoom.ChatMessage>>() {
            @Override
            protected List<ChatRoom.ChatMessage> doInBackground(Void... params) {
                List<ChatRoom.ChatMessage> pending = new ArrayList<>();
                try {
                    DatabaseManager db = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                    db.openDatabase();
                    String[][] orderArray = {{"time", "asc"}};
                    for (String table : new String[]{PACK_CHAT_TABLE, RUN_CHAT_TABLE}) {
                        JSONArray rows = db.selectAsJsonArray("select t.* from " + table + " as t where t.is_pending = 1",
                                null, orderArray, -1, -1);
                        for (int i = 0; rows != null && i < rows.length(); i++) {
                            ChatRoom.ChatMessage message = ChatRoom.chatMessageFromJson(rows.getJSONObject(i).toString());
                            if (message != null) {
                                pending.add(message);
                            }
                        }
                    }
                    db.closeDatabase();
                } catch (Exception e) {
                    Log.d("pending_chat_msgs", e.toString());
                }
                return pending;
            }

            @Override
            protected void onPostExecute(List<ChatRoom.ChatMessage> pending) {
                for (ChatRoom.ChatMessage message : pending) {
                    sendPendingMessage(context, message);
                }
            }
        }.execute();
    }

    private void sendPendingMessage(final Context context, final ChatRoom.ChatMessage message) {
        if (message.messageId == null || !sendingMessageIds.add(message.messageId)) {
            return;
        }

        if (!TextUtils.isEmpty(message.localImageUrl)) {
            File image = new File(message.localImageUrl);
            if (!image.exists()) {
                // the picture is gone: nothing left to send
                markSent(context, message);
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("token", Auth.getInstance().getToken());
            params.put("client_time", "" + message.time);
            String path;
            if (message.runId != null && message.runId > 0) {
                path = "run/chat/add/image";
                params.put("run_id", "" + message.runId);
            } else {
                path = "pack/chat/add/image";
                params.put("pack_id", "" + message.packId);
                if (message.conversationId != null && message.conversationId > 0) {
                    params.put("conversation_id", "" + message.conversationId);
                }
            }
            ResponseHandler handler = responseStr -> {
                if (new MyResponse(responseStr).succeed()) {
                    markSent(context, message);
                } else {
                    sendingMessageIds.remove(message.messageId);
                }
            };
            MyServerParams.getConnection(() -> sendingMessageIds.remove(message.messageId), 0)
                    .uploadFile(context, path, image, params, handler, null);
        } else if (!TextUtils.isEmpty(message.message) && !TextUtils.isEmpty(message.syncTopicArn)) {
            try {
                message.isPending = 0;
                JSONObject obj = new JSONObject();
                obj.put("type", (message.runId != null && message.runId > 0) ? MyFirebaseMessagingService.RUN_CHAT_MESSAGE : MyFirebaseMessagingService.PACK_CHAT_MESSAGE);
                obj.put("data", new JSONObject(ChatRoom.chatMessageToJson(message)));
                newAmazonSNS().publishNotification(message.userFullName + ": " + message.message,
                        obj.toString(), message.syncTopicArn, false);
                markSent(context, message);
            } catch (JSONException | NullPointerException e) {
                message.isPending = 1;
                sendingMessageIds.remove(message.messageId);
                Log.d("send_pending_msg", e.toString());
            }
        } else {
            // no text, picture or topic to send it with
            markSent(context, message);
        }
    }

    /** Stores the message as sent and no longer pending and updates it in its open room. */
    private void markSent(Context context, ChatRoom.ChatMessage message) {
        message.isPending = 0;
        message.isSent = 1;
        saveMessageLocally(context, message);
        sendingMessageIds.remove(message.messageId);

        String key;
        if (message.runId != null && message.runId > 0) {
            key = "r" + message.runId;
        } else if (message.conversationId != null && message.conversationId > 0) {
            key = "c" + message.conversationId;
        } else {
            key = "p" + message.packId;
        }
        ChatRoom chatRoom = chatRooms.get(key);
        if (chatRoom != null) {
            chatRoom.updateMessageDetails(message.messageId, message);
        }
    }

    private static String tableFor(ChatRoom.ChatMessage message) {
        return (message.runId != null && message.runId > 0) ? RUN_CHAT_TABLE : PACK_CHAT_TABLE;
    }

    private static MyAmazonSNS newAmazonSNS() {
        return new MyAmazonSNS(MyServerParams.getInstance(), Auth.getInstance().getAwsEndpoint());
    }

    //endregion

    /**
     * Told the id of the pack (or conversation) that has new unread messages.
     */
    public interface NewMessageReceivedListener {
        void onNewMessageReceived(int packId);
    }
}
