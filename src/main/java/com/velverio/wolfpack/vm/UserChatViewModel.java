/*
 * Runs a pack's chat screen. It binds a conversation's chat room to a RecyclerView, loads the
 * first and then older messages, sends text and image messages, and reacts to broadcasts for
 * incoming messages and restored connectivity. loadDetails must run first, because it creates the
 * chat room, adapter, scroll listener and image picker that the other methods use or null-check.
 * registerBroadcastReceiver and unregisterBroadcastReceiver bracket the visible period, toggling
 * screenVisible and GroupChat's active pack id. Shared flags carry state between the scroll
 * listener, the receivers, the lifecycle hooks and the premium dialog.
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
import com.velverio.wolfpack.conversation.Conversation;
import com.velverio.wolfpack.databinding.BlockRunsOutOfLimitBinding;
import com.velverio.wolfpack.databinding.FragmentUserChatBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Payment;
import com.velverio.wolfpack.util.FirebaseConfigManager;

import java.util.HashMap;
import java.util.Map;

public class UserChatViewModel extends TemplateViewModel {

    /**
     * 1048576 is 1024 * 1024 bytes, so the image picker set up in loadDetails caps picked images
     * at 1 MiB.
     */
    public static final int MAX_IMAGE_SIZE = 1048576; //bytes

    public String txtSendMessageHint;

    /**
     * Only the Context constructor sets this; the Fragment constructor leaves it null and sets
     * fragment instead, so exactly one of the two is non-null.
     */
    private Context activityContext;

    private FragmentUserChatBinding binding;
    private ChatRoom chatRoom;
    private Conversation conversation;
    private BroadcastReceiver messageReceiver;
    private BroadcastReceiver internetConnectionRestoreReceiver;
    private ChatMessagesAdapter adapter;
    private MyImagePicker imagePicker;
    private Fragment fragment;
    /**
     * Cleared before each load-more request so scrolling cannot start a duplicate one, and set
     * back to true only when a request actually grew the message list.
     */
    private boolean hasMoreMessages = true;

    /**
     * Kept current by the scroll listener: true while the list is at or within one item of its
     * end. It decides whether an incoming message scrolls the list or only plays a sound.
     */
    private boolean autoScrollDown = true;
    /**
     * A value of -1 means no position is saved; onPause stores one and onResume uses it once, then
     * resets it.
     */
    private int savedScrollPosition = -1;
    /**
     * True between registerBroadcastReceiver and unregisterBroadcastReceiver. loadDetails marks
     * the pack active only when this is already true; otherwise registration does it.
     */
    private boolean screenVisible = false;
    private int conversationId = 0;
    public boolean isFromFullImageScreen;

    /**
     * Guards premiumPopup against opening a second dialog while one is on screen; each way the
     * dialog closes clears it again.
     */
    private boolean premiumPopupVisible = false;

    // initial load
    private ResponseHandler initialUIHandler = new ResponseHandler() {
        // Shared by the first load and by reloads after connectivity returns. A null response
        // counts as success and shows the list. Code 11006 hides the screen and redirects to the
        // pack list; any other failure shows the server's error in an alert.
        @Override
        public void handle(String s) {
            boolean showInitialScreen = true;
            boolean deletedFromPack = false;
            if (s != null) {
                MyResponse r = new MyResponse(s);
                if (!r.succeed()) {
                    if (r.getFirstErrorCode() == 11006) { // you have been deleted from the pack
                        deletedFromPack = true;
                        showInitialScreen = false; // don't show the screen on this error
                    } else {
                        showInitialScreen = false;
                        MyAlert.alertSuccessWin(context, "", r.getError(context));
                    }
                }
            }

            // show data
            if (showInitialScreen) {
                adapter.notifyDataSetChanged();
                scrollToBottom();

                // The read report is only attempted while MyServerParams says a connection exists,
                // so offline loads leave messages unreported.
                if (adapter != null && adapter.getChatRoom() != null && MyServerParams.getInstance().hasInternet()) {
                    adapter.getChatRoom().reportMessageRead(context);
                }

                // Resets the unread counter GroupChat keeps for this conversation, since its
                // messages are now on screen.
                GroupChat.getInstance().clearUnreadMessagesCnt((int)conversation.getId()); //remove notifications
            }

            if (deletedFromPack) {
                //show pack list and alert
                Intent intent = new Intent(context, PacksListActivity.class);
                // The flag tells the pack list screen why it was opened, so it can show the
                // matching alert.
                intent.putExtra("deletedFromPack", true);
                context.startActivity(intent);
                // Finishing the chat activity keeps the user from navigating back into a pack they
                // no longer belong to.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        }
    };


    /**
     * Use when an Activity hosts the chat directly; the same context serves as both context and
     * activityContext.
     */
    public UserChatViewModel(Context context, FragmentUserChatBinding binding) {
        super(context);
        this.activityContext = context;
        this.binding = binding;
        setStrings();
    }

    /**
     * Use when a Fragment hosts the chat. The fragment must be attached, because getActivity would
     * otherwise return null and context would be unusable.
     */
    public UserChatViewModel(Fragment fragment, FragmentUserChatBinding binding) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.binding = binding;
        setStrings();
    }

    /**
     * The hint is read once at construction, so the binding can show it from the public field.
     */
    private void setStrings() {
        txtSendMessageHint = context.getString(R.string.pack_chat_send_message_hint);
    }

    public void addActionButtons() {
        addLeftActionButton(R.drawable.ic_back_blue, getBackButtonClick());
    }

    /**
     * Back closes the screen only when the context is an Activity; otherwise the click does
     * nothing.
     */
    private View.OnClickListener getBackButtonClick() {
        return view -> {
            if (context instanceof Activity) {
                ((Activity)context).finish();
            }
        };
    }

    /**
     * Sets up the whole chat for one conversation. The back button is added first so it works even
     * on the error paths. A null conversation or a null chat room shows an alert and returns
     * early, leaving adapter and imagePicker null, and the other methods' null checks then skip
     * their work.
     */
    public void loadDetails(Conversation conversation) {
        addActionButtons();
        if (conversation == null) {
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_unknown));
            return;
        }

        this.conversation = conversation;
        // Cached as an int so getConversationId still answers after the screen is torn down.
        this.conversationId = (int) conversation.getId();
        // Marks this pack active only if the screen is already visible; if not,
        // registerBroadcastReceiver does it later.
        if (this.screenVisible) {
            GroupChat.getInstance().setActivePackId((int) conversation.getId());
        }
        chatRoom = GroupChat.getInstance().getChatRoom(conversation);
        if (chatRoom == null) {
            Log.d("arn err", "amazon arn is null");
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_unknown));
            return;
        }
        // Subscribes to the room's topic before the first load, so messages arriving during the
        // load are not missed by the subscription.
        chatRoom.subscribeToTopic();

        adapter = new ChatMessagesAdapter(fragment, activityContext, chatRoom, binding.mainBlock, binding.enlargedPhotoBlock, binding.enlargedPhoto);
        binding.messagesList.setAdapter(adapter);

        // The layout manager must be set before setContinuesScrolling, because its listener reads
        // getLayoutManager once when created; with the calls swapped it would hold null.
        LinearLayoutManager llm = new LinearLayoutManager(context);
        binding.messagesList.setLayoutManager(llm);
        binding.messagesList.setItemAnimator(new DefaultItemAnimator());

        setContinuesScrolling();

        // load the initial messages
        chatRoom.loadInitialMessages(context, initialUIHandler);

        // photo capture
        if (fragment == null) {
            // Both branches pass the same size and code arguments; only the host differs, the
            // activity context here and the fragment below.
            imagePicker = new MyImagePicker(activityContext, binding.attachImageButton, -102);
        } else {
            imagePicker = new MyImagePicker(fragment, binding.attachImageButton, -102);
        }
        imagePicker.setServerParams(MyServerParams.getInstance());
        imagePicker.setImageMaxSize(MAX_IMAGE_SIZE);
        imagePicker.setPasteInPlaceholder(false);

        // upload to server
        final MyServerImageUploader.ImageUploadedListener uploadedListener = new MyServerImageUploader.ImageUploadedListener() {
            @Override
            public void onImageUploaded(String reponse) {
                MyResponse r = new MyResponse(reponse);
                if (!r.succeed()) {
                    //upload failed for some reason
                    MyAlert.alertSuccessWin(context, "", r.getError(context));
                }
            }
        };
        // The request map is shared with the before-upload listener, which adds client_time before
        // each upload, so the value from the last image stays until overwritten. When the user is
        // not logged in the map starts empty. pack_id and conversation_id carry the same id.
        Map reqParams = new HashMap<>();
        if (Auth.getInstance().isLogged()) {
            reqParams.put("token", Auth.getInstance().getToken());
            reqParams.put("pack_id", ""+conversation.getId());
            reqParams.put("conversation_id", ""+conversation.getId());
        }
        imagePicker.setApiUploadParams(MyServerParams.getConnection(),
                "pack/chat/add/image",
                reqParams,
                null,
                uploadedListener);

        // pick image
        MyImagePicker.BeforeUploadListener beforeUploadListener = new MyImagePicker.BeforeUploadListener() {
            // Returning false stops the picker's upload, and true lets it go ahead. A null bitmap
            // skips everything and still returns true. Otherwise a message with the bitmap is
            // appended and shown at once, before any server reply.
            @Override
            public boolean onStartUpload(Bitmap bitmap, String locaImageUrl) {
                if (bitmap != null) {
                    sendEventToAnalytics("Interface", "Btn_SendChatPic");

                    // create empty message and add to the message list
                    ChatRoom.ChatMessage message = adapter.getChatRoom().sendChatMessage(context, null, bitmap);

                    if (adapter.getChatRoom().getMessages() != null && adapter.getChatRoom().getMessages().size() > 0) {
                        int lastItem = adapter.getChatRoom().getMessages().size() - 1;
                        // Only the last row is refreshed, relying on sendChatMessage to append the
                        // new message at the end of the list.
                        adapter.notifyItemChanged(lastItem);
                        scrollToBottom();
                    }

                    // no connection: keep the message locally
                    if (!MyServerParams.getInstance().hasInternet()) {
                        // Offline, the message is marked pending and saved through GroupChat with
                        // its topic and local image path, and the upload is cancelled by returning
                        // false.
                        message.isPending = 1;
                        message.syncTopicArn = conversation.getChatTopicArn();
                        message.localImageUrl = locaImageUrl;
                        GroupChat.getInstance().saveMessageLocally(context, message);
                        return false;
                    }

                    if (message != null) {
                        // Writes the local message time into the shared request map just before
                        // the picker uploads, replacing any earlier image's value.
                        reqParams.put("client_time", "" + message.time);
                    }
                }
                return true; // continue upload
            }
        };
        imagePicker.setBeforeUploadListener(beforeUploadListener);
    }

    /**
     * Trims the typed text, so "  hi " is sent as "hi". Input that is empty after trimming sends
     * nothing and leaves the field as it is. The previous last row is refreshed only when there
     * are more than two messages: with three it notifies positions 2 and 1, with two only position
     * 1.
     */
    public View.OnClickListener onSendButtonClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // send text message to server
                sendEventToAnalytics("Interface", "Btn_SendChat");
                String message = "";
                if (!TextUtils.isEmpty(binding.newMessage.getText())) {
                    message = binding.newMessage.getText().toString().trim();
                }
                if (!TextUtils.isEmpty(message) && adapter != null) {
                    // create empty message and add to the message list
                    adapter.getChatRoom().sendChatMessage(context, message);

                    if (adapter.getChatRoom().getMessages() != null && adapter.getChatRoom().getMessages().size() > 0) {
                        int lastItem = adapter.getChatRoom().getMessages().size() - 1;
                        adapter.notifyItemChanged(lastItem);
                        if (adapter.getChatRoom().getMessages().size() > 2) {
                            int prevLastItem = adapter.getChatRoom().getMessages().size() - 2;
                            adapter.notifyItemChanged(prevLastItem);
                        }
                        scrollToBottom();
                    }

                    //clear out
                    binding.newMessage.setText("");
                }
            }
        };
    }

    // returns true if need to stop current code since premium lock is present
    public boolean premiumPopup() {
        // All five conditions must hold: a logged-in user without premium, zero runs left with
        // limits already loaded, and chat set as premium in remote config. Once locked, the
        // curtain is shown and true is returned on both branches. The dialog is drawn only from an
        // Activity and only if one is not already open.
        if (Auth.getInstance().isLogged() &&
                !Auth.getInstance().getUser().userPremium() &&
                Payment.getInstance().getRunsLimit() == 0 &&
                Payment.getInstance().isRunLimitsLoaded() &&
                FirebaseConfigManager.getInstance().isChatPremium()) {
            binding.blockingCurtain.setVisibility(View.VISIBLE);
            if (context instanceof Activity && !premiumPopupVisible) {
                drawChatPremiumFeatureDialog();
                premiumPopupVisible = true;
                return true;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * Registers two non-exported receivers, one for new chat messages and one for restored
     * connectivity, then marks the pack active if loadDetails has built the adapter.
     */
    public void registerBroadcastReceiver() {
        // register for new messages
        this.messageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //get message list
                ChatRoom.ChatMessage message = ChatRoom.chatMessageFromJson(intent.getStringExtra("chatMessage"));
                if (adapter != null) {
                    adapter.getChatRoom().addMessageToList(message);
                    adapter.getChatRoom().updateMessageDetails(message.messageId, message);
                    int position = adapter.getChatRoom().messagePosition(message.messageId);
                    adapter.notifyItemChanged(position);
                    // If the user has scrolled up, the list is not moved and a notification sound
                    // plays instead.
                    if (autoScrollDown) {
                        binding.messagesList.scrollToPosition(adapter.getChatRoom().getMessages().size()-1);
                    } else {
                        playDing();
                    }
                    GroupChat.getInstance().clearUnreadMessagesCnt((int)adapter.getChatRoom().getConversation().getId());
                }
            }
        };
        ContextCompat.registerReceiver(context, this.messageReceiver, new IntentFilter("com.velverio.wolfpack.PackChatMessage"), ContextCompat.RECEIVER_NOT_EXPORTED);

        this.internetConnectionRestoreReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (UserChatViewModel.this.chatRoom != null) {
                    // Reconnecting reruns the full initial load through the same handler, so the
                    // list is refreshed and the removed-from-pack check runs again.
                    UserChatViewModel.this.chatRoom.loadInitialMessages(context, initialUIHandler);
                }
            }
        };
        ContextCompat.registerReceiver(context, this.internetConnectionRestoreReceiver, new IntentFilter("com.velverio.wolfpack.InternetConnectionRestored"), ContextCompat.RECEIVER_NOT_EXPORTED);

        // mark this pack as the active one
        if (adapter != null) {
            GroupChat.getInstance().setActivePackId((int)adapter.getChatRoom().getConversation().getId());
        }

        this.screenVisible = true;
    }

    /**
     * Each receiver is nulled after unregistering, so a second call skips it. The
     * IllegalArgumentException that unregisterReceiver throws for an unknown receiver is only
     * logged. Active pack id 0 means no chat is on screen.
     */
    public void unregisterBroadcastReceiver() {
        // unregister for new messages
        try {
            if (this.messageReceiver != null) {
                context.unregisterReceiver(this.messageReceiver);
                this.messageReceiver = null;
            }
            if (this.internetConnectionRestoreReceiver != null) {
                context.unregisterReceiver(this.internetConnectionRestoreReceiver);
                this.internetConnectionRestoreReceiver = null;
            }
        } catch (IllegalArgumentException e) {
            Log.d("receiver", e.toString());
        }

        // no active pack any more
        GroupChat.getInstance().setActivePackId(0);
        this.screenVisible = false;
    }

    /**
     * Scrolls to index size - 1, the newest message; an empty or missing list leaves the position
     * unchanged.
     */
    public void scrollToBottom() {
        if (this.adapter != null &&
                this.adapter.getChatRoom() != null &&
                this.adapter.getChatRoom().getMessages() != null &&
                this.adapter.getChatRoom().getMessages().size() > 0) {
            binding.messagesList.scrollToPosition(this.adapter.getChatRoom().getMessages().size()-1);
        }
    }


    /**
     * IMAGE PICKER LOGIC
     */

    public MyImagePicker getImagePicker() {
        return imagePicker;
    }

    /**
     * Redraws every row and then jumps to the newest message, as after returning from another
     * screen.
     */
    public void refreshList() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
            if (this.adapter.getChatRoom().getMessages() != null) {
                binding.messagesList.scrollToPosition(this.adapter.getChatRoom().getMessages().size()-1);
            }
        }
    }

    /**
     * Adds a new listener on each call, so it should run once per list; loadDetails calls it once
     * after the layout manager is set.
     */
    public void setContinuesScrolling() {
        // scroll listener
        binding.messagesList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int visibleItemCount;
            private int totalItemCount;
            private int firstVisibleItem;
            private boolean loadMore = false;
            // The layout manager is captured once when the listener is created, so one set later
            // is never seen here.
            private RecyclerView.LayoutManager myManager = binding.messagesList.getLayoutManager();

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = myManager.getItemCount();

                if (myManager instanceof LinearLayoutManager) {
                    firstVisibleItem = ((LinearLayoutManager) myManager).findFirstVisibleItemPosition();
                } else if (myManager instanceof GridLayoutManager) {
                    firstVisibleItem = ((GridLayoutManager) myManager).findFirstVisibleItemPosition();
                }

                Log.d("vis item", firstVisibleItem + "!");
                // With 20 items and 8 visible, first visible 10 gives 18 < 19, so auto-scroll
                // turns off; first visible 11 gives 19, not less than 19, so it turns on. Being
                // one item from the end still counts as the end.
                if ((firstVisibleItem + visibleItemCount) < (totalItemCount - 1)) {
                    // touched
                    autoScrollDown = false;
                } else {
                    // end reached
                    autoScrollDown = true;
                }

                // loadMore starts false and is set true at the end of every callback. The very
                // first callback can therefore only load more when every item already fits on
                // screen; later callbacks always have it true.
                if (totalItemCount <= visibleItemCount) {
                    loadMore = true;
                }
                if (firstVisibleItem == 0 && hasMoreMessages && loadMore && adapter != null && adapter.getChatRoom() != null)
                {
                    //load more data
                    hasMoreMessages = false;
                    // The count before the request is kept, so the handler can tell how many
                    // messages the request added.
                    final int initialCnt = (adapter.getChatRoom().getMessages() != null)?adapter.getChatRoom().getMessages().size():0;

                    ResponseHandler moreDataHandler = new ResponseHandler() {
                        @Override
                        public void handle(String responsePart) {
                            //parse response
                            boolean proceed = true;
                            if (responsePart != null) {
                                MyResponse r = new MyResponse(responsePart);

                                // A failed response shows the error and leaves hasMoreMessages
                                // false, so this listener makes no further load-more requests.
                                if (!r.succeed()) {
                                    proceed = false;
                                    MyAlert.alertSuccessWin(context, "", r.getError(context));
                                }
                            }

                            if (proceed) {
                                int currentCnt = (adapter.getChatRoom().getMessages() != null)?adapter.getChatRoom().getMessages().size():0;
                                adapter.notifyDataSetChanged();

                                // more data found
                                if (initialCnt < currentCnt) {
                                    // Scrolls to the number of added messages: going from 20 to 35
                                    // gives position 15, where the former first message sits when
                                    // older ones are put in front of it.
                                    binding.messagesList.scrollToPosition(currentCnt - initialCnt);
                                    hasMoreMessages = true;
                                } else {
                                    // no more data
                                    hasMoreMessages = false;
                                }
                            }
                        }
                    };

                    adapter.getChatRoom().loadMoreMessages(context, moreDataHandler);
                }
                loadMore = true;
            }
        });
    }

    /**
     * Returns true when it consumed the back press by closing an enlarged image; false lets the
     * host handle back normally.
     */
    public boolean onBackPressed() {
        if (this.adapter != null && this.adapter.getCollapseImage() != null) {
            // close full screen image
            this.adapter.getCollapseImage().onClick(binding.enlargedPhoto);
            return true;
        }
        return false;
    }

    /**
     * Saves the first visible row. GridLayoutManager extends LinearLayoutManager, so grids are
     * covered as well.
     */
    public void onPause() {
        //save scroll position
        RecyclerView.LayoutManager lm = binding.messagesList.getLayoutManager();
        if (lm != null && lm instanceof LinearLayoutManager) {
            this.savedScrollPosition = ((LinearLayoutManager)lm).findFirstVisibleItemPosition();
        }
    }

    /**
     * Restores the position only if it still indexes into the current list; a position out of
     * range stays saved for a later resume.
     */
    public void onResume() {
        // check if there was a scroll during pause
        if (savedScrollPosition >= 0 && this.adapter != null && this.adapter.getChatRoom() != null &&
                this.adapter.getChatRoom().getMessages() != null &&
                savedScrollPosition < this.adapter.getChatRoom().getMessages().size()) {
            binding.messagesList.scrollToPosition(savedScrollPosition);
            savedScrollPosition = -1;
        }
    }

    /**
     * As we're using Activities Case
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result with request code 2 first asks the user to confirm, and only OK
        // passes it on to the picker; cancel drops the picked image. Other results go straight to
        // the picker. Nothing happens when loadDetails did not create a picker.
        if (this.imagePicker != null) {
            // request code 2: image picked by the image picker
            if (resultCode == Activity.RESULT_OK && requestCode == 2) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setMessage(context.getString(R.string.pack_chat_send_image_confirmation));
                alertDialog.setPositiveButton(context.getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        imagePicker.onActivityResult(requestCode, resultCode, data);
                        dialog.dismiss();
                    }
                });
                //Set negative button of alert dialogue
                alertDialog.setNegativeButton(context.getText(R.string.button_cancel), new DialogInterface.OnClickListener() {
                    //This method will be invoked when to negative button is clicked
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.create().show();
            } else {
                this.imagePicker.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * As using in the Fragment case directly
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Counts as granted only when at least one result came back and every entry is granted; an
        // empty array, as from a cancelled request, is treated as denied. The adapter's pending
        // download then runs.
        if (requestCode == ChatMessagesAdapter.WRITE_STORAGE_PERM &&
                this.adapter.getDownloadImageHandler() != null) {
            boolean granted = grantResults.length > 0;
            for (int cnt=0; cnt<grantResults.length; cnt++) {
                if (grantResults[cnt] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }

            if (granted) {
                // download image
                this.adapter.getDownloadImageHandler().downloadAction();
            }
        }
    }

    /**
     * Plays the device's default notification sound once, and is used when a message arrives while
     * the user is scrolled up.
     */
    public void playDing() {
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(context, notification);
        r.play();
    }

    public int getConversationId() {
        return conversationId;
    }

    /**
     * Lets the host reset the guard, for example after it closes the dialog by other means.
     */
    public void setPremiumPopupVisible(boolean premiumPopupVisible) {
        this.premiumPopupVisible = premiumPopupVisible;
    }

    /**
     * Builds the dialog only from an Activity context. [[FREE_RUNS_CNT]] in the invite label is
     * replaced with the bonus count, so a count of 3 shows "3". dismiss() does not fire the cancel
     * listener, so each row clears premiumPopupVisible itself before opening its screen.
     */
    private void drawChatPremiumFeatureDialog() {
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        if (context instanceof Activity) {
            final BlockRunsOutOfLimitBinding dlgBinding = DataBindingUtil.inflate(((Activity)context).getLayoutInflater(), R.layout.block_runs_out_of_limit, null, false);
            adb.setView(dlgBinding.getRoot());
            dlgBinding.windowDescription.setText(context.getString(R.string.error_run_premium_chat));
            // description
            String label = context.getString(R.string.run_limit_popup_invite);
            label = label.replace("[[FREE_RUNS_CNT]]", ""+Payment.getInstance().getRunsBonusCnt());
            dlgBinding.inviteLabel.setText(label);

            final AlertDialog alertDialog = adb.create();

            dlgBinding.paymentRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    premiumPopupVisible = false;
                    alertDialog.dismiss();

                    //load payment screen
                    Intent intent = new Intent(context, PaymentSplashActivity.class);
                    intent.putExtra("buttonValue", "Chat");
                    context.startActivity(intent);
                }
            });

            dlgBinding.inviteRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    premiumPopupVisible = false;
                    alertDialog.dismiss();

                    // show send invites dialog
                    Intent intent = new Intent(context, PacksListActivity.class);
                    intent.putExtra("extraRides", true);
                    intent.putExtra("buttonValue", "Chat");
                    context.startActivity(intent);
                }
            });

            // allow the popup again once it is cancelled
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // Back or a tap outside cancels the dialog; clearing the flag lets
                    // premiumPopup show it again next time.
                    premiumPopupVisible = false;
                }
            });

            alertDialog.show();
        }
    }

}
