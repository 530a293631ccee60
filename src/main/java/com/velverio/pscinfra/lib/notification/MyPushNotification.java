/*
 * Builds a grouped Android notification whose expanded view lists every text pushed under the same
 * notification id since the group was last cleared. pushGroupedNotification keeps those texts
 * joined in one preference string, keyed by SHARE_PREF plus the id, and appends each new text. It
 * then posts the notification twice: first plain so that it alerts, then again with an inbox
 * style, a line-count summary and a delete intent. Swiping the notification away fires
 * NotificationSwipeOutReceiver, and the opened screen can pass its intent to
 * checkStoredPushNotifications. Both paths call clearStoredPushNotifications, so the next push
 * starts a new group.
 */
package com.velverio.pscinfra.lib.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.velverio.pscinfra.utils.MySharedPreferences;

import java.util.Arrays;
import java.util.List;

public class MyPushNotification {

    private static final String DEFAULT_CHANNEL_ID = "WOLFPACK_DEFAULT_CHANNEL";
    private static final String DEFAULT_CHANNEL_NAME = "WolfPack";
    /**
     * Separates the stored texts of one group; splitting on it gives the inbox lines.
     */
    private static final String SHARE_SEP = "#PSC#INFRA#SEP#";
    /**
     * Marks a stored value that begins with the first push's singleId; the prefix survives only
     * while later pushes carry that same id.
     */
    private static final String SINGLE_ID_SEP = "#PSC#INFRA#SINGLE#SEP#";
    /**
     * Replaced in summaryTextFormat by the number of inbox lines.
     */
    private static final String CNT_PLACEHOLDER = "[[CNT]]";
    /**
     * Prefix of the preference key; the notification id is appended, so each id keeps its own
     * group.
     */
    public static final String SHARE_PREF = "PSC_INFRA_PUSH_ID_";



    /**
     * With no singleId the stored value never gets an id prefix, so the first push of a group
     * opens singleIntent and every later one opens groupIntent.
     */
    public static void pushGroupedNotification(final Context context,
                                               final Intent singleIntent,
                                               final Intent groupIntent,
                                               final int notificationIcon,
                                               final int notificationId,
                                               final String groupTitle,
                                               final String text) {

        pushGroupedNotification(context, singleIntent, groupIntent, notificationIcon, notificationId, groupTitle, text, null);


    }


    /**
     * Delegates with a null singleId.
     */
    public static void pushGroupedNotification(final Context context,
                                               final Intent singleIntent,
                                               final Intent groupIntent,
                                               final int notificationIcon,
                                               final int notificationId,
                                               final String groupTitle,
                                               final String text,
                                               final String summaryTextFormat) {

        pushGroupedNotification(context, singleIntent, groupIntent, notificationIcon, notificationId, groupTitle, text, summaryTextFormat, null);
    }





