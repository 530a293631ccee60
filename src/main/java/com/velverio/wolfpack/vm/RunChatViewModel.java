/*
 * Drives the chat screen of one run. It loads the run from the server, then the run's member list,
 * and then builds the chat room, message adapter, scroll tracking and image picker around the
 * bound layout. Text and image messages are sent through the chat room held by the adapter, and
 * images picked while offline are stored locally as pending. Receivers registered on resume and
 * removed on pause add incoming messages, close the screen when its run is removed, and reload
 * messages when the connection returns. A premium check can block the chat with a curtain and a
 * dialog instead of registering those receivers.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.image.MyImagePicker;
import com.velverio.pscinfra.lib.image.MyServerImageUploader;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.PacksListActivity;
import com.velverio.wolfpack.activities.PaymentSplashActivity;
import com.velverio.wolfpack.adapters.ChatMessagesAdapter;
import com.velverio.wolfpack.chat.ChatRoom;
import com.velverio.wolfpack.chat.GroupChat;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.BlockRunsOutOfLimitBinding;
import com.velverio.wolfpack.databinding.ContentRunChatBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.run.RunUsersList;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;
import com.velverio.wolfpack.util.FirebaseConfigManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Most methods depend on the adapter that loadDetails creates, and they check it for null so they
 * do nothing before the chat room exists.
 */
public class RunChatViewModel extends TemplateViewModel {

    /**
     * 1024 * 1024 = 1,048,576, handed to the image picker as its maximum image size in
     * loadDetails.
     */
    public static final int          MAX_IMAGE_SIZE  = 1024 * 1024;

    private static final String TAG           = "RunChatViewModel";

    private MyImagePicker            imagePicker;
    /**
     * Created in registerBroadcastReceiver and unregistered in unregisterBroadcastReceiver. Each
     * stays null until the first registration, which is why unregistering checks each one.
     */
    private BroadcastReceiver        messageReceiver, runDeletionReceiver, internetConnectionRestoreReceiver;
    private ContentRunChatBinding    binding;
    private ChatMessagesAdapter      adapter;

    /**
     * Cleared as soon as an older-message load starts, so further scrolling cannot start a second
     * request. It is set back to true only when a load adds messages.
     */
    private boolean                  hasMoreMessages = true;
    /**
     * Recomputed on every scroll event. The message receiver reads it to choose between scrolling
     * to a new message and playing a sound.
     */
    private boolean                  autoScrollDown  = true;
    /**
     * -1 means nothing is saved. onPause stores the first visible position here, and onResume
     * consumes it and resets it to -1.
     */
    private int                      savedScrollPosition = -1;

    /**
     * premiumPopup runs on every resume, so this flag keeps the blocking dialog from being stacked
     * twice. The dialog's handlers clear it again.
     */
    private boolean premiumPopupVisible = false;

    // Handles the result of loading the initial messages
    private ResponseHandler initialUIHandler = new ResponseHandler() {
        @Override
        public void handle(String jsonResponse) {
            // Used both for the first load and for reloads after the connection returns. A null
            // response counts as success, so the list is still refreshed from whatever the chat
            // room holds.
            boolean isError = false;
            boolean goBack = false;
            if (jsonResponse != null) {
                MyResponse response = new MyResponse(jsonResponse);
                if (!response.succeed()) {
                    // First of all let's handle error
                    isError = true;

                    // Only this code finishes the activity. Every other failure shows its message
                    // in an alert and leaves the screen open.
                    if (response.getFirstErrorCode() == 11008) {
                        // This error closes the chat
                        goBack = true;
                    } else {
                        MyAlert.alertSuccessWin(context, "", response.getError(context));
                    }
                }
            }

            // The handler adds nothing to the list itself. It only refreshes the whole adapter
            // from the chat room's messages and jumps to the last one.
            if (!isError) {
                // There was no errors, so we can add messages to list
                adapter.notifyDataSetChanged();
                // Let's scroll to last msg
                scrollToBottom();

                // Mark messages as read
                if (adapter != null && adapter.getChatRoom() != null && MyServerParams.getInstance().hasInternet()) {
                    // Read status is reported only while online. After a reconnect this handler
                    // runs again and reports it then.
                    adapter.getChatRoom().reportMessageRead(context);
                }

            }

            // Finishing needs an Activity. With any other context the screen stays as it is.
            if (goBack) {
                // chat  not available
                if (context instanceof Activity) {
                    Activity activity = (Activity)context;
                    activity.finish();
                }
            }
        }
    };

