/*
 * Binds the messages of a ChatRoom to chat rows in a RecyclerView, using one layout block for the
 * signed-in user's own messages and another for everyone else's. For each position,
 * onBindViewHolder decides whether to show a date header, loads the avatar from the room's pack,
 * run or conversation members, shows an optional thumbnail that opens a full-size image screen,
 * and styles the bubble by where the message falls in a group. A group is a run of consecutive
 * messages from the same user with the same formatted date. The constructors call init, which
 * tracks the largest size mainBlock has been laid out at.
 */
package com.velverio.wolfpack.adapters;

import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.pscinfra.utils.MyString;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.FullImageSizeActivity;
import com.velverio.wolfpack.chat.ChatRoom;
import com.velverio.wolfpack.pack.PackUser;
import com.velverio.wolfpack.run.RunUser;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.User;

public class ChatMessagesAdapter extends RecyclerView.Adapter<ChatMessagesAdapter.ViewHolder> {
    public static final int WRITE_STORAGE_PERM = 7002;
    /**
     * Request code passed to startActivityForResult when a thumbnail is tapped, so the hosting
     * activity's onActivityResult can recognise the return from FullImageSizeActivity.
     */
    public static final int OPEN_FULL_IMAGE = 1111;

    private ChatRoom chatRoom;

    /**
     * Largest width and height seen by the layout listener added in init; both start at 0 and only
     * ever grow.
     */
    private int mainBlockWidth = 0;
    private int mainBlockHeight = 0;
    private View mainBlock;
    private View imageBlock;

    private ImageView enlargedImage;
    private Context context;
    private Fragment fragment;

    private View downloadButton;
    private View.OnClickListener collapseImage;

    public DownloadImageHandler getDownloadImageHandler() {
        return downloadImageHandler;
    }

    private DownloadImageHandler downloadImageHandler;

    public interface DownloadImageHandler {
        void downloadAction();
    }

    /**
     * When context is null, the fragment's activity is used instead, so fragment must then be
     * non-null. mainBlock must be non-null because init calls findViewById on it.
     */
    public ChatMessagesAdapter(Fragment fragment, Context context, ChatRoom chatRoom, View mainBlock,
                               View imageBlock, ImageView enlargedImage) {
        this.context = context == null ? fragment.getActivity() : context;
        this.fragment = fragment;
        this.chatRoom = chatRoom;
        this.mainBlock = mainBlock;
        this.imageBlock = imageBlock;
        this.enlargedImage = enlargedImage;
        init();
    }

    /**
     * This constructor leaves fragment null.
     */
    public ChatMessagesAdapter(Context context, ChatRoom chatRoom, View mainBlock,
                               View imageBlock, ImageView enlargedImage) {
        this.context = context;
        this.chatRoom = chatRoom;
        this.mainBlock = mainBlock;
        this.imageBlock = imageBlock;
        this.enlargedImage = enlargedImage;
        init();
    }

