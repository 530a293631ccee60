/*
 * Holds the chat timeline for one pack, run or conversation, and keeps it in step with a local
 * SQLite store, a remote message API and an Amazon SNS topic. Messages live in an oldest-first
 * list indexed by messageId in messageMapper, so every insertion goes through addMessageToList,
 * which drops duplicates and keeps the indexes right. Paging starts with loadInitialMessages and
 * goes on with loadMoreMessages. Each one reads the local database on a background task first and
 * asks the server only when no local rows come back and a connection exists. Outgoing messages are
 * published to SNS when online, or marked pending and stored locally when offline. getConfig turns
 * whichever id is set into the table, field and URL names these loads use.
 */
package com.velverio.wolfpack.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.db.DatabaseManager;
import com.velverio.pscinfra.db.SQLiteDBManager;
import com.velverio.pscinfra.lib.form.MyProgressBar;
import com.velverio.pscinfra.lib.messaging.MyAmazonSNS;
import com.velverio.pscinfra.utils.MyDate;
import com.velverio.pscinfra.utils.MyString;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.conversation.Conversation;
import com.velverio.wolfpack.gcm.MyFirebaseMessagingService;
import com.velverio.wolfpack.lib.MyConfig;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.pack.PackUser;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.run.RunUser;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoom {

    /**
     * Page size for both the local query and the remote request in every load path.
     */
    public final static int CHAT_MESSAGES_PER_PAGE = 50;
    public final static int CHAT_THUMBNAIL_WIDTH = 200;

    private Integer packId;
    private Pack pack;

    private Conversation conversation;
    private Integer conversationId;

    private Integer runId;
    private Run run;

    private MyAmazonSNS myAmazonSNS;

    /**
     * Kept oldest first: local and remote loads reverse their rows before adding them, and older
     * pages are put in front by addMessagesToTop.
     */
    private List<ChatMessage> messages;
    /**
     * Maps each messageId to its index in messages. It has to be rebuilt whenever messages is
     * reordered, as addMessagesToTop does, or messagePosition returns indexes that point at the
     * wrong message.
     */
    private Map<String, Integer> messageMapper;

    /**
     * Set to true by loadLocalMessages when the row in getConfig's db_table is not found locally,
     * and nothing in this class sets it back to false. While it is true, loadInitialMessages
     * ignores local rows and tries the server instead.
     */
    private boolean entityDeleted = false;

    /**
     * Each constructor sets only one entity and its id and leaves the others null; the rest of the
     * class picks its tables, ids and topic from whichever one is set.
     */
    public ChatRoom(Conversation conversation, MyAmazonSNS sns) {
        setMyAmazonSNS(sns);
        setConversation(conversation);
        if (conversation != null) {
            // The conversation id is narrowed to int with a cast. A null conversation leaves
            // conversationId null, so no id is used.
            this.conversationId = (int)conversation.getId();
        }
        init();
    }

    public ChatRoom(Pack pack, MyAmazonSNS sns) {
        setMyAmazonSNS(sns);
        setPack(pack);
        if (pack != null) {
            this.packId = pack.getId();
        }
        init();
    }

    public ChatRoom(Run run, MyAmazonSNS sns) {
        setMyAmazonSNS(sns);
        setRun(run);
        if (run != null) {
            this.runId = run.getId();
        }
        init();
    }

    private void init() {
        this.messages = new ArrayList<>();
        this.messageMapper = new HashMap<>();
    }

    /**
     * A pack takes precedence over a run, and a run over a conversation. With no SNS client or no
     * entity, nothing is subscribed. The conversation branch logs under the same "run_arn" tag as
     * runs.
     */
    public void subscribeToTopic() {
        if (myAmazonSNS != null && pack != null) {
            Log.d("pack_arn", pack.getChatTopicArn() + "!");
            myAmazonSNS.setSubscribedArnTopic(pack.getChatTopicArn());
        } else if (myAmazonSNS != null && run != null) {
            Log.d("run_arn", run.getSnsTopicArn() + "!");
            myAmazonSNS.setSubscribedArnTopic(run.getSnsTopicArn());
        } else if (myAmazonSNS != null && conversation != null) {
            Log.d("run_arn", conversation.getChatTopicArn() + "!");
            myAmazonSNS.setSubscribedArnTopic(conversation.getChatTopicArn());
        }
    }

    public ChatMessage sendChatMessage(Context context, String message) {
        return sendChatMessage(context, message, null);
    }

    /**
     * Returns null without building a message when no user is logged in. The text is published or
     * queued only when it is non-empty and an SNS client exists. The image is only attached
     * locally and is not published here.
     */
    public ChatMessage sendChatMessage(Context context, String message, Bitmap localImage) {
        if (!Auth.getInstance().isLogged()) {
            return null;
        }

        ChatMessage chatMessage = new ChatMessage();
        long time = MyDate.getTodayTimestamp();
        chatMessage.userId = Auth.getInstance().getUser().getId();
        // The first positive id wins, in the order pack, run, conversation. A conversation message
        // carries its id in both packId and conversationId.
        if (packId != null && packId > 0) {
            chatMessage.packId = packId;
        } else if (runId != null && runId > 0) {
            chatMessage.runId = runId;
        } else if (conversationId != null && conversationId > 0) {
            chatMessage.packId = conversationId;
            chatMessage.conversationId = conversationId;
        }

        chatMessage.userFullName = Auth.getInstance().getUser().getFullName();
        // The id is getMD5 of "userId_time", for example "7_1700" for user 7 at time 1700.
        // loadRemoteMessages uses the same recipe, so a server copy with the same user and time
        // gets the same messageId and addMessageToList drops it.
        chatMessage.messageId = MyString.getMD5(Auth.getInstance().getUser().getId() + "_" + time);
        chatMessage.time = time;
        chatMessage.message = message;

        if (!TextUtils.isEmpty(message) && myAmazonSNS != null) {

            // Plain-text alert sent alongside the JSON payload: the sender's full name, a colon
            // and the text.
            String packMsg = Auth.getInstance().getUser().getFullName() + ": " + message;

            try {

                JSONObject obj = new JSONObject();

                // Conversation messages have no runId, so they are sent with the pack message
                // type.
                obj.put("type", (this.runId != null && this.runId > 0) ? MyFirebaseMessagingService.RUN_CHAT_MESSAGE : MyFirebaseMessagingService.PACK_CHAT_MESSAGE);

                obj.put("data", new JSONObject(chatMessageToJson(chatMessage)));

                if (MyServerParams.getInstance().hasInternet()) {
                    myAmazonSNS.publishNotification(packMsg, obj.toString());
                } else {

                    // Offline, the message is flagged pending together with the topic it should
                    // later go to; a conversation's topic overrides a pack or run one. Only pack
                    // and run messages are saved through GroupChat, and conversation messages stay
                    // in memory only.
                    chatMessage.isPending = 1;

                    if (pack != null && !TextUtils.isEmpty(pack.getChatTopicArn())) {
                        chatMessage.syncTopicArn = pack.getChatTopicArn();
                    } else if (run != null && !TextUtils.isEmpty(run.getSnsTopicArn())) {
                        chatMessage.syncTopicArn = run.getSnsTopicArn();
                    }

                    if (conversation != null && !TextUtils.isEmpty(conversation.getChatTopicArn())) {
                        chatMessage.syncTopicArn = conversation.getChatTopicArn();
                    }

                    if (conversation == null) {
                        GroupChat.getInstance().saveMessageLocally(context, chatMessage);
                    }
                }

                // Reached both online and offline, so the sender sees the message at once.
                addMessageToList(chatMessage);

            } catch (JSONException e) {
                Log.d("send_msg_prs", e.toString());
            }

        }

        // If the text was already added above, this call is skipped as a duplicate messageId. The
        // list holds the same object, though, so it still gets the bitmap and its size. An
        // image-only message is added only here.
        if (localImage != null) {
            chatMessage.localImage = localImage;
            chatMessage.thumbnailWidth = localImage.getWidth();
            chatMessage.thumbnailHeight = localImage.getHeight();
            addMessageToList(chatMessage);
        }

        return chatMessage;
    }

    public void addLocalImageMessage(Bitmap localImage) {
        if (!Auth.getInstance().isLogged()) {
            return;
        }

        ChatMessage chatMessage = new ChatMessage();
        long time = MyDate.getTodayTimestamp();
        chatMessage.userId = Auth.getInstance().getUser().getId();
        if (pack != null) {
            chatMessage.packId = pack.getId();
        } else if (run != null) {
            chatMessage.runId = run.getId();
        }
        chatMessage.userFullName = Auth.getInstance().getUser().getFullName();
        chatMessage.messageId = MyString.getMD5(Auth.getInstance().getUser().getId() + "_" + time);
        chatMessage.time = time;

    }

    /**
     * Parses an incoming JSON message and adds it. Input that cannot be parsed is logged by
     * chatMessageFromJson and dropped.
     */
    public void getMessage(String json) {

        ChatMessage message = chatMessageFromJson(json);
        if (message != null) {
            addMessageToList(message);
        }
    }

    /**
     * Messages with a null messageId, or one already present, are ignored, so the first copy seen
     * wins. The index stored is the new last position.
     */
    public void addMessageToList(ChatMessage message) {
        if (message.messageId != null && !messageMapper.containsKey(message.messageId)) {
            messages.add(message);
            messageMapper.put(message.messageId, messages.size() - 1);
        }
    }

    public void addMessagesToList(List<ChatMessage> messageList) {
        if (messageList != null) {
            for (ChatMessage message : messageList) {
                addMessageToList(message);
            }
        }
    }

    /**
     * Rebuilds the list with the given page first and the current messages after it. Both go back
     * through addMessageToList, so indexes are recomputed and any current message that duplicates
     * one in the page is dropped. A null page leaves everything unchanged. Example: current [C, D]
     * and page [A, B] give [A, B, C, D], with A at 0 and D at 3.
     */
    public void addMessagesToTop(List<ChatMessage> messageList) {
        if (messageList != null) {
            List<ChatMessage> _messages = messages;
            messages = new ArrayList<>();
            messageMapper = new HashMap<>();
            addMessagesToList(messageList);
            if (_messages != null) {
                addMessagesToList(_messages);
            }
        }
    }

    /**
     * Returns -1 for an unknown id.
     */
    public int messagePosition(String messageId) {
        if (messageMapper != null && messageMapper.containsKey(messageId)) {
            return messageMapper.get(messageId);
        }
        return -1;
    }

    /**
     * Positions out of range are ignored, so updates for unknown ids do nothing.
     */
    public void updateIsSent(String messageId, int isSent) {
        int position = messagePosition(messageId);
        if (messages != null && position >= 0 && position < messages.size()) {
            messages.get(position).isSent = isSent;
        }
    }

    /**
     * Copies only the delivery and image fields; the stored message keeps its text, time, sender
     * and ids.
     */
    public void updateMessageDetails(String messageId, ChatMessage newMessage) {
        int position = messagePosition(messageId);
        if (messages != null && position >= 0 && position < messages.size()) {
            messages.get(position).isSent = newMessage.isSent;
            messages.get(position).thumbnailUrl = newMessage.thumbnailUrl;
            messages.get(position).thumbnailWidth = newMessage.thumbnailWidth;
            messages.get(position).thumbnailHeight = newMessage.thumbnailHeight;
            messages.get(position).imageUrl = newMessage.imageUrl;
            messages.get(position).isPending = newMessage.isPending;
        }
    }

    public Integer getPackId() {
        return packId;
    }

    public void setPackId(Integer packId) {
        this.packId = packId;
    }

    public Pack getPack() {
        return pack;
    }

    public void setPack(Pack pack) {
        this.pack = pack;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversationId(Integer conversationId) {
        this.conversationId = conversationId;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public Integer getRunId() {
        return runId;
    }

    public void setRunId(Integer runId) {
        this.runId = runId;
    }

    public Run getRun() {
        return this.run;
    }

    public void setRun(Run run) {
        this.run = run;
    }

    public MyAmazonSNS getMyAmazonSNS() {
        return myAmazonSNS;
    }

    public void setMyAmazonSNS(MyAmazonSNS myAmazonSNS) {
        this.myAmazonSNS = myAmazonSNS;
    }

    /**
     * Returns the live list, not a copy, so callers see later additions.
     */
    public List<ChatMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<ChatMessage> messages) {
        this.messages = messages;
    }

    /**
     * Shows a progress bar and reads up to one page of local messages dated before tomorrow. Back
     * on the main thread, it either appends them and calls uiHandler with null, or requests the
     * same page from the server when the local load gave nothing, failed or found the entity
     * missing. Without a connection in that case, uiHandler is not called.
     */
    public void loadInitialMessages(Context context, ResponseHandler uiHandler) {
        final MyProgressBar myProgressBar = new MyCustomProgressBar(context);
        myProgressBar.show();

        MessagesLoader listener = new MessagesLoader() {
            @Override
            public void onLoadCompleted(List<ChatMessage> messages) {
                myProgressBar.hide();
                if (messages != null && messages.size() > 0 && !entityDeleted) {
                    addMessagesToList(messages);
                    if (uiHandler != null) {
                        uiHandler.handle(null);
                    }
                } else {
                    if (MyServerParams.getInstance().hasInternet()) {
                        // The cursor is one day past today, so every stored message, today's
                        // included, is older than it.
                        long _messagesBefore = nextDateTimestamp();
                        loadRemoteMessages(context, _messagesBefore, CHAT_MESSAGES_PER_PAGE, uiHandler, false);
                    }
                }
            }
        };

        //load local messages
        loadLocalMessages(context, nextDateTimestamp(), CHAT_MESSAGES_PER_PAGE, listener);
    }

    /**
     * Pages backwards: the cursor is the time of the oldest shown message, so the next page holds
     * only older ones and is prepended. With an empty list the cursor is tomorrow's timestamp, as
     * in loadInitialMessages.
     */
    public void loadMoreMessages(final Context context, final ResponseHandler uiHandler) {
        long messagesBefore;
        if (messages != null && messages.size() > 0) {
            messagesBefore = messages.get(0).time;
        } else {
            messagesBefore = nextDateTimestamp();
        }
        final long mBefore = messagesBefore;

        loadLocalMessages(context, mBefore, CHAT_MESSAGES_PER_PAGE, new MessagesLoader() {
            @Override
            public void onLoadCompleted(List<ChatMessage> messages) {
                // Unlike loadInitialMessages, this does not check entityDeleted before using local
                // rows.
                if (messages != null && messages.size() > 0) {
                    addMessagesToTop(messages);
                    if (uiHandler != null) {
                        uiHandler.handle(null);
                    }
                } else {
                    if (MyServerParams.getInstance().hasInternet()) {
                        loadRemoteMessages(context, mBefore, CHAT_MESSAGES_PER_PAGE, uiHandler, false);
                    }
                }
            }
        });
    }

    /**
     * The queries run on an AsyncTask and listener runs on the main thread. listener gets null
     * when no rows match. On any exception the error is logged and listener gets null.
     */
    public void loadLocalMessages(final Context context, final long messagesBefore, final int cnt,
                                  final MessagesLoader listener) {
        // Two queries run here: an existence check on the entity row, then the page query, which
        // takes the cnt newest rows dated before messagesBefore.
        AsyncTask<Void, Void, String> dbTask = new AsyncTask<Void, Void, String>() {
            private List<ChatMessage> chatMessages;

            String errorMsg = null;
            @Override
            protected String doInBackground(Void... params) {
                DatabaseManager db = null;
                try {
                    Map<String, String> cfg_data = getConfig();
                    db = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                    db.openDatabase();
                    String query =
                            "select t.id from " + cfg_data.get("db_table") + " as t where t.id = " + cfg_data.get("id");
                    // When no row matches, entityDeleted becomes true, but the page query still
                    // runs.
                    JSONArray entityIdArr = db.selectAsJsonArray(query, null, (String[][]) null, 0, 1);
                    if (entityIdArr == null || (entityIdArr != null && entityIdArr.length() == 0)) {
                        entityDeleted = true;
                    }

                    String[][] orderArray = {{"time", "desc"}};
                    // Example with the pack config for pack 5 and a cursor of 2000: rows of
                    // pack_chat_messages where pack_id = 5 and time < 2000, newest first, at most
                    // cnt of them.
                    query = "select t.* from " + cfg_data.get("db_chat_table") + " as t where " + cfg_data.get("db_chat_filter_field") + " = " + cfg_data.get("id") + " and time < " + messagesBefore;
                    JSONArray messagesArr = db.selectAsJsonArray(query, null, orderArray, 0, cnt);
                    List<ChatMessage> markReadMessages = new ArrayList<>();
                    if (messagesArr != null && messagesArr.length() > 0) {
                        chatMessages = new ArrayList<>();
                        // Rows arrive newest first, and walking them backwards builds the page
                        // oldest first. For example, times 30, 20, 10 become 10, 20, 30, which
                        // matches the order of messages.
                        for (int i = (messagesArr.length() - 1); i >= 0; i--) {
                            JSONObject jsonMessage = messagesArr.getJSONObject(i);
                            if (jsonMessage != null) {
                                ChatMessage chatMessage = chatMessageFromJson(jsonMessage.toString());
                                chatMessages.add(chatMessage);
                                // Unread rows are marked read in memory and written back after the
                                // database is closed. Conversation rows are not written back.
                                if (chatMessage.isRead == 0) {
                                    chatMessage.isRead = 1;
                                    markReadMessages.add(chatMessage);
                                }
                            }
                        }
                    }
                    db.closeDatabase();
                    db = null;

                    if (markReadMessages.size() > 0 && conversation == null) {
                        GroupChat.getInstance().saveMessagesLocally(context, markReadMessages);
                    }

                } catch (Exception e) {
                    // Any failure, including a parse failure inside the loop, becomes errorMsg so
                    // that onPostExecute hands null to the listener. The database is closed on a
                    // best-effort basis.
                    errorMsg = e.toString();
                    if (db != null) {
                        try {
                            db.closeDatabase();
                        } catch (Exception ignored) {
                        }
                    }
                }

                return errorMsg;
            }

            @Override
            protected void onPostExecute(String errorMsg) {

                if (errorMsg != null) {
                    Log.d("load_chat_msgs", errorMsg.toString());
                    if (listener != null) {
                        listener.onLoadCompleted(null);
                    }
                } else {
                    if (listener != null) {
                        listener.onLoadCompleted(chatMessages);
                    }
                }
            }
        };
        Log.d("start time", "" + MyDate.getTodayTimestamp());
        dbTask.execute();
    }

    /**
     * Posts one page request. On a successful response it parses, saves and merges the messages:
     * toEnd appends them, otherwise they are prepended as an older page. requestHandler gets the
     * raw response string whether or not the request succeeded.
     */
    public void loadRemoteMessages(final Context context, final long messagesBefore, final int cnt,
                                   final ResponseHandler requestHandler, final boolean toEnd) {

        ResponseHandler mHandler = new ResponseHandler() {
            @Override
            public void handle(String responseStr) {
                MyResponse response = new MyResponse(responseStr);
                if (response.succeed()) {
                    List<ChatMessage> chatMessages = new ArrayList<>();
                    try {
                        JSONObject responseObject = new JSONObject(response.getDataArrayStr());
                        JSONArray messagesArr = responseObject.getJSONArray("data");
                        if (messagesArr != null && messagesArr.length() > 0) {
                            // Sender names come from the pack's members, else the run's members,
                            // else the conversation's active users. A sender not in the map gets
                            // an empty name.
                            Map<Integer, String> packUsers = new HashMap<>();

                            if (pack != null && pack.getMembers() != null) {
                                for (PackUser member: pack.getMembers()) {
                                    if (member != null && member.getUser() != null) {
                                        int userId = member.getUser().getId();
                                        String userFullName = member.getUser().getFullName();
                                        packUsers.put(userId, userFullName);
                                    }
                                }
                            } else if (run != null && run.getMembers() != null) {
                                for (RunUser member: run.getMembers()) {
                                    if (member != null) {
                                        int userId = member.getId();
                                        String userFullName = member.getFullName();
                                        packUsers.put(userId, userFullName);
                                    }
                                }
                            } else if (conversation != null && conversation.getActiveUsers() != null) {
                                for (User user: conversation.getActiveUsers()) {
                                    if (user != null) {
                                        int userId = user.getId();
                                        String userFullName = user.getFullName();
                                        packUsers.put(userId, userFullName);
                                    }
                                }
                            }

                            // Walks the array from last to first, the same reversal the local load
                            // uses.
                            for (int i = (messagesArr.length() - 1); i >= 0; i--) {
                                JSONObject objMessage = messagesArr.getJSONObject(i);
                                ChatMessage chatMessage = new ChatMessage();
                                chatMessage.id = objMessage.getInt("id");
                                chatMessage.userId = objMessage.getInt("userId");

                                // The entity id copied onto each message follows the room's own
                                // id. A conversation id is stored in packId.
                                if (packId != null && packId > 0 && objMessage.has("packId")) {
                                    chatMessage.packId = objMessage.getInt("packId");
                                } else if (runId != null && runId > 0 && objMessage.has("runId")) {
                                    chatMessage.runId = objMessage.getInt("runId");
                                } else if (conversation != null && conversationId > 0 && objMessage.has("conversationId")) {
                                    chatMessage.packId = objMessage.getInt("conversationId");
                                }

                                chatMessage.userFullName = packUsers.containsKey(chatMessage.userId)
                                        ? packUsers.get(chatMessage.userId)
                                        : "";
                                chatMessage.message = objMessage.has("message") ?
                                        objMessage.getString("message") : "";
                                chatMessage.time = objMessage.getLong("time");
                                // Built from userId and time exactly as in sendChatMessage, so the
                                // server copy of a message sent from this device is treated as a
                                // duplicate when both carry the same time.
                                chatMessage.messageId = MyString.getMD5(chatMessage.userId + "_" + chatMessage.time);
                                chatMessage.isRead = 1;

                                JSONObject objImage = null;
                                // userImage is preferred over chatImage. If reading userImage
                                // throws, the exception is swallowed and chatImage is not tried.
                                try {
                                    objImage = objMessage.has("userImage") ?
                                            objMessage.getJSONObject("userImage") : null;

                                    if (objImage == null && objMessage.has("chatImage")) {
                                        objImage = objMessage.getJSONObject("chatImage");
                                    }
                                } catch (JSONException e) {
                                }

                                // A missing url or size key throws to the outer catch, which ends
                                // parsing. Messages parsed before it are still merged below but
                                // are not saved locally.
                                if (objImage != null) {
                                    chatMessage.imageUrl = objImage.getString("url");
                                    chatMessage.thumbnailUrl = objImage.getString("thumbnailUrl");
                                    chatMessage.thumbnailWidth = objImage.getInt("thumbnailWidth");
                                    chatMessage.thumbnailHeight = objImage.getInt("thumbnailHeight");
                                }

                                // Messages written by the logged-in user are flagged as sent.
                                if (Auth.getInstance().isLogged() &&
                                        Auth.getInstance().getUser().getId() == chatMessage.userId) {
                                    chatMessage.isSent = 1;
                                }

                                chatMessages.add(chatMessage);
                            }

                            //save messages in local database
                            if (conversation == null) {
                                GroupChat.getInstance().saveMessagesLocally(context, chatMessages);
                            }
                        }

                    } catch (JSONException e) {
                        Log.d("parse_chat_msg", e.toString());
                    }

                    // Runs after the catch as well, so a partial page is still merged; an empty
                    // page leaves the list as it was.
                    if (toEnd) {
                        addMessagesToList(chatMessages);
                    } else {
                        addMessagesToTop(chatMessages);
                    }
                }
                if (requestHandler != null) {
                    requestHandler.handle(responseStr);
                }
            }
        };

        // The filter field from getConfig carries the room id, and messagesBeforeDate carries the
        // cursor; 0 and cnt go to MyRequest.dataRequestObject with them. A JSONException here is
        // only logged, so neither handler is called.
        try {
            Map<String, String> cfg_data = getConfig();
            JSONObject requestObject = new JSONObject();
            requestObject.put(cfg_data.get("remote_filter_field"), cfg_data.get("id"));
            requestObject.put("messagesBeforeDate", messagesBefore);

            JSONObject dataObject = MyRequest.dataRequestObject(requestObject, 0, cnt);
            MyServerParams.getConnection().post(context,
                    cfg_data.get("remote_messages_url"),
                    dataObject, mHandler);
        } catch (JSONException e) {
            Log.d("chat_msg_load", e.toString());
        }
    }

    /**
     * Posts the room id to the seen URL from getConfig with no response handler, so the result is
     * not observed. A JSON error is only logged.
     */
    public void reportMessageRead(Context context) {
        try {
            Map<String, String> cfg_data = getConfig();

            JSONObject requestObject = new JSONObject();
            requestObject.put("id", cfg_data.get("id"));
            JSONObject dataObject = MyRequest.dataRequestObject(requestObject);
            MyServerParams.getConnection().post(context,
                    cfg_data.get("remote_seen_url"),
                    dataObject, null);
        } catch (JSONException e) {
            Log.d("report_msg", e.toString());
        }
    }

    public static String chatMessageToJson(ChatMessage message) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.writeValueAsString(message);
        } catch (JsonProcessingException e) {
            Log.d("msg_conv_err", e.toString());
        }
        return null;
    }

    /**
     * Logs and returns null when json cannot be read. Unknown keys are skipped because of the
     * class annotation.
     */
    public static ChatMessage chatMessageFromJson(String json) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.readValue(json, ChatMessage.class);
        } catch (IOException e) {
            Log.d("msg_conv_err", e.toString());
        }
        return null;
    }

    /**
     * 24*60*60*1000 is 86,400,000, which fits in int, and it is added to the long timestamp. That
     * is one day if getTodayTimestamp is in milliseconds.
     */
    private long nextDateTimestamp() {
        return MyDate.getTodayTimestamp() + 24 * 60 * 60 * 1000;
    }

    public boolean isEntityDeleted() {
        return this.entityDeleted;
    }

    /**
     * Any positive runId selects the run tables, URLs and fields; otherwise the pack ones are
     * used. A conversation then overrides the remote messages URL and both filter fields, so its
     * local messages are read by conversation_id. Local tables and the seen URL stay pack-based.
     * "id" is absent when no positive id is set.
     */
    public Map<String, String> getConfig() {
        Map<String, String> configData = new HashMap<>();

        configData.put("db_table", (runId != null && runId > 0) ?
                "runs" : "packs");
        configData.put("db_chat_table", (runId != null && runId > 0) ?
                "run_chat_messages" : "pack_chat_messages");
        configData.put("db_chat_filter_field", (runId != null && runId > 0) ?
                "run_id" : "pack_id");
        // The id follows the precedence run, pack, conversation. Example: runId null and packId 5
        // give db_table "packs", db_chat_table "pack_chat_messages", id "5", remote_filter_field
        // "packId" and the pack URLs.
        if (runId != null && runId > 0) {
            configData.put("id", runId.toString());
        } else if (packId != null && packId > 0) {
            configData.put("id", packId.toString());
        } else if (conversationId != null && conversationId > 0) {
            configData.put("id", conversationId.toString());
        }

        configData.put("remote_messages_url", (runId != null && runId > 0) ?
                "run/chat/get/active/messages" : "pack/chat/get/active/messages");
        if (conversation != null) {
            configData.put("remote_messages_url", "conversation/messages");
        }
        configData.put("remote_filter_field", (runId != null && runId > 0) ?
                "runId" : "packId");
        if (conversation != null) {
            configData.put("remote_filter_field", "id");
            configData.put("db_chat_filter_field", "conversation_id");
        }
        configData.put("remote_seen_url", (runId != null && runId > 0) ?
                "run/chat/update/chatSeenDate" : "pack/user/update/chatSeenDate");

        return configData;
    }

    /**
     * Callback for loadLocalMessages. It runs on the main thread and may receive null.
     */
    public interface MessagesLoader {
        void onLoadCompleted(List<ChatMessage> messages);
    }

    /**
     * One shape for messages in memory, in SNS payloads and in local rows read back through
     * Jackson. isSent, isRead and isPending are used as 0/1 flags, and time is what the paging
     * cursors compare against.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ChatMessage {
        public Integer id;
        public String thumbnailUrl;
        public String imageUrl;
        public int thumbnailWidth;
        public int thumbnailHeight;
        public Integer packId;
        public Integer conversationId;
        public Integer runId;
        public int userId;
        public String userFullName;
        public String message;
        public long time;
        /**
         * The deduplication key in messageMapper, derived from userId and time.
         */
        public String messageId;
        public int isSent;
        public int isRead;
        /**
         * An Integer, so it stays null unless a message was queued offline or copied by
         * updateMessageDetails.
         */
        public Integer isPending;
        public String localImageUrl;
        @JsonIgnore
        public Bitmap localImage;
        /**
         * Set only for messages queued offline, naming the topic the message was meant for.
         */
        public String syncTopicArn;
    }
}
