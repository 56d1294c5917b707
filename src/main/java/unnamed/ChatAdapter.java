/*
 * Feeds chat messages to a RecyclerView. setMessages merges incoming messages into a TreeSet
 * ordered by timestamp and then id, trims it to the newest 120, filters it by the current channel
 * into the displayed list, and applies the changes through DiffUtil. onBindViewHolder builds each
 * row's text as layered spans: the formatted text, a trade icon for channel 2, deleted-message
 * styling, and a time prefix. It then wires the swipe actions to the ChatActionListener. Swipe
 * open state lives in one ViewBinderHelper keyed by message type and id, with only one row allowed
 * open at a time.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.dalrifen.character.PlayerInfo;
import com.dalrifen.chat.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final PlayerInfo playerInfo;
    public final ChatActionListener actionListener;
    public final ViewBinderHelper swipeState = new ViewBinderHelper();
    /**
     * Store of every received message. Because the comparator orders by timestamp and then id, a
     * message matching an existing one on both counts as a duplicate and is not added.
     */
    public final TreeSet<ChatMessage> sortedMessages = new TreeSet<>(new MessageComparator());
    /**
     * Displayed subset of sortedMessages. setMessages swaps in a new list only after dispatching
     * the diff against this one.
     */
    public ArrayList<ChatMessage> messages = new ArrayList<>(120);
    /**
     * Channel whose messages are shown. When it is null or disabled, every non-system message is
     * hidden.
     */
    public ChatChannel filter;
    /**
     * Pattern gives a 24-hour hour and minute, used as the prefix on non-trade rows.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public interface ChatActionListener {

        void onUserNameClicked(Long channelId, String author);

        void onUserMentioned(String author);

        void onMessageReported(ChatMessage message);

        void onMessageCopied(String text);

        void onMessageTimedOut(ChatMessage message);

        void onMessageDeleteRequested(ChatMessage message);

        void onMentioned(long channelId);

        void onMessageLongPressed(View view, PlayerSummary info, int[] location);
    }

    public ChatAdapter(PlayerInfo playerInfo, ChatActionListener actionListener) {
        this.playerInfo = playerInfo;
        this.actionListener = actionListener;
        // Stable ids come from the message id in getItemId, so RecyclerView keeps row identity
        // across diff updates.
        setHasStableIds(true);

        swipeState.setOpenOnlyOne(true);
    }

    @Override
    public final long getItemId(int position) {
        return messages.get(position).id;
    }

    @Override
    public final int getItemCount() {
        return messages.size();
    }

    @Override
    public final int getItemViewType(int position) {
        ChatMessage message = messages.get(position);
        // The view type is the layout resource itself, so onCreateViewHolder can inflate viewType
        // directly. Any message type other than TEXT or SYSTEM throws here.
        switch (message.type) {
            case TEXT:
                return R.layout.text_chat_message;
            case SYSTEM:
                return R.layout.sys_chat_message;
            default:
                throw new IllegalArgumentException("Unknown Chat message type: " + message.type);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        View view = inflater.inflate(viewType, recyclerView, false);

        return new ChatViewHolder(view, actionListener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder finalViewHolder, int position) {
        ChatViewHolder holder = (ChatViewHolder) finalViewHolder;
        ChatMessage msg = messages.get(position);
        Resources resources = holder.messageText.getResources();

        // Link taps inside the formatted text are routed back through a ChatLinkListener built on
        // this adapter.
        CharSequence msgText = TextFormatter.toSpannable(
                holder.itemView.getContext(),
                msg.text,
                playerInfo,
                new ChatLinkListener(this)
        );

        // Chat date spans
        int chatTimeColor = resources.getColor(R.color.chat_time_color);

        // Paint trade messages.
        if (msg.channelId != null && msg.channelId == 2L) {
            // The ImageSpan over index 0 draws the trade icon in place of the '$' character, and
            // the space separates the icon from the message. The icon is sized from a dimension
            // and tinted with the time color.
            SpannableStringBuilder flaggedText = new SpannableStringBuilder("$ ");
            int size = (int) resources.getDimension(R.dimen.chat_trade_icon_size);
            Drawable tradeIcon = resources.getDrawable(R.drawable.ic_trade);
            tradeIcon.setBounds(0, 0, size, size);
            tradeIcon.setTint(chatTimeColor);
            ImageSpan icon = new ImageSpan(tradeIcon, ImageSpan.ALIGN_BOTTOM);
            flaggedText.setSpan(icon, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msgText = flaggedText.append(msgText);
        }

        // Moderators still see the deleted text, struck through. Other players see only an italic,
        // colored placeholder string.
        if (msg.deleted) {
            if (playerInfo.moderator) {
                Spannable deletedText = new SpannableString(msgText);
                deletedText.setSpan(new StrikethroughSpan(), 0, msgText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                msgText = deletedText;
            } else {
                String placeholder = resources.getString(R.string.chat_message_deleted_placeholder);
                Spannable deletedText = new SpannableString(placeholder);
                deletedText.setSpan(
                        new StyleSpan(Typeface.ITALIC),
                        0,
                        deletedText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                deletedText.setSpan(
                        new ForegroundColorSpan(resources.getColor(R.color.chat_deleted_message_span)),
                        0,
                        deletedText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                msgText = deletedText;
            }
        }

        // Trade-channel rows carry the icon instead of a time prefix. Timestamps are in seconds,
        // hence the multiply by 1000: 3600 becomes 3,600,000 ms and prints as a local time such as
        // "01:00", giving a row like "01:00 hello".
        if (msg.channelId == null || msg.channelId != 2L) {
            CharSequence timeText = timeFormat.format(new Date(msg.timestamp * 1000L));
            Spannable spannableTime = new SpannableStringBuilder(timeText);
            spannableTime.setSpan(
                    new ForegroundColorSpan(chatTimeColor),
                    0,
                    spannableTime.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            msgText = new SpannableStringBuilder(spannableTime)
                    .append(" ")
                    .append(msgText);
        }

        // Chat options
        if (holder.swipeLayout != null) {
            ViewBinderHelper viewBinderHelper = swipeState;
            // Combining type and id lets the swipe helper restore each row's open or closed state
            // after the view is recycled.
            String dataKey = msg.type + ":" + msg.id;

            viewBinderHelper.bind(holder.swipeLayout, dataKey);
            // Only the deleted flag decides whether dragging is locked.
            holder.swipeLayout.setLockDrag(msg.deleted);
            // Copy uses the fully assembled text, so the copied string includes the time prefix.
            String text = msgText.toString();
            holder.copyAction.setOnClickListener(new ChatActionClickListener(this, holder, text, 3));
            // Moderators get the timeout and delete actions and no report action. Other players
            // can report only messages written by someone else.
            if (playerInfo.moderator) {
                holder.moderatorActions.setVisibility(View.VISIBLE);
                holder.reportAction.setVisibility(View.GONE);

                holder.timeoutAction.setOnClickListener(new ChatActionClickListener(this, holder, msg, 0));

                holder.deleteAction.setOnClickListener(new ChatActionClickListener(this, holder, msg, 1));
            } else {
                if (playerInfo.playerId != msg.author.playerId) {
                    holder.reportAction.setVisibility(View.VISIBLE);
                    holder.reportAction.setOnClickListener(new ChatActionClickListener(this, holder, msg, 2));
                } else {
                    holder.reportAction.setVisibility(View.GONE);
                }

                holder.moderatorActions.setVisibility(View.GONE);
            }
        }

        holder.messageText.setText(msgText);
    }

    /**
     * Returns true only when the displayed list changed. A non-system message triggers onMentioned
     * only when it is newly added and its mentionedIds contains the player's id, so duplicates
     * never notify twice.
     */
    public final boolean setMessages(List<ChatMessage> received) {
        for (ChatMessage m : received) {
            if (sortedMessages.add(m) && m.type != ChatMessageType.SYSTEM) {
                boolean isMentioned = false;
                if (m.mentionedIds != null) {
                    isMentioned = m.mentionedIds.contains(playerInfo.playerId);
                }
                if (isMentioned) {
                    actionListener.onMentioned(m.channelId);
                }
            }
        }
        // pollFirst removes the oldest entry by the comparator, keeping the 120 most recent.
        // Trimming happens before filtering, so fewer than 120 rows may be shown.
        while (sortedMessages.size() > 120) {
            sortedMessages.pollFirst();
        }
        ArrayList<ChatMessage> newMessages = filterMessages(sortedMessages);
        // The diff is skipped when filtering yields equal messages in the same order.
        if (!newMessages.equals(messages)) {
            DiffCallback diffCallback = new DiffCallback(messages, newMessages);
            // The diff is computed and dispatched while messages still holds the old list, so the
            // notifications describe old-to-new. Move detection is on.
            DiffUtil.calculateDiff(diffCallback, true).dispatchUpdatesTo(this);
            messages = newMessages;
            return true;
        }
        return false;
    }

    /**
     * System messages always pass. Other messages pass only when an enabled filter's id equals
     * their channelId, and Objects.equals also matches a null id to a null channel.
     */
    public final ArrayList<ChatMessage> filterMessages(TreeSet<ChatMessage> allMessages) {
        ArrayList<ChatMessage> messages = new ArrayList<>(allMessages.size());
        for (ChatMessage message : allMessages) {
            boolean skipMessage;
            if (message.type == ChatMessageType.SYSTEM) {
                skipMessage = false;
            } else {
                if (filter == null || filter.isDisabled()) {
                    skipMessage = true;
                } else {
                    skipMessage = !Objects.equals(filter.id, message.channelId);
                }
            }
            if (!skipMessage) {
                messages.add(message);
            }
        }
        return messages;
    }

    /**
     * Flags the first displayed message with this id and refreshes only its row. The same object
     * sits in sortedMessages, so the flag survives later filtering. An id that is not displayed is
     * ignored.
     */
    public final void markMessageDeleted(long messageId) {
        for (int pos = 0; pos < messages.size(); pos++) {
            ChatMessage message = messages.get(pos);
            if (message.id == messageId) {
                message.setDeleted(true);
                notifyItemChanged(pos);
                return;
            }
        }
    }

    /**
     * Ties on timestamp fall back to id, so two distinct messages sent in the same second both
     * stay in the TreeSet.
     */
    public static class MessageComparator implements Comparator<ChatMessage> {
        @Override
        public final int compare(ChatMessage msg1, ChatMessage msg2) {
            int result = Long.compare(msg1.timestamp, msg2.timestamp);
            if (result == 0) {
                result = Long.compare(msg1.id, msg2.id);
            }
            return result;
        }
    }

    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VIEW_TYPE = 0;

        /**
         * Null when the inflated layout has no R.id.swipe_reveal. onBindViewHolder checks for this
         * before wiring any actions.
         */
        public final SwipeRevealLayout swipeLayout;
        public final View reportAction;
        public final View copyAction;
        public final View moderatorActions;
        public final TextView messageText;
        public final View timeoutAction;
        public final View deleteAction;

        public ChatViewHolder(View view, ChatActionListener actionListener) {
            super(view);

            swipeLayout = view.findViewById(R.id.swipe_reveal);
            reportAction = view.findViewById(R.id.chat_action_report);
            copyAction = view.findViewById(R.id.chat_action_copy);
            moderatorActions = view.findViewById(R.id.chat_actions_moderator);
            timeoutAction = view.findViewById(R.id.chat_action_timeout);
            deleteAction = view.findViewById(R.id.chat_action_delete);

            messageText = view.findViewById(R.id.chat_message_text);
            // LinkMovementMethod makes the clickable spans from TextFormatter respond to taps.
            messageText.setMovementMethod(LinkMovementMethod.getInstance());
            messageText.setOnLongClickListener(new ChatMessageLongClickListener(actionListener));
        }
    }
}
