/*
 * Builds ChatAdapter for a player and checks how setMessages stores, trims and filters messages,
 * when the listener hears of a mention, and how a deleted message is drawn. The listener from
 * adapter records only onMentioned; message builds a message with an id-derived timestamp and
 * text; channel builds the open-channel filter. bindFirstRow lays out a real RecyclerView so the
 * first row is bound as on screen. The test reads and sets filter, sortedMessages and messages
 * directly, and reruns filterMessages itself after changing the filter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.R;
import com.dalrifen.character.PlayerInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chat log: which messages it keeps and shows, the mentions it reports, deleted messages. */
@RunWith(RobolectricTestRunner.class)
public class ChatAdapterTest {
    /**
     * Channel ids passed to onMentioned, in order; repeats stay in the list, so a double report
     * would show.
     */
    private final List<Long> mentionedChannels = new ArrayList<>();

    private ChatAdapter adapter(int playerId, boolean moderator) {
        PlayerInfo player = new PlayerInfo();
        player.playerId = playerId;
        player.moderator = moderator;
        // Every callback except onMentioned is empty, so only mentions are observed.
        ChatAdapter.ChatActionListener listener = new ChatAdapter.ChatActionListener() {
            public void onUserNameClicked(Long channelId, String author) {}
            public void onUserMentioned(String author) {}
            public void onMessageReported(ChatMessage message) {}
            public void onMessageCopied(String text) {}
            public void onMessageTimedOut(ChatMessage message) {}
            public void onMessageDeleteRequested(ChatMessage message) {}
            public void onMentioned(long channelId) {
                mentionedChannels.add(channelId);
            }
            public void onMessageLongPressed(View view, PlayerSummary info, int[] location) {}
        };
        return new ChatAdapter(player, listener);
    }

    private static ChatMessage message(long id, Long channelId, ChatMessageType type, Integer... mentioned) {
        ChatMessage message = new ChatMessage();
        message.id = id;
        message.channelId = channelId;
        message.type = type;
        // Timestamps grow with id, so id order and time order agree.
        message.timestamp = 1700000000L + id;
        message.text = "message " + id;
        message.author = new PlayerSummary(3, "Author", 12, null, null, null, false, false, false, false);
        // Mentioned player ids; with none given this is an empty list.
        message.mentionedIds = Arrays.asList(mentioned);
        return message;
    }

    private static ChatChannel channel(long id, boolean disabled) {
        ChatChannel channel = new ChatChannel(id, "Channel " + id);
        channel.disabled = disabled;
        return channel;
    }

    @Test
    public void aMentionIsReportedOnceForANewPlayerMessageOnly() {
        ChatAdapter adapter = adapter(7, false);
        ChatMessage mention = message(1, 4L, ChatMessageType.TEXT, 7);
        // The same message is set twice, and the second call must not report it again.
        adapter.setMessages(Collections.singletonList(mention));
        adapter.setMessages(Collections.singletonList(mention));
        // Message 2 mentions another player and message 3 is a system notice with no channel;
        // neither adds a report, leaving only channel 4 from message 1.
        adapter.setMessages(Arrays.asList(message(2, 4L, ChatMessageType.TEXT, 8),
                message(3, null, ChatMessageType.SYSTEM, 7)));
        assertEquals(Collections.singletonList(4L), mentionedChannels);
    }

    @Test
    public void theLogKeepsTheNewest120AndShowsTheOpenChannelWithSystemNotices() {
        ChatAdapter adapter = adapter(7, false);
        List<ChatMessage> received = new ArrayList<>();
        for (long id = 1; id <= 130; id++) {
            // Even ids go to channel 1 and odd ids to channel 2.
            received.add(message(id, id % 2 == 0 ? 1L : 2L, ChatMessageType.TEXT));
        }
        received.add(message(131, null, ChatMessageType.SYSTEM));
        // No channel open: only system notices show.
        assertTrue(adapter.setMessages(received));
        // 131 messages in and 120 kept, so ids 1 to 11 are dropped and the oldest one held is 12.
        assertEquals(120, adapter.sortedMessages.size());
        assertEquals(12L, adapter.sortedMessages.first().id);
        // setMessages returned true for the new messages, and with no filter set only system
        // message 131 is shown.
        assertEquals(Collections.singletonList(131L), ids(adapter.messages));

        adapter.filter = channel(1, false);
        adapter.messages = adapter.filterMessages(adapter.sortedMessages);
        // Among ids 12 to 130 the even ones, 12 through 130, are 60 channel 1 messages; system
        // notice 131 makes 61 rows.
        assertEquals(61, adapter.getItemCount());
        for (ChatMessage shown : adapter.messages) {
            assertTrue(shown.type == ChatMessageType.SYSTEM || shown.channelId == 1L);
        }
        // A message already held changes nothing.
        assertFalse(adapter.setMessages(Collections.singletonList(received.get(129))));

        // A disabled open channel hides its messages but still shows system notices.
        adapter.filter = channel(1, true);
        assertEquals(Collections.singletonList(131L), ids(adapter.filterMessages(adapter.sortedMessages)));
    }

    @Test
    public void aDeletedMessageIsAPlaceholderToPlayersAndStruckThroughToModerators() {
        // The same message is deleted once for a player and once for a moderator.
        for (boolean moderator : new boolean[] {false, true}) {
            ChatAdapter adapter = adapter(7, moderator);
            adapter.filter = channel(1, false);
            adapter.setMessages(Collections.singletonList(message(5, 1L, ChatMessageType.TEXT)));
            // Marked before any bind, so the row is drawn in its deleted form from the start.
            adapter.markMessageDeleted(5);
            CharSequence shown = bindFirstRow(adapter);
            if (moderator) {
                // Moderators keep the original text, with exactly one strikethrough span in the
                // row.
                assertTrue(shown.toString().endsWith("message 5"));
                assertEquals(1, ((Spanned) shown).getSpans(0, shown.length(), StrikethroughSpan.class).length);
            } else {
                // Players see a placeholder where the text was, and the text no longer appears.
                assertTrue(shown.toString().endsWith("message deleted"));
                assertFalse(shown.toString().contains("message 5"));
            }
        }
    }

    private static CharSequence bindFirstRow(ChatAdapter adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // A RecyclerView creates no rows until it is measured and laid out; 480 by 800 leaves room
        // for the first row, so getChildAt(0) is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return ((TextView) list.getChildAt(0).findViewById(R.id.chat_message_text)).getText();
    }

    /**
     * Ids in list order, so comparisons also check the order.
     */
    private static List<Long> ids(List<ChatMessage> messages) {
        List<Long> ids = new ArrayList<>();
        for (ChatMessage message : messages) {
            ids.add(message.id);
        }
        return ids;
    }
}
