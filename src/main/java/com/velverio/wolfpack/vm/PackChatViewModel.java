/*
 * Drives a pack's group chat screen. loadDetails takes a ChatRoom from GroupChat and connects it
 * to the RecyclerView adapter, then sets up an image picker whose uploads become chat messages and
 * starts the first message load, which is handled by initialUIHandler. registerBroadcastReceiver
 * and unregisterBroadcastReceiver bracket the time the screen is visible: they add and remove
 * receivers for incoming messages and for restored connectivity, and they set and clear the active
 * pack id in GroupChat. A scroll listener pages in older messages at the top and decides whether
 * new messages scroll into view. Most methods need loadDetails to have built the adapter and guard
 * against it being null.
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
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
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
import com.velverio.wolfpack.databinding.FragmentPackChatBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;
import com.velverio.wolfpack.util.FirebaseConfigManager;

import java.util.HashMap;
import java.util.Map;

public class PackChatViewModel extends TemplateViewModel {

    /**
     * Upload cap handed to the image picker: 1024*1024 = 1,048,576 bytes.
     */
    public static final int MAX_IMAGE_SIZE = 1024*1024; // 1MB

    // connections with objects outside this class:
    private Context activityContext;
    private FragmentPackChatBinding binding;
    private Fragment fragment;
    private MyImagePicker imagePicker;

    private ChatMessagesAdapter adapter;
    private BroadcastReceiver messageReceiver;
    private BroadcastReceiver internetConnectionRestoreReceiver;
    /**
     * Doubles as an end-of-history flag and an in-flight guard. A page request clears it, and only
     * a page that added messages sets it back to true.
     */
    private boolean hasMoreMessages = true;
    /**
     * Kept up to date by the scroll listener. When true, an incoming message scrolls the list to
     * the end; when false, a sound plays instead.
     */
    private boolean autoScrollDown = true;
    /**
     * First visible position saved in onPause; -1 means nothing is waiting to be restored.
     */
    private int savedScrollPosition = -1;
    /**
     * True between registerBroadcastReceiver and unregisterBroadcastReceiver. loadDetails reads it
     * to mark the pack active if the screen became visible before the adapter existed.
     */
    private boolean screenVisible = false;

    private int packId = 0;
    private ChatRoom chatRoom;
    private Pack pack;
    /**
     * Stops the premium dialog from being drawn twice. The dialog's buttons, its cancel listener
     * and setPremiumPopupVisible reset it.
     */
    private boolean premiumPopupVisible = false;
    /**
     * Set only by the Context constructor, so only that path puts the pack name in the title.
     */
    private boolean setPackName = false;

    public boolean isFromFullImageScreen;
    public String txtSendMessageHint;


    /**
     * Activity-hosted path: fragment stays null, so the image picker is built on activityContext
     * and the adapter gets a null fragment.
     */
    public PackChatViewModel(Context activityContext, FragmentPackChatBinding binding) {
        super(activityContext);
        this.activityContext = activityContext;

        this.binding = binding;
        setStrings();
        setPackName = true;

    }

    /**
     * Fragment-hosted path: the base class gets the fragment's activity, while activityContext
     * stays null and reaches the adapter as null.
     */
    public PackChatViewModel(Fragment fragment, FragmentPackChatBinding binding) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.binding = binding;

        setStrings();

    }

    /**
     * Reads the inherited context, so it must run after the super constructor has set it.
     */
    private void setStrings() {
        txtSendMessageHint = context.getString(R.string.pack_chat_send_message_hint);
    }


    // define ActionBar buttons
    public void addActionButtons() {
        addLeftActionButton(R.drawable.ic_back_blue, getBackButtonClick());
    }

    private View.OnClickListener getBackButtonClick() {
        return view -> {
            // Back only finishes the host when context is an Activity; otherwise the button does
            // nothing.
            if (context instanceof Activity) {
                ((Activity)context).finish();
            }
        };
    }

    /**
     * Must run before the other adapter-dependent methods. It builds the adapter, list layout,
     * paging listener, first message load and image picker for the given pack.
     */
    public void loadDetails(Pack pack) {
        addActionButtons();
        // On a null pack, or a null chat room below, a generic error is shown and the adapter
        // stays null, so the later guarded methods become no-ops.
        if (pack == null) {
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_unknown));
            return;
        }
        this.pack = pack;
        if (setPackName) {
            setTitle(pack.getName());
        }

        // If the receivers were registered first, registerBroadcastReceiver had no adapter to set
        // the active pack, so it is set here.
        if (screenVisible) {
            GroupChat.getInstance().setActivePackId(pack.getId());
        }
        chatRoom = GroupChat.getInstance().getChatRoom(pack);
        if (chatRoom == null) {
            Log.d("arn err", "amazon arn is null");
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_unknown));
            return;
        }
        chatRoom.subscribeToTopic();


        adapter = new ChatMessagesAdapter(fragment, activityContext, chatRoom, binding.mainBlock, binding.enlargedPhotoBlock, binding.enlargedPhoto);
        binding.messagesList.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager =  new LinearLayoutManager(context);
        binding.messagesList.setLayoutManager(linearLayoutManager);
        binding.messagesList.setItemAnimator(new DefaultItemAnimator());

        // Must follow setLayoutManager, because the scroll listener captures the layout manager
        // once, when it is created.
        setContinuesScrolling();

        // The result comes back to initialUIHandler, which redraws, scrolls to the end and clears
        // the unread count.
        chatRoom.loadInitialMessages(context, initialUIHandler);

        if(fragment == null)
            imagePicker = new MyImagePicker(activityContext, binding.attachImageButton, -102);
        else
            imagePicker = new MyImagePicker(fragment, binding.attachImageButton, -102);
        imagePicker.setServerParams(MyServerParams.getInstance());
        imagePicker.setImageMaxSize(MAX_IMAGE_SIZE);
        imagePicker.setPasteInPlaceholder(false);


        // Reports only failures. On success nothing happens here, since the message was already
        // added to the list in the before-upload listener.
        final MyServerImageUploader.ImageUploadedListener imageUploadedHandler = new MyServerImageUploader.ImageUploadedListener() {
            public void onImageUploaded(String serverImagePath) {
                MyResponse resp = new MyResponse(serverImagePath);
                if (!resp.succeed()) {
                    MyAlert.alertSuccessWin(context, "", resp.getError(context));
                }
            }
        };

        // Token and pack_id are added only for a logged-in user. The before-upload listener later
        // puts client_time into this same map object.
        Map reqParams = new HashMap<String, String>();
        if (Auth.getInstance().isLogged()) {
            reqParams.put("token", Auth.getInstance().getToken());
            reqParams.put("pack_id", "" + pack.getId());
        }
        imagePicker.setApiUploadParams(MyServerParams.getConnection(), "pack/chat/add/image", reqParams, null, imageUploadedHandler);


        // Runs before each upload. The return value decides whether the picker goes on to call the
        // server.
        MyImagePicker.BeforeUploadListener beforeUploadListener = new MyImagePicker.BeforeUploadListener() {
            @Override
            public boolean onStartUpload(Bitmap b, String localImageUrl) {
                // With a bitmap, the image message is appended locally first, the last row is
                // redrawn and the list scrolls down. A null bitmap adds nothing and lets the
                // upload proceed.
                if (b != null) {
                    sendEventToAnalytics("Interface", "Btn_SendChatPic");
                    ChatRoom.ChatMessage m = adapter.getChatRoom().sendChatMessage(context, null, b);
                    if (adapter.getChatRoom().getMessages() != null && adapter.getChatRoom().getMessages().size() > 0) {
                        int itemPos = adapter.getChatRoom().getMessages().size() - 1;
                        adapter.notifyItemChanged(itemPos);
                        scrollToBottom();
                    }

                    // offline: keep the message locally as pending
                    if (!MyServerParams.getInstance().hasInternet()) {
                        m.isPending = 1;
                        m.syncTopicArn = pack.getChatTopicArn();
                        m.localImageUrl = localImageUrl;
                        GroupChat.getInstance().saveMessageLocally(context, m);

                        return false; // don't call the server
                    } else {
                        if (m != null) {
                            // Online: the message's local time is sent as client_time with the
                            // upload.
                            reqParams.put("client_time", "" + m.time);
                        }
                    }
                }
                return true;
            }
        };
        imagePicker.setBeforeUploadListener(beforeUploadListener);

    }

    /**
     * Input is trimmed, so a whitespace-only message is ignored, as is any click before the
     * adapter exists.
     */
    public View.OnClickListener onSendButtonClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEventToAnalytics("Interface", "Btn_SendChat");

                String newMessage = "";
                if (!TextUtils.isEmpty(binding.newMessage.getText())) {
                    newMessage = binding.newMessage.getText().toString().trim();
                }
                if (!TextUtils.isEmpty(newMessage) && adapter != null) {
                    adapter.getChatRoom().sendChatMessage(context, newMessage);
                    // The new last row is redrawn, and the one before it too when there are more
                    // than two messages. For example, with 3 messages positions 2 and 1 are
                    // refreshed, then the field is cleared.
                    if (adapter.getChatRoom().getMessages() != null && adapter.getChatRoom().getMessages().size() > 0) {
                        int itemPos = adapter.getChatRoom().getMessages().size() - 1;
                        adapter.notifyItemChanged(itemPos);
                        if (adapter.getChatRoom().getMessages().size() > 2) {
                            itemPos = adapter.getChatRoom().getMessages().size() - 2;
                            adapter.notifyItemChanged(itemPos);
                        }
                        scrollToBottom();
                    }
                    binding.newMessage.setText("");
                }
            }
        };
    }

    /**
     * Blocks the chat only when all five checks hold: logged in, not premium, run limit 0, limits
     * loaded, and chat marked premium in the remote config.
     */
    public boolean premiumPopup() {
        if (Auth.getInstance().isLogged()
            && !Auth.getInstance().getUser().userPremium()
            && Payment.getInstance().getRunsLimit() == 0
            && Payment.getInstance().isRunLimitsLoaded()
            && FirebaseConfigManager.getInstance().isChatPremium()
        ) {
            // The curtain is shown on every true result. The dialog is drawn only for an Activity
            // context and only while none is already showing.
            binding.blockingCurtain.setVisibility(View.VISIBLE); // prevent user interactions
            if (context instanceof Activity && !premiumPopupVisible) {
                drawChatPremiumFeatureDialog();
                premiumPopupVisible = true;
            }
            return true;
        }
        return false;
    }


    /**
     * When the premium popup applies, it returns before registering anything. The receivers stay
     * null and screenVisible stays false.
     */
    public void  registerBroadcastReceiver() {
        if (premiumPopup()) {
            // prevent user interactions with the layout + draw premium feature popup
            return;
        }
        messageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast carries one message as JSON in the "chatMessage" extra. It is
                // merged into the room's list, its row is redrawn and the pack's unread count is
                // cleared.
                ChatRoom.ChatMessage m = ChatRoom.chatMessageFromJson(intent.getStringExtra("chatMessage"));
                if (adapter != null) {
                    adapter.getChatRoom().addMessageToList(m);
                    adapter.getChatRoom().updateMessageDetails(m.messageId, m);
                    int itemPos = adapter.getChatRoom().messagePosition(m.messageId);
                    adapter.notifyItemChanged(itemPos);
                    // Follows the scroll listener: a reader at the bottom is kept at the end,
                    // while a reader further up hears a ding and keeps their place.
                    if (autoScrollDown) {
                        binding.messagesList.scrollToPosition(adapter.getChatRoom().getMessages().size() - 1);
                    } else {
                        playDing();
                    }
                    GroupChat.getInstance().clearUnreadMessagesCnt(adapter.getChatRoom().getPackId());
                }
            }
        };
        // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from within the app.
        ContextCompat.registerReceiver(context, messageReceiver, new IntentFilter("com.velverio.wolfpack.PackChatMessage"), ContextCompat.RECEIVER_NOT_EXPORTED);


        internetConnectionRestoreReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (chatRoom != null) {
                    // When the connection comes back, the first page is reloaded through the same
                    // initialUIHandler, so the list jumps to the end again.
                    chatRoom.loadInitialMessages(context, initialUIHandler);
                }
            }
        };
        ContextCompat.registerReceiver(context, internetConnectionRestoreReceiver, new IntentFilter("com.velverio.wolfpack.InternetConnectionRestored"), ContextCompat.RECEIVER_NOT_EXPORTED);


        // Without an adapter yet, loadDetails sets the active pack later, because screenVisible is
        // now true.
        if (adapter != null) {
            GroupChat.getInstance().setActivePackId(adapter.getChatRoom().getPack().getId());
        }
        this.screenVisible = true;
    }

    /**
     * Each receiver is nulled after removal, so a second call skips it. An
     * IllegalArgumentException from removing an unregistered receiver is only logged.
     */
    public void unregisterBroadcastReceiver() {
        try {
            if (messageReceiver != null) {
                context.unregisterReceiver(messageReceiver);
                messageReceiver = null;
            }
            if (internetConnectionRestoreReceiver != null) {
                context.unregisterReceiver(internetConnectionRestoreReceiver);
                internetConnectionRestoreReceiver = null;
            }
        } catch(IllegalArgumentException ex) {
            Log.d("receiver", ex.toString());
        }
        // The active pack is reset to 0 and the screen marked hidden even when no receiver was
        // registered.
        GroupChat.getInstance().setActivePackId(0);
        this.screenVisible = false;
    }


    /**
     * Does nothing on an empty or missing list; otherwise jumps to the last index, e.g. index 9
     * for 10 messages.
     */
    public void scrollToBottom() {
        if (adapter != null && adapter.getChatRoom() != null && adapter.getChatRoom().getMessages() != null && adapter.getChatRoom().getMessages().size() > 0) {
            binding.messagesList.scrollToPosition(adapter.getChatRoom().getMessages().size() - 1);
        }
    }

    public MyImagePicker getImagePicker() {
        return imagePicker;
    }

    /**
     * Redraws every row and jumps to the newest message.
     */
    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (adapter.getChatRoom().getMessages() != null) {
                binding.messagesList.scrollToPosition(adapter.getChatRoom().getMessages().size() - 1);
            }
        }
    }


    /**
     * Handle Recycler View Continues Scrolling
     */
    public void setContinuesScrolling() {
        binding.messagesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Captured once; a layout manager set after this listener is added would not be seen.
            RecyclerView.LayoutManager myManager = binding.messagesList.getLayoutManager();
            int visibleItemCount;
            int totalItemCount;
            int firstVisibleItem;
            private boolean loadMore = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The count of attached child views, which can include partly visible rows.
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = myManager.getItemCount();

                if (myManager instanceof LinearLayoutManager) {
                    firstVisibleItem = ((LinearLayoutManager) myManager).findFirstVisibleItemPosition();
                } else if (myManager instanceof GridLayoutManager) {
                    firstVisibleItem = ((GridLayoutManager) myManager).findFirstVisibleItemPosition();
                }
                Log.d("vis item", firstVisibleItem + "!");

                // Counts as "at bottom" when within one row of the end. For example, with total 20
                // and 8 visible, first 10 gives 18 < 19, so auto-scroll is off, while first 11
                // gives 19, so it is on.
                if (firstVisibleItem + visibleItemCount < totalItemCount - 1) {
                    autoScrollDown = false;
                } else {
                    autoScrollDown = true;
                }

                // load more messages only once the user has scrolled
                if (totalItemCount <= visibleItemCount) {
                    loadMore = true;
                }

                // Loads older messages when the top row is visible, more history may exist and no
                // request is in flight.
                if (firstVisibleItem == 0 && hasMoreMessages && loadMore) {
                    if (adapter != null && adapter.getChatRoom() != null) {
                        // Cleared before the request so further scroll callbacks cannot start a
                        // duplicate load.
                        hasMoreMessages = false;
                        int initialCnt = adapter.getChatRoom().getMessages() != null ? adapter.getChatRoom().getMessages().size() : 0;
                        ResponseHandler handler = new ResponseHandler() {
                            @Override
                            public void handle(String str) {
                                boolean makeOps = true;

                                // A null response is treated as success. An error response shows
                                // an alert and leaves hasMoreMessages false, which stops paging
                                // from then on.
                                if (str != null) {
                                    MyResponse resp = new MyResponse(str);
                                    if (!resp.succeed()) {
                                        MyAlert.alertSuccessWin(context, "", resp.getError(context));
                                        makeOps = false;
                                    }
                                }
                                if (makeOps) {
                                    int newCnt = adapter.getChatRoom().getMessages() != null ? adapter.getChatRoom().getMessages().size() : 0;
                                    adapter.notifyDataSetChanged();
                                    // Growth scrolls to the count of added messages and re-enables
                                    // paging; for example, 30 before and 50 after scrolls to
                                    // position 20. No growth ends paging for good.
                                    if (initialCnt < newCnt) {
                                        int pos = newCnt - initialCnt;
                                        binding.messagesList.scrollToPosition(pos);
                                        hasMoreMessages = true;
                                    } else {
                                        hasMoreMessages = false;
                                    }
                                }
                            }
                        };
                        adapter.getChatRoom().loadMoreMessages(context, handler);
                    }
                }

                loadMore = true;
            }
        });
    }

    /**
     * While a photo is enlarged, back runs the adapter's collapse handler on it and reports the
     * press as consumed.
     */
    public boolean onBackPressed() {
        if (adapter != null && adapter.getCollapseImage() != null) {
            adapter.getCollapseImage().onClick(binding.enlargedPhoto);
            return true;
        }
        return false;
    }

    public void onPause() {
        RecyclerView.LayoutManager lm = binding.messagesList.getLayoutManager();
        if (lm != null && lm instanceof LinearLayoutManager) {
            savedScrollPosition = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        }
    }

    /**
     * The saved position is restored only if it is inside the current message list. Otherwise it
     * is kept so a later resume can try again.
     */
    public void onResume() {
        if (savedScrollPosition >= 0) {
            if (adapter != null && adapter.getChatRoom() != null && adapter.getChatRoom().getMessages() != null && savedScrollPosition < adapter.getChatRoom().getMessages().size()) {
                binding.messagesList.scrollToPosition(savedScrollPosition);
                savedScrollPosition = -1;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (imagePicker != null) {
            // For request code 2 with RESULT_OK, the user must confirm before the picker receives
            // the result, and Cancel drops the picked image. Every other result goes straight to
            // the picker.
            if (resultCode == Activity.RESULT_OK && requestCode == 2) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(context.getString(R.string.pack_chat_send_image_confirmation));
                builder.setPositiveButton(context.getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        imagePicker.onActivityResult(requestCode, resultCode, data);
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton(context.getText(R.string.button_cancel), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


                AlertDialog alert = builder.create();
                alert.show();
            } else {
                imagePicker.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Grant means a non-empty result with every entry granted, so an empty result counts as
     * denied. Only then does the adapter's pending download run.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case ChatMessagesAdapter.WRITE_STORAGE_PERM: {
                if (adapter.getDownloadImageHandler() != null) {
                    boolean permissionGranted = grantResults.length > 0;
                    for (int res : grantResults) {
                        if (res != PackageManager.PERMISSION_GRANTED) {
                            permissionGranted = false;
                        }
                    }
                    if (permissionGranted) {
                        adapter.getDownloadImageHandler().downloadAction();
                    }
                }
                break;
            }
        }
    }

    /**
     * Plays the device's default notification sound once; it is used for messages that arrive
     * while the reader is scrolled up.
     */
    public void playDing() {
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(context, notification);
        r.play();
    }

    public int getPackId() {
        return packId;
    }



    /**
     * Receives both the first page load and the reload after connectivity returns.
     */
    private ResponseHandler initialUIHandler = new ResponseHandler() {
        @Override
        public void handle(String str) {
            boolean makeOps = true;
            boolean leaveRoom = false;

            // A null response is treated as success. Error code 11006 sends the user to the packs
            // list instead of showing an alert, and every other error shows its message.
            if (str != null) {
                MyResponse resp = new MyResponse(str);
                if (!resp.succeed()) {
                    // user is no longer a member of the pack
                    if (resp.getFirstErrorCode() == 11006) {
                        makeOps = false;
                        leaveRoom = true;
                    } else {
                        MyAlert.alertSuccessWin(context, "", resp.getError(context));
                        makeOps = false;
                    }
                }
            }
            // On success the list is redrawn and scrolled to the end, reading is reported only
            // when online, and the pack's unread count is cleared.
            if (makeOps) {
                adapter.notifyDataSetChanged();
                scrollToBottom();

                if (adapter!=null && adapter.getChatRoom() != null && MyServerParams.getInstance().hasInternet()) {
                    adapter.getChatRoom().reportMessageRead(context);
                }
                GroupChat.getInstance().clearUnreadMessagesCnt(pack.getId());
            }
            if (leaveRoom) {
                // Opens the packs list with deletedFromPack set, then finishes this screen if the
                // context is an Activity.
                Intent i = new Intent(context, PacksListActivity.class);
                i.putExtra("deletedFromPack", true);
                context.startActivity(i);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        }
    };

    /**
     * Lets the host clear the flag so premiumPopup can draw the dialog again.
     */
    public void setPremiumPopupVisible(boolean premiumPopupVisible) {
        this.premiumPopupVisible = premiumPopupVisible;
    }

    /**
     * Draws the premium dialog only for an Activity context. Its local binding shadows the field
     * and belongs to the dialog layout, and the curtain shown by premiumPopup is left visible.
     */
    private void drawChatPremiumFeatureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (context instanceof Activity) {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            BlockRunsOutOfLimitBinding binding = DataBindingUtil.inflate(inflater,R.layout.block_runs_out_of_limit, null, false);
            builder.setView(binding.getRoot());

            binding.windowDescription.setText(context.getString(R.string.error_run_premium_chat));

            // The [[FREE_RUNS_CNT]] placeholder is replaced with the bonus run count; for example,
            // a count of 3 puts "3" in its place.
            String inviteLabel = context.getString(R.string.run_limit_popup_invite).replace("[[FREE_RUNS_CNT]]", "" + Payment.getInstance().getRunsBonusCnt());
            binding.inviteLabel.setText(inviteLabel);

            final AlertDialog alertDialog = builder.create();

            // Both rows clear the visible flag and dismiss the dialog before opening their screen
            // with buttonValue "Chat".
            binding.paymentRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    premiumPopupVisible = false;
                    alertDialog.dismiss();
                    Intent intent = new Intent(context, PaymentSplashActivity.class);
                    intent.putExtra("buttonValue", "Chat");
                    context.startActivity(intent);
                }
            });

            binding.inviteRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    premiumPopupVisible = false;
                    alertDialog.dismiss();
                    Intent intent = new Intent(context, PacksListActivity.class);
                    intent.putExtra("extraRides", true);
                    intent.putExtra("buttonValue", "Chat");
                    context.startActivity(intent);
                }
            });

            // Cancelling the dialog, for example with back or an outside tap, also resets the
            // flag.
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    premiumPopupVisible = false;
                }
            });
            alertDialog.show();
        }
    }


}