    /**
     * Looks up the download button inside mainBlock and adds a layout-change listener that keeps
     * the maximum size. For example, layouts of 1080x600 and then 1080x400 leave mainBlockHeight
     * at 600. Each call adds another listener.
     */
    public void init() {
        downloadButton = mainBlock.findViewById(R.id.download_button);
        View.OnLayoutChangeListener listener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int width = right - left;
            int height = bottom - top;

            if (mainBlockWidth < width)
                mainBlockWidth = width;

            if (mainBlockHeight < height)
                mainBlockHeight = height;
        };
        mainBlock.addOnLayoutChangeListener(listener);
    }

    /**
     * Returning the position makes every row its own view type, and the recycled view pool is kept
     * per type. A holder created for position 4 is therefore reused only for position 4.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null parent drops the root's XML layout params, so width and height are
        // set explicitly on the next line.
        View row = inflater.inflate(R.layout.row_chat_message, null);
        row.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // On a missing room, missing list or out-of-range position, the holder is left showing
        // whatever it showed before.
        if (chatRoom == null || chatRoom.getMessages() == null || chatRoom.getMessages().size() <= position)
            return;

        final ChatRoom.ChatMessage userChatMessage = chatRoom.getMessages().get(position);

        // The message counts as the user's own only when someone is logged in and their id equals
        // the message's userId.
        boolean isMyMessage = (Auth.getInstance().isLogged() && Auth.getInstance().getUser().getId() == userChatMessage.userId);

        if (showDate(position)) {
            holder.topDateBlock.setVisibility(View.VISIBLE);
            holder.txtTopDate.setText(MyConverter.timestampToDateMM(userChatMessage.time));
        } else {
            holder.topDateBlock.setVisibility(View.GONE);
        }


        if (isMyMessage) {
            holder.itemView.findViewById(R.id.layout_chat_sender).setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.layout_chat_box).setVisibility(View.VISIBLE);
            loadImageForUser(userChatMessage.userId, holder.imgUserPhoto);
        } else {
            holder.itemView.findViewById(R.id.layout_chat_sender).setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.layout_chat_box).setVisibility(View.GONE);
            // The name is HTML-escaped before it is wrapped in bold tags, so markup characters in
            // a name show up as plain text.
            if (!isValueEmpty(userChatMessage.userFullName))
                holder.txtSenderUserName.setText(MyString.fromHtml("<b>" + TextUtils.htmlEncode(userChatMessage.userFullName) + "</b>"));
            loadImageForUser(userChatMessage.userId, holder.imgSenderPhoto);
        }

        // The thumbnail is hidden first so a rebound row does not keep an earlier image visible.
        // It is shown again only when both remote URLs are present or a local bitmap exists, and
        // the local bitmap takes precedence over thumbnailUrl.
        holder.getThumbImage(isMyMessage).setVisibility(View.GONE);

        if ((!isValueEmpty(userChatMessage.imageUrl) && !isValueEmpty(userChatMessage.thumbnailUrl))
                || userChatMessage.localImage != null) {
            holder.getThumbImage(isMyMessage).setVisibility(View.VISIBLE);

            if (userChatMessage.localImage != null)
                holder.getThumbImage(isMyMessage).setImageBitmap(userChatMessage.localImage);
            else
                MyImageLoader.loadIntoImageView(holder.getThumbImage(isMyMessage), userChatMessage.thumbnailUrl);

            holder.getThumbImage(isMyMessage).setClickable(true);
            holder.getThumbImage(isMyMessage).setOnClickListener(onChatImageClickedListener(userChatMessage));
        }

        if (!isValueEmpty(userChatMessage.message)) {
            (isMyMessage ? holder.txtMessage : holder.txtSenderMessage).setVisibility(View.VISIBLE);
            (isMyMessage ? holder.txtMessage : holder.txtSenderMessage).setText(userChatMessage.message);
        } else {
            (isMyMessage ? holder.txtMessage : holder.txtSenderMessage).setVisibility(View.GONE);
        }

        holder.txtTime.setText(MyConverter.timestampToUSTime(userChatMessage.time));

        // Any isSent value other than 1 shows the "sending" text.
        holder.txtStatus.setText(userChatMessage.isSent != 1
                ? context.getString(R.string.pack_chat_message_sending)
                : context.getString(R.string.pack_chat_message_sent));

        // Reset to hidden; only SINGLE and BOTTOM show it, so a separator follows just the last
        // message of each group.
        holder.separator.setVisibility(View.GONE);
        switch (getMessagePlaceType(position)) {
            case SINGLE:
                holder.txtStatus.setVisibility(isMyMessage ? View.VISIBLE : View.GONE);
                holder.txtSenderUserName.setVisibility(View.VISIBLE);
                holder.imgUserPhoto.setVisibility(View.VISIBLE);
                holder.imgSenderPhoto.setVisibility(View.VISIBLE);
                holder.txtMessage.setBackgroundResource(R.drawable.rounded_corners_chat_red);
                holder.txtSenderMessage.setBackgroundResource(R.drawable.rounded_corners_chat_gray);
                holder.separator.setVisibility(View.VISIBLE);
                break;

            // INVISIBLE rather than GONE keeps the avatar's space, so the bubbles in a group stay
            // aligned while only the group's last message shows a photo.
            case TOP:
                holder.txtStatus.setVisibility(View.GONE);
                holder.txtSenderUserName.setVisibility(View.VISIBLE);
                holder.imgUserPhoto.setVisibility(View.INVISIBLE);
                holder.imgSenderPhoto.setVisibility(View.INVISIBLE);
                holder.txtMessage.setBackgroundResource(R.drawable.rounded_corners_chat_red_top);
                holder.txtSenderMessage.setBackgroundResource(R.drawable.rounded_corners_chat_gray_top);
                break;

            case MIDDLE:
                holder.txtStatus.setVisibility(View.GONE);
                holder.txtSenderUserName.setVisibility(View.GONE);
                holder.imgUserPhoto.setVisibility(View.INVISIBLE);
                holder.imgSenderPhoto.setVisibility(View.INVISIBLE);
                holder.txtMessage.setBackgroundResource(R.drawable.rounded_corners_chat_red_middle);
                holder.txtSenderMessage.setBackgroundResource(R.drawable.rounded_corners_chat_gray_middle);
                break;

            case BOTTOM:
                holder.txtStatus.setVisibility(isMyMessage ? View.VISIBLE : View.GONE);
                holder.txtSenderUserName.setVisibility(View.GONE);
                holder.imgUserPhoto.setVisibility(View.VISIBLE);
                holder.imgSenderPhoto.setVisibility(View.VISIBLE);
                holder.txtMessage.setBackgroundResource(R.drawable.rounded_corners_chat_red_bottom);
                holder.txtSenderMessage.setBackgroundResource(R.drawable.rounded_corners_chat_gray_bottom);
                holder.separator.setVisibility(View.VISIBLE);
                break;
        }
        // Runs on every bind because the transition listener captures this holder's txtTime.
        setLayoutAnimation(holder.itemView, holder.txtTime);
    }

    /**
     * Worked example: A (user 1, date X), B (user 1, date X), C (user 2, date X). A is first but
     * not last, so TOP. B is last but not first, so BOTTOM. C is both, so SINGLE.
     */
    private MessagePlaceType getMessagePlaceType(int position) {
        if (isFirst(position) && isLast(position)) {
            return MessagePlaceType.SINGLE;
        } else if (isFirst(position)) {
            return MessagePlaceType.TOP;
        } else if (isLast(position)) {
            return MessagePlaceType.BOTTOM;
        } else return MessagePlaceType.MIDDLE;
    }

    /**
     * True at position 0, or when the previous message has a different formatted date or a
     * different userId.
     */
    private boolean isFirst(int position) {

        if (position == 0) {
            return true;
        }
        String prevTime = MyConverter.timestampToDateMM(chatRoom.getMessages().get(position - 1).time);
        String currentTime = MyConverter.timestampToDateMM(chatRoom.getMessages().get(position).time);
        return prevTime.compareTo(currentTime) != 0
                || chatRoom.getMessages().get(position).userId != chatRoom.getMessages().get(position - 1).userId;
    }

    /**
     * Mirrors isFirst with the next message; the final list entry is always last.
     */
    private boolean isLast(int position) {
        if (position == chatRoom.getMessages().size() - 1) {
            return true;
        }

        String nextTime = MyConverter.timestampToDateMM(chatRoom.getMessages().get(position + 1).time);

        String currentTime = MyConverter.timestampToDateMM(chatRoom.getMessages().get(position).time);
        return nextTime.compareTo(currentTime) != 0
                || chatRoom.getMessages().get(position).userId != chatRoom.getMessages().get(position + 1).userId;
    }

    /**
     * Searches only the first non-null source in the order pack, run, conversation, and stops at
     * the first member with a matching id. If nothing matches, the ImageView keeps its previous
     * image.
     */
    private void loadImageForUser(int id, ImageView imageView) {
        if (chatRoom.getPack() != null) {
            for (PackUser packUser : chatRoom.getPack().getMembers()) {
                if (packUser.getUser().getId() == id) {
                    MyImageLoader.loadIntoImageView(imageView, packUser.getUser().getPictureUrl());
                    break;
                }
            }
        } else if (chatRoom.getRun() != null) {
            for (RunUser runUser : chatRoom.getRun().getMembers()) {
                if (runUser.getId() == id) {
                    MyImageLoader.loadIntoImageView(imageView, runUser.getPictureUrl());
                    break;
                }
            }
        } else if (chatRoom.getConversation() != null) {
            for (User user : chatRoom.getConversation().getActiveUsers()) {
                if (user.getId() == id) {
                    MyImageLoader.loadIntoImageView(imageView, user.getPictureUrl());
                    break;
                }
            }
        }
    }

    /**
     * Casts the row to LinearLayout and uses its LayoutTransition, so the row layout must have a
     * layout transition enabled. Removing the first existing listener before adding one stops
     * listeners from piling up as the row is rebound.
     */
    private void setLayoutAnimation(final View itemView, final TextView txtTime) {

        LayoutTransition transition = ((LinearLayout) itemView).getLayoutTransition();

        if (transition.getTransitionListeners().size() > 0)
            transition.removeTransitionListener(transition.getTransitionListeners().get(0));

        transition.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int i) {
                // Pins the minimum height to the current height so the row does not jump smaller
                // while a child is animating.
                itemView.setMinimumHeight(itemView.getHeight());
            }

            @Override
            public void endTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int i) {

                // When the own or sender block finishes its transition and the time text is
                // hidden, the minimum height is animated from the current height down to 0. The
                // row can then shrink smoothly, with a layout request on each frame.
                if ((view.getId() == R.id.layout_chat_box || view.getId() == R.id.layout_chat_sender)
                        && txtTime.getVisibility() == View.GONE) {
                    final ValueAnimator anim = ValueAnimator.ofInt(itemView.getHeight(), 0);
                    anim.addUpdateListener(animation -> {
                        itemView.setMinimumHeight((Integer) animation.getAnimatedValue());
                        itemView.requestLayout();
                    });
                    anim.start();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows when the room or its message list is null.
        return chatRoom == null || chatRoom.getMessages() == null ? 0 : chatRoom.getMessages().size();
    }

    public ChatRoom getChatRoom() {
        return chatRoom;
    }

    private boolean isValueEmpty(String source) {
        // Treats null, the empty string and the literal text "null" as empty.
        return TextUtils.isEmpty(source) || (source != null && source.compareTo("null") == 0);
    }

    /**
     * A header appears at position 0 and wherever the formatted date string differs from the
     * previous message's.
     */
    private boolean showDate(int position) {
        if (position == 0)
            return true;

        String current = MyConverter.timestampToDateMM(chatRoom.getMessages().get(position).time);
        String before = MyConverter.timestampToDateMM(chatRoom.getMessages().get(position - 1).time);

        return before.compareTo(current) != 0;
    }

    public View.OnClickListener getCollapseImage() {
        return collapseImage;
    }

    /**
     * Caches the row's subviews once so binding does not repeat findViewById for them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtSenderUserName, txtStatus;
        private TextView txtSenderMessage, txtMessage, txtTime, txtTopDate;
        private ImageView imgSenderThumb, imgThumb, imgUserPhoto, imgSenderPhoto;

        private ViewGroup topDateBlock;

        private View separator;

        ViewHolder(View view) {
            super(view);
            txtSenderUserName = view.findViewById(R.id.txt_chat_sender_user_name);
            txtSenderMessage = view.findViewById(R.id.txt_chat_sender_message);
            txtMessage = view.findViewById(R.id.txt_chat_message);
            txtTime = view.findViewById(R.id.txt_message_time);
            txtStatus = view.findViewById(R.id.txt_chat_sent_message);
            txtTopDate = view.findViewById(R.id.main_date);
            imgSenderThumb = view.findViewById(R.id.img_chat_sender_thumbnail);
            imgThumb = view.findViewById(R.id.img_chat_thumbnail);
            imgSenderPhoto = view.findViewById(R.id.img_sender_photo);
            imgUserPhoto = view.findViewById(R.id.img_user_photo);
            separator = view.findViewById(R.id.view_separator);
            topDateBlock = view.findViewById(R.id.top_date_block);
        }

        /**
         * Picks the own-message thumbnail or the sender thumbnail.
         */
        private ImageView getThumbImage(boolean isMyMessage) {
            return isMyMessage ? imgThumb : imgSenderThumb;
        }
    }

    /**
     * Does nothing unless the adapter's context is an Activity. It hides the keyboard, then passes
     * the message's imageUrl, which may be empty when the thumbnail came from localImage.
     */
    private View.OnClickListener onChatImageClickedListener(final ChatRoom.ChatMessage message) {
        return view -> {
            if (context instanceof Activity) {
                MyUX.hideKeyboard((Activity) context);

                Intent intent = new Intent(context, FullImageSizeActivity.class);
                intent.putExtra("imageUrl", message.imageUrl);
                ((Activity) context).startActivityForResult(intent, OPEN_FULL_IMAGE);
            }
        };
    }

    /**
     * Position of a message within its group, chosen by getMessagePlaceType.
     */
    public enum MessagePlaceType {TOP, MIDDLE, BOTTOM, SINGLE}
}