    /**
     * Stored by loadRunFromServer even when offline and read back by getRunId. The receivers
     * compare against the adapter's run instead.
     */
    private int runId;

    /**
     * Public so the layout binding can read it. It is filled from resources once in the
     * constructor.
     */
    public String                    txtSendMessageHint;

    /**
     * Only stores the binding and the hint text. Nothing is loaded until loadRunFromServer or
     * loadDetails is called.
     */
    public RunChatViewModel(Context context, ContentRunChatBinding binding) {
        super(context);
        this.binding = binding;

        setStrings();
    }

    private void setStrings() {
        txtSendMessageHint = context.getString(R.string.pack_chat_send_message_hint);
    }

    /**
     * First step of a chain: run, then members through loadUsersList, then chat setup through
     * loadDetails. When offline no request is made and the chain never starts from here.
     */
    public void loadRunFromServer(int runId) {
        this.runId = runId;
        ResponseHandler handler = new ResponseHandler() {
            @Override
            public void handle(String jsonResponse) {
                MyResponse myResponse = new MyResponse(jsonResponse);
                if (myResponse.succeed()) {
                    Run run = Run.fromJson(myResponse.getDataStr());

                    // Now we can load members
                    loadUsersList(run);

                    // Called after loadUsersList, which may still be waiting for the member list,
                    // so this refresh can come before the chat is built.
                    notifyChange();
                } else {
                    MyAlert.alertSuccessWin(context, "", myResponse.getError(context));
                }
            }
        };

        if (MyServerParams.getInstance().hasInternet()) {
            Run.getById(context, runId, handler);
        }
    }

    /**
     * loadDetails runs whether or not the member request returns data, so a failed member load
     * still opens the chat. Offline, the run keeps the members it already had. A null run returns
     * silently.
     */
    public void loadUsersList(Run run) {
        if (run == null) {
            return;
        }

        if (MyServerParams.getInstance().hasInternet()) {
            // Let's load run members list
            RunUsersList.loadList(context, run.getId(), new RunUsersList.DataLoadCompleted() {
                @Override
                public void onLoad(RunUsersList runsList) {
                    if (runsList != null && runsList.getData() != null) {
                        run.setMembers(runsList.getData());
                    }
                    loadDetails(run);
                }
            });
        } else{
            loadDetails(run);
        }
    }

