package com.velverio.wolfpack.gcm;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velverio.pscinfra.lib.notification.MyPushNotification;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.PackDetailedActivity;
import com.velverio.wolfpack.activities.RunChatActivity;
import com.velverio.wolfpack.activities.UserDetailsActivity;
import com.velverio.wolfpack.chat.ChatRoom;
import com.velverio.wolfpack.chat.GroupChat;
import com.velverio.wolfpack.user.Auth;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the pushes of Firebase Cloud Messaging: the chat messages published to the SNS topics of
 * packs, runs and conversations, and the backend's events. A push's data holds "type" and "data"
 * (a JSON object), as the app publishes them, and each type is handed on as the app's broadcast.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Message type codes, matched against the "type" field of a push.
     */
    public static final int PACK_CHAT_MESSAGE = 11;     // a pack's or a conversation's chat
    public static final int INVITED_TO_PACK = 12;
    public static final int PACK_DELETED = 13;
    public static final int RUN_CHAT_MESSAGE = 22;
    public static final int RUN_DELETED = 23;
    public static final int RUN_LEAVE = 24;
    public static final int RUN_ADMIN_REVOKED = 25;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            JSONObject json = new JSONObject(remoteMessage.getData());

            int type = json.has("type") ? json.getInt("type") : 0;
            JSONObject data = new JSONObject(json.optString("data", "{}"));

            if (type == PACK_CHAT_MESSAGE || type == RUN_CHAT_MESSAGE)
                onChatMessage(ChatRoom.chatMessageFromJson(data.toString()));
            else if (type == INVITED_TO_PACK)
                broadcast(new Intent("com.velverio.wolfpack.InvitedToPack"));
            else if (type == PACK_DELETED)
                broadcast(new Intent("com.velverio.wolfpack.PackDeleteNotification").putExtra("packId", data.getInt("packId")));
            else if (type == RUN_DELETED) {
                broadcast(new Intent("com.velverio.wolfpack.RunDeleteEvent").putExtra("runId", data.getInt("runId")));
                broadcast(new Intent("com.velverio.wolfpack.RunChatRemoveNotification").putExtra("runId", data.getInt("runId")));
            } else if (type == RUN_LEAVE)
                broadcast(new Intent("com.velverio.wolfpack.RunLeaveEvent").putExtra("runId", data.getInt("runId")));
            else if (type == RUN_ADMIN_REVOKED)
                broadcast(new Intent("com.velverio.wolfpack.RunAdminRevoked").putExtra("runId", data.getInt("runId")));

        } catch (JSONException e) {
            Log.d("push parse err", e.toString());
        }
    }

    /**
     * The open chat gets the message as a broadcast; the rider's own message comes back sent.
     * Another chat's message counts as unread and shows a notification that opens its chat.
     */
    private void onChatMessage(ChatRoom.ChatMessage message) {
        if (message == null || !Auth.getInstance().isLogged())
            return;

        boolean own = message.userId == Auth.getInstance().getUser().getId();
        boolean run = message.runId != null && message.runId > 0;
        boolean conversation = message.conversationId != null && message.conversationId > 0;
        if (own)
            message.isSent = 1;
        // conversations are not kept locally
        if (!conversation)
            GroupChat.getInstance().saveMessageLocally(this, message);

        if (GroupChat.getInstance().isChatOpen(message)) {
            Intent intent = new Intent(run ? "com.velverio.wolfpack.RunChatMessage" : "com.velverio.wolfpack.PackChatMessage");
            broadcast(intent.putExtra("chatMessage", ChatRoom.chatMessageToJson(message)));
        } else if (!own) {
            Intent intent;
            if (run) {
                intent = new Intent(this, RunChatActivity.class).putExtra("runId", message.runId);
            } else {
                GroupChat.getInstance().addUnreadMessage(message.packId);
                // the chat is the third tab of both screens
                intent = conversation
                        ? new Intent(this, UserDetailsActivity.class).putExtra("userId", message.userId)
                        : new Intent(this, PackDetailedActivity.class).putExtra("packId", message.packId);
                intent.putExtra("tab", 2);
            }
            String msg = getString(R.string.run_menu_push_msg).replace("(SENDER)", message.userFullName)
                    .replace("(MESSAGE)", message.message);
            MyPushNotification.pushGroupedNotification(this, intent, intent, R.mipmap.icon_logo_white, run ? 103 : 101,
                    getString(run ? R.string.run_menu_msg_title : R.string.app_name), msg,
                    getString(R.string.push_notification_summary));
        }
    }

    private void broadcast(Intent intent) {
        // Restricting to this package keeps the broadcast inside the app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }
}