    /**
     *
     * @param context
     * @param singleIntent 应用打开Intent，带上singleId，当且只有单一推送时用此Intent打开
     * @param groupIntent 应用打开Intent，不带singleId，当有多条推送时用此Intent打开
     * @param notificationIcon
     * @param notificationId 总推送Id
     * @param groupTitle 总推送标题
     * @param desc 分推送描述
     * @param summaryTextFormat 摘要显示formate, 例如“你有[[CNT]]条未读站内信”, 若无参数null
     * @param singleId 当前推送Id
     */
    public static void pushGroupedNotification(final Context context,
                                               final Intent singleIntent,
                                               final Intent groupIntent,
                                               final int notificationIcon,
                                               final int notificationId,
                                               final String groupTitle,
                                               final String desc,
                                               final String summaryTextFormat,
                                               final String singleId) {


        MySharedPreferences pref = new MySharedPreferences(context);

        // The stored group text for this id is handed to the handler, which picks the intent and
        // lines from it. Example: a first push with singleId A and text x stores A, SINGLE_ID_SEP,
        // x and shows one line opening singleIntent; a second push with singleId B and text y
        // finds A differs, drops the prefix, stores x SHARE_SEP y and shows two lines opening
        // groupIntent.
        pref.readString(SHARE_PREF + notificationId, new MySharedPreferences.EventHandler<String>(){
            @Override
            public void handle(String param) {
                // Starts as the single-push case; param2 holds the lines to display, while param
                // is the value written back.
                Intent intent = singleIntent;
                String param2 = desc;
                if (!TextUtils.isEmpty(param)) {
                    intent = groupIntent;
                    param2 = param;
                    // A matching singleId keeps the prefix and singleIntent, so repeats of one
                    // item still open that item; any other id drops the prefix for good.
                    if (param.contains(SINGLE_ID_SEP)) {
                        String[] ids = param.split(SINGLE_ID_SEP);
                        // Only an exact two-part split is handled; otherwise the whole value,
                        // separator included, is both shown and kept.
                        if (ids != null && ids.length == 2) {
                            param2 = ids[1];
                            //判断是否查询此单条id
                            if (singleId != null && ids[0].equals(singleId)) {
                                intent = singleIntent;
                            } else {
                                param = param.split(SINGLE_ID_SEP)[1];
                            }
                        }
                    }
                    param = param + SHARE_SEP + desc;
                    // The lines shown (and counted in the summary) end with this push's text too.
                    param2 = param2 + SHARE_SEP + desc;
                } else {
                    // First push of a group: remember singleId as a prefix when one is given.
                    if (!TextUtils.isEmpty(singleId)) {
                        param = singleId + SINGLE_ID_SEP + desc;
                    } else {
                        param = desc;
                    }
                }
                // Written before the notification is built, so the stored value already includes
                // this push.
                pref.writeString(SHARE_PREF + notificationId, param);


                Uri soundUri = getSound();

                // The id extra lets the opened activity hand this intent to
                // checkStoredPushNotifications.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("pushNotificationId", notificationId);

                // Request code notificationId with FLAG_UPDATE_CURRENT means every call for this id
                // reuses one PendingIntent and replaces its extras with this intent's.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId /* Request code */, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder notificationBuilder =
                        new NotificationCompat.Builder(context, DEFAULT_CHANNEL_ID);

                notificationBuilder.setSmallIcon(notificationIcon)
                        .setContentTitle(groupTitle)
                        .setContentText(desc)
                        .setAutoCancel(true)
                        .setSound(soundUri)
                        .setContentIntent(pendingIntent)
                        .setChannelId(DEFAULT_CHANNEL_ID);


                // Each stored text becomes one inbox line; a group of one yields a one-element
                // list.
                List<String> strings = Arrays.asList(param2.split(SHARE_SEP));
                Log.d("push param", param + "; length: " + strings.size());



                NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
                inboxStyle.setBigContentTitle(groupTitle);

                // A summary is set only for two or more lines and only when the format holds the
                // placeholder; for example, 3 lines and "You have [[CNT]] new" give "You have 3
                // new".
                if (strings != null && strings.size() > 1 && summaryTextFormat != null && summaryTextFormat.contains(CNT_PLACEHOLDER)) {
                    inboxStyle.setSummaryText(summaryTextFormat.replace(CNT_PLACEHOLDER, "" + strings.size()));
                }

                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // Channels exist only from Android O, and the channel must exist before the first
                // notify below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(DEFAULT_CHANNEL_ID,
                            DEFAULT_CHANNEL_NAME,
                            NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(channel);
                }

                // This first post, without the inbox style, is the one that sounds.
                notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build());


                // Lines are added after the first notify, so only the second post shows the
                // expanded list.
                if (strings != null) {
                    for(String str: strings) {
                        inboxStyle.addLine(str);
                    }
                }
                notificationBuilder.setStyle(inboxStyle);

                // Swiping away broadcasts the id to NotificationSwipeOutReceiver; request code
                // notificationId with FLAG_ONE_SHOT gives each group its own delete intent.
                Intent notificationSwipeIntent = new Intent(context, NotificationSwipeOutReceiver.class);
                notificationSwipeIntent.putExtra("pushNotificationId", notificationId);
                PendingIntent notificationSwipePendingIntent = PendingIntent.getBroadcast(context, notificationId, notificationSwipeIntent, PendingIntent.FLAG_ONE_SHOT);
                notificationBuilder.setDeleteIntent(notificationSwipePendingIntent);

                // Uses the same id as the earlier notify, so this replaces it with the styled
                // version without alerting again.
                notificationBuilder.setOnlyAlertOnce(true);
                notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build());

            }
        });
    }




    /**
     * Passed to setSound; on Android O and later the channel's sound applies instead.
     */
    public static Uri getSound() {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    /**
     * Stores null under the group's key; a null value read back counts as no earlier pushes in
     * pushGroupedNotification.
     */
    public static void clearStoredPushNotifications(Context context, int pushNotificationId) {
        MySharedPreferences pref = new MySharedPreferences(context);
        pref.writeString(SHARE_PREF + pushNotificationId, null);
    }

    /**
     * Reads the id put on the content intent; -1, the default when the extra is missing, and any
     * other negative id leave storage untouched.
     */
    public static void checkStoredPushNotifications(Context context, Intent intent) {
        int pushNotificationId = intent.getIntExtra("pushNotificationId", -1);
        if (pushNotificationId >= 0) {
            clearStoredPushNotifications(context, pushNotificationId);
        }
    }
}