    /**
     * Each call builds a new adapter and attaches it to the list. It also adds a scroll listener
     * and starts loading messages, so it expects a run that already has its id set.
     */
    public void loadDetails(Run run) {

        if (run == null) {
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_unknown));
            return;
        }

        // Marks this run's room as the open one. unregisterBroadcastReceiver resets it to 0 on
        // pause, and registerBroadcastReceiver sets it again.
        GroupChat.getInstance().setActiveRunId(run.getId());

        // Let's load group chat room and messages
        ChatRoom chatRoom = GroupChat.getInstance().getChatRoom(run);

        // Without a room no adapter is created, so the adapter checks elsewhere keep the screen
        // inert after this alert.
        if (chatRoom == null) {
            Log.d("arn_err", "amazon arn is null");
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_unknown));
            return;
        }
        chatRoom.subscribeToTopic();


        adapter = new ChatMessagesAdapter(context, chatRoom, binding.mainBlock, binding.enlargedPhotoBlock, binding.enlargedPhoto);
        binding.messagesList.setAdapter(adapter);
        // The layout manager must be set before setContinuesScrolling. The scroll listener reads
        // getLayoutManager() once, when it is created.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.messagesList.setLayoutManager(layoutManager);
        binding.messagesList.setItemAnimator(new DefaultItemAnimator());

        // Track continues scrolling to load messages
        setContinuesScrolling();

        // Also load initial messages
        chatRoom.loadInitialMessages(context, initialUIHandler);

        // Prepare image picker
        if (imagePicker == null) {
            // Created once and reused. Later calls to loadDetails only reconfigure the existing
            // picker.
            imagePicker = new MyImagePicker(context, binding.attachImageButton, -102);
        }
        imagePicker.setServerParams(MyServerParams.getInstance());
        imagePicker.setImageMaxSize(MAX_IMAGE_SIZE);
        imagePicker.setPasteInPlaceholder(false);

        // Show upload errors
        MyServerImageUploader.ImageUploadedListener imageUploadedListener = new MyServerImageUploader.ImageUploadedListener() {
            public void onImageUploaded(String jsonResponse) {
                MyResponse response = new MyResponse(jsonResponse);
                if (!response.succeed()) {
                    MyAlert.alertSuccessWin(context, "", response.getError(context));
                }
            }
        };

        // Upload request params
        Map reqParams = new HashMap();
        // When nobody is logged in the map stays empty. The before-upload listener below writes
        // client_time into this same map object after it has been handed to the picker.
        if (Auth.getInstance().isLogged()) {
            reqParams.put("token", Auth.getInstance().getToken());
            reqParams.put("run_id", "" + run.getId());
        }
        // The path is relative to the connection from MyServerParams. Upload failures reach
        // imageUploadedListener, which only alerts.
        imagePicker.setApiUploadParams(MyServerParams.getConnection(), "run/chat/add/image", reqParams,
                null, imageUploadedListener);

        // Its result is true except when a bitmap arrives while offline. In that case the message
        // is stored locally for a later sync instead.
        MyImagePicker.BeforeUploadListener beforeUploadListener = new MyImagePicker.BeforeUploadListener() {
            @Override
            public boolean onStartUpload(Bitmap bitmap, String localImageUrl) {
                boolean shouldUpload = true;
                // A null bitmap adds no message and returns true.
                if (bitmap != null) {
                    sendEventToAnalytics("Interface", "Btn_SendChatPic");
                    // The message enters the chat room at once with its bitmap, so it appears in
                    // the list before any upload.
                    ChatRoom.ChatMessage msg = adapter.getChatRoom().sendChatMessage(context, null, bitmap);

                    // The new message is assumed to be the last one. For example, with 12 messages
                    // position 11 is refreshed.
                    if (adapter.getChatRoom().getMessages() != null && adapter.getChatRoom().getMessages().size() > 0) {
                        int position = adapter.getChatRoom().getMessages().size() - 1;
                        adapter.notifyItemChanged(position);

                        // Let's scroll to last msg
                        scrollToBottom();
                    }
                    // Online, the message's client time is added to the upload params so the
                    // server copy can be matched to the local one.
                    if (MyServerParams.getInstance().hasInternet()) {
                        shouldUpload = true;
                        if (msg != null) {
                            // Add client time to params
                            reqParams.put("client_time", "" + msg.time);
                        }
                    } else {
                        // Offline, the message is marked pending with the run's topic and the
                        // local image path, then saved through GroupChat.
                        shouldUpload = false;
                        // Save message to local db to sync later
                        msg.isPending = 1;
                        msg.syncTopicArn = run.getSnsTopicArn();
                        msg.localImageUrl = localImageUrl;

                        GroupChat.getInstance().saveMessageLocally(context, msg);
                    }
                }
                return shouldUpload;
            }

        };
        imagePicker.setBeforeUploadListener(beforeUploadListener);

    }

    /**
     * Returns a new listener on each call. Text is trimmed, so "  hi " is sent as "hi" and
     * whitespace alone sends nothing. The field is cleared only after a send.
     */
    public View.OnClickListener onSendButtonClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEventToAnalytics("Interface", "Btn_SendRunChat");
                String message = "";
                if (!TextUtils.isEmpty(binding.newMessage.getText())) {
                    message = binding.newMessage.getText().toString().trim();
                }
                if (!TextUtils.isEmpty(message) && adapter != null) {
                    adapter.getChatRoom().sendChatMessage(context, message);

                    // The just-sent message is taken to be the last in the list. That position is
                    // refreshed and the list scrolls to it.
                    if (adapter.getChatRoom().getMessages() != null && adapter.getChatRoom().getMessages().size() > 0) {
                        int position = adapter.getChatRoom().getMessages().size() - 1;

                        // Refresh view
                        adapter.notifyItemChanged(position);

                        // Let's scroll to last msg
                        scrollToBottom();
                    }

                    // And clear message field
                    binding.newMessage.setText("");
                }
            }
        };
    }

    /**
     * All five conditions must hold: logged in, not premium, zero runs left, limits already
     * loaded, and chat marked premium in remote config. The curtain is shown each time they hold,
     * but the dialog only once while the flag is set and only for an Activity context. True means
     * the chat is blocked.
     */
    public boolean premiumPopup(){
        boolean isPremiumLimit = false;

        if(Auth.getInstance().isLogged() &&
                !Auth.getInstance().getUser().userPremium() &&
                (Payment.getInstance().getRunsLimit() == 0) &&
                Payment.getInstance().isRunLimitsLoaded() &&
                FirebaseConfigManager.getInstance().isChatPremium() ) {

                binding.blockingCurtain.setVisibility(View.VISIBLE);
                if(context instanceof Activity && !premiumPopupVisible) {
                    drawChatPremiumFeatureDialog();
                    premiumPopupVisible = true;
                }
                isPremiumLimit = true;
            }
        return isPremiumLimit;
    }

    /**
     * Called from onResume. When the premium block applies it returns before any receiver is
     * created. RECEIVER_NOT_EXPORTED limits each receiver to broadcasts from this app.
     */
    public void registerBroadcastReceiver() {

        if(premiumPopup()){
            return;
        }

        messageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The message arrives as JSON in the "chatMessage" extra. It is added to the list,
                // its stored details are updated by messageId, and then that row is refreshed.
                String msgJson = intent.getStringExtra("chatMessage");
                ChatRoom.ChatMessage msg = ChatRoom.chatMessageFromJson(msgJson);
                // Add message to local list
                if (adapter != null) {
                    adapter.getChatRoom().addMessageToList(msg);

                    // Update message status in db
                    adapter.getChatRoom().updateMessageDetails(msg.messageId, msg);

                    int position = adapter.getChatRoom().messagePosition(msg.messageId);
                    adapter.notifyItemChanged(position);

                    // Follow new messages only when the list is at the bottom, otherwise just notify
                    if (autoScrollDown) {
                        binding.messagesList.scrollToPosition(adapter.getChatRoom().getMessages().size() - 1);
                    } else {
                        playDing();
                    }
                }
            }
        };
        ContextCompat.registerReceiver(context, messageReceiver, new IntentFilter("com.velverio.wolfpack.RunChatMessage"),
                ContextCompat.RECEIVER_NOT_EXPORTED);


        // Receiver for run cancelling
        runDeletionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra gives 0. The chat closes only when the id matches the run shown
                // in the adapter.
                int runId = intent.getIntExtra("runId", 0);
                if (adapter != null && adapter.getChatRoom().getRun().getId() == runId) {
                    // Close chat opened room
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        activity.finish();
                    }
                }
            }
        };
        ContextCompat.registerReceiver(context, runDeletionReceiver, new IntentFilter("com.velverio.wolfpack.RunChatRemoveNotification"),
                ContextCompat.RECEIVER_NOT_EXPORTED);



        // Receiver for reloading messages on internet connection
        internetConnectionRestoreReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (adapter != null && adapter.getChatRoom() != null) {
                    // Uses the same handler as the first load, so the list refreshes and read
                    // status is reported again once online.
                    adapter.getChatRoom().loadInitialMessages(context, initialUIHandler);
                }
            }
        };
        ContextCompat.registerReceiver(context, internetConnectionRestoreReceiver, new IntentFilter("com.velverio.wolfpack.InternetConnectionRestored"),
                ContextCompat.RECEIVER_NOT_EXPORTED);


        // unregisterBroadcastReceiver reset the active run to 0 on pause, so resuming marks this
        // room open again.
        if (adapter != null) {
            // Need to define that this room is already open
            GroupChat.getInstance().setActiveRunId(adapter.getChatRoom().getRun().getId());
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     * That is caught and logged here. The active run id is reset to 0 in every case.
     */
    public void unregisterBroadcastReceiver() {
        try {
            if (messageReceiver != null) {
                context.unregisterReceiver(messageReceiver);
            }
            if (runDeletionReceiver != null) {
                context.unregisterReceiver(runDeletionReceiver);
            }
            if (internetConnectionRestoreReceiver != null) {
                context.unregisterReceiver(internetConnectionRestoreReceiver);
            }
        } catch (IllegalArgumentException e) {
            Log.d("receiver", e.toString());
        }

        GroupChat.getInstance().setActiveRunId(0);
    }

    /**
     * With 25 messages it scrolls to position 24. An empty or missing list leaves the scroll
     * unchanged.
     */
    public void scrollToBottom() {
        if (adapter != null && adapter.getChatRoom() != null && adapter.getChatRoom().getMessages() != null
                && adapter.getChatRoom().getMessages().size() > 0) {
            binding.messagesList.scrollToPosition(adapter.getChatRoom().getMessages().size() - 1);
        }
    }

    public MyImagePicker getImagePicker() {
        return imagePicker;
    }

    /**
     * Refreshes every row and then jumps to the last message.
     */
    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // Let's scroll to last msg
            if (adapter != null && adapter.getChatRoom().getMessages() != null) {
                binding.messagesList.scrollToPosition(adapter.getChatRoom().getMessages().size() - 1);
            }
        }
    }

    /**
     * Updates autoScrollDown on every scroll and pages in older messages when the top row becomes
     * visible.
     */
    public void setContinuesScrolling() {
        // Detect when we need to load older messages
        binding.messagesList.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            private int  visibleItemCount;
            private int  totalItemCount;
            private int  firstVisibleItem;
            // False for the first callback, so that callback cannot start a load unless every item
            // already fits on screen. It becomes true at the end of each callback.
            private boolean       loadMore = false;
            private androidx.recyclerview.widget.RecyclerView.LayoutManager myManager = binding.messagesList.getLayoutManager();

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);

                // The count of child views laid out, which includes partly visible rows.
                visibleItemCount = view.getChildCount();
                totalItemCount = myManager.getItemCount();
                if (myManager instanceof LinearLayoutManager) {
                    firstVisibleItem = ((LinearLayoutManager) myManager).findFirstVisibleItemPosition();
                } else if (myManager instanceof GridLayoutManager) {
                    firstVisibleItem = ((GridLayoutManager) myManager).findFirstVisibleItemPosition();
                }

                Log.d("vis_item", firstVisibleItem + "!");

                // Analyse whether we need to scroll new messages automatically
                if (firstVisibleItem + visibleItemCount < (totalItemCount - 1)) {
                    autoScrollDown = false;
                } else {
                    autoScrollDown = true;
                }


                if (totalItemCount <= visibleItemCount) {
                    // All items fit on screen, so older messages can be loaded right away
                    loadMore = true;
                }

                // Check if we can and need load more data
                if (firstVisibleItem == 0 && hasMoreMessages && loadMore && adapter != null && adapter.getChatRoom() != null) {

                    hasMoreMessages = false;

                    // Save states to compare after loading done
                    final int initialCnt = adapter.getChatRoom().getMessages() != null ? adapter.getChatRoom().getMessages().size() : 0;

                    // Set handler
                    ResponseHandler loadHandler = new ResponseHandler() {
                        @Override
                        public void handle(String jsonResponse) {
                            boolean isError = false;
                            if (jsonResponse != null) {
                                MyResponse response = new MyResponse(jsonResponse);
                                if (!response.succeed()) {
                                    // First of all let's handle error
                                    isError = true;
                                    String error  = response.getError(context);
                                    MyAlert.alertSuccessWin(context, "", error);
                                }
                            }

                            if (!isError) {
                                // There was no errors, so we need to check whether msgs count was changed
                                int newCnt = adapter.getChatRoom().getMessages() != null ? adapter.getChatRoom().getMessages().size() : 0;

                                // We have added messages, so need to refresh list
                                adapter.notifyDataSetChanged();

                                // Example: 20 messages before and 35 after scrolls to position 15,
                                // the number the load added, and keeps paging enabled. No growth
                                // ends paging. After an error the flag also stays false, so
                                // scrolling starts no further loads.
                                if (initialCnt < newCnt) {
                                    // Set focus to last loaded msg
                                    binding.messagesList.scrollToPosition(newCnt - initialCnt);
                                    hasMoreMessages = true;
                                } else {
                                    hasMoreMessages = false;
                                }

                            }

                        }
                    };
                    adapter.getChatRoom().loadMoreMessages(context, loadHandler);
                }

                // Loading is allowed on every scroll after the first one
                loadMore = true;
            }
        });
    }

    /**
     * When an enlarged photo is open, the adapter's collapse listener closes it and true is
     * returned. Otherwise false is returned.
     */
    public boolean onBackPressed() {
        if (adapter != null && adapter.getCollapseImage() != null) {
            // just close full scr image
            adapter.getCollapseImage().onClick(binding.enlargedPhoto);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The position is saved before the receivers are removed, and only when the list uses a
     * LinearLayoutManager.
     */
    public void onPause() {
        RecyclerView.LayoutManager layoutManager = binding.messagesList.getLayoutManager();
        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
            savedScrollPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        unregisterBroadcastReceiver();
    }

    /**
     * A saved position is restored only if it still fits the list. For example, 12 with 30
     * messages scrolls to 12 and clears the saved value, while 12 with 10 messages keeps it saved.
     * Receivers are then registered, which may show the premium block instead.
     */
    public void onResume() {
        if (savedScrollPosition >= 0 && adapter != null && adapter.getChatRoom() != null
                && adapter.getChatRoom().getMessages() != null && savedScrollPosition < adapter.getChatRoom().getMessages().size()) {
            binding.messagesList.scrollToPosition(savedScrollPosition);
            savedScrollPosition = -1;
        }
        registerBroadcastReceiver();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Need to handle image taking
        if (imagePicker != null) {
            // Request code 2 is the image picker's camera request
            if (resultCode == Activity.RESULT_OK && requestCode == 2) {
                // Before uploading let's ask confirmation
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The picker gets the camera result only when OK is pressed. Cancel dismisses the
                // dialog, and the photo is never handed over.
                builder.setMessage(context.getString(R.string.pack_chat_send_image_confirmation));

                builder.setPositiveButton(context.getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        imagePicker.onActivityResult(requestCode, resultCode, data);
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton(context.getText(R.string.button_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.create().show();
            } else {
                // Every other request code or result goes straight to the picker without
                // confirmation.
                imagePicker.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    /**
     * Permission counts as granted only when at least one result came back and all of them are
     * granted. An empty array, as when the request is interrupted, counts as denied.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == ChatMessagesAdapter.WRITE_STORAGE_PERM
                && adapter.getDownloadImageHandler() != null) {
            boolean granted = grantResults.length > 0;
            for (int g: grantResults) {
                if (g != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                adapter.getDownloadImageHandler().downloadAction();
            }
        }
    }

    public void playDing() {
        // Plays the device's default notification sound once. Used when a message arrives while
        // the list is scrolled away from the bottom.
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(context, notification);
        r.play();
    }

    // RUN GETTERS AND SETTERS
    public int getRunId() {
        return runId;
    }

    /**
     * Lets other code clear or set the flag that stops premiumPopup from showing its dialog again.
     */
    public void setPremiumPopupVisible(boolean premPopupVisible) {
        this.premiumPopupVisible = premPopupVisible;
    }

    /**
     * Builds nothing unless the context is an Activity. Each of the three exits shown (payment
     * row, invite row, cancel) clears the visibility flag and finishes this activity, so leaving
     * the dialog also leaves the chat.
     */
    private void drawChatPremiumFeatureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        AlertDialog d;

        if(context instanceof Activity) {
            BlockRunsOutOfLimitBinding blockRunsOutOfLimitBinding = DataBindingUtil.inflate(((Activity)context).getLayoutInflater(),
                    R.layout.block_runs_out_of_limit, null, false);

            builder.setView(blockRunsOutOfLimitBinding.getRoot());
            blockRunsOutOfLimitBinding.windowDescription.setText(context.getString(R.string.error_run_premium_chat));

            // The [[FREE_RUNS_CNT]] placeholder is replaced with the bonus run count, so a count
            // of 3 puts "3" in the text.
            String invite = context.getString(R.string.run_limit_popup_invite)
                            .replace("[[FREE_RUNS_CNT]]", Payment.getInstance().getRunsBonusCnt() + "");

            blockRunsOutOfLimitBinding.inviteLabel.setText(invite);

            // The dialog is created before the click listeners so that they can dismiss it.
            d = builder.create();

            blockRunsOutOfLimitBinding.paymentRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    premiumPopupVisible = false;
                    d.dismiss();
                    Intent intent = new Intent(context, PaymentSplashActivity.class);
                    intent.putExtra("buttonValue","Chat");
                    context.startActivity(intent);
                    if(context instanceof Activity) {
                        ((Activity)context).finish();
                    }
                }
            });

            // Opens the packs list with extraRides set and "Chat" as the button value, then closes
            // the chat.
            blockRunsOutOfLimitBinding.inviteRow.setOnClickListener(view -> {
                premiumPopupVisible = false;
                d.dismiss();
                Intent intent = new Intent(context, PacksListActivity.class);
                intent.putExtra("extraRides", true);
                intent.putExtra("buttonValue","Chat");
                context.startActivity(intent);
                if(context instanceof Activity) {
                    ((Activity)context).finish();
                }
            });


            // Cancelling the dialog, for example with back, also finishes the activity, so a
            // blocked chat cannot remain open behind the curtain.
            d.setOnCancelListener(dialog -> {
                premiumPopupVisible = false;
                if (context instanceof Activity) {
                    // Close activity with dialog
                    ((Activity) context).finish();
                }
            });

            d.show();
        }
    }

}
