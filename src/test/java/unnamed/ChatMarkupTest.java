/*
 * Feeds chat markup strings to TextFormatter.toSpannable and checks both the plain text and the
 * spans it produces. user builds a user tag for a given id and nick. The listener records each
 * name or item click as text in clicks. clickAll fires every clickable span in order, so the
 * recorded list shows which spans exist and what they name. The last test reads the spanned text a
 * trade invitation builds for its initiator.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;

import com.dalrifen.character.PlayerInfo;
import com.dalrifen.widget.PremiumBadge;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat markup: mentions of the player, clickable names and items, bold runs and spacing. */
@RunWith(RobolectricTestRunner.class)
public class ChatMarkupTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> clicks = new ArrayList<>();
    /**
     * Clicks are recorded as strings so a whole sequence can be compared in one assert.
     */
    private final TextFormatter.SpanClickListener listener = new TextFormatter.SpanClickListener() {
        @Override
        public void onNameClick(String name) {
            clicks.add("name " + name);
        }

        @Override
        public void onItemClick(Long id, String hash) {
            clicks.add("item " + id + " " + hash);
        }
    };

    private static String user(int id, String nick) {
        return "<user id='" + id + "' nick='" + nick + "' level='12' gender='MALE' job='WARRIOR'/>";
    }

    private void clickAll(SpannableStringBuilder text) {
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // Spans are clicked with a null view; the recorded clicks show they still reach the
            // listener.
            span.onClick(null);
        }
    }

    @Test
    public void onlyMentionsOfThePlayerAreHighlightedAndNamesAreClickable() {
        PlayerInfo me = new PlayerInfo();
        me.playerId = 7;
        // Player 7 is the reader, so only the tag with id 7 counts as a mention.
        SpannableStringBuilder text = TextFormatter.toSpannable(context,
                "hi " + user(7, "Ada") + " and " + user(8, "Bob"), me, listener);

        // Each user tag becomes @ followed by its nick.
        assertEquals("hi @Ada and @Bob", text.toString());
        MentionBackgroundSpan[] mentions = text.getSpans(0, text.length(), MentionBackgroundSpan.class);
        assertEquals(1, mentions.length);
        // The highlight covers exactly @Ada.
        assertEquals("@Ada", text.subSequence(text.getSpanStart(mentions[0]), text.getSpanEnd(mentions[0])).toString());
        clickAll(text);
        // Both names are clickable, in text order, whether mentioned or not.
        assertEquals(List.of("name Ada", "name Bob"), clicks);
    }

    @Test
    public void itemsAreClickableOnlyWithIdHashAndListener() {
        // Sword has id 42 and hash ab; Shield has no h attribute.
        String markup = "<item name='Sword' id='42' h='ab'/> <item name='Shield' id='43'/>";
        SpannableStringBuilder text = TextFormatter.toSpannable(context, markup, null, listener);
        clickAll(text);
        // Only Sword yields a click, carrying its id and hash.
        assertEquals(List.of("item 42 ab"), clicks);
        // Without a listener no item is clickable; 0 to 12 covers Sword, the space and Shield.
        assertEquals(0, TextFormatter.toSpannable(context, markup, null, null)
                .getSpans(0, 12, ClickableSpan.class).length);
    }

    @Test
    public void boldRunsAndCollapsedSpacing() {
        // Leading spaces go, the space, newline and indent between the words collapse to one
        // space, and the empty bold run adds no text.
        SpannableStringBuilder text = TextFormatter.toSpannable(context, "  <b>Go</b> \n  now<b></b>", null, null);
        assertEquals("Go now", text.toString());
        StyleSpan[] bold = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        // A single bold span covers Go, from 0 to 2; the empty run made no second span.
        assertEquals(0, text.getSpanStart(bold[0]));
        assertEquals(2, text.getSpanEnd(bold[0]));
    }

    @Test
    public void tradeInvitationNamesTheInitiatorWithHisBadges() {
        TradeInvitationNotification notification = new TradeInvitationNotification();
        // The one flag set true in this summary is what adds a badge to the name.
        notification.setInitiator(new PlayerSummary(3, "Ada", 12, null, null, null, true, false, false, false));
        CharSequence text = notification.getText(context);
        // [+] comes before the name in the text, and one PremiumBadge span is found in it.
        assertEquals("[+]Ada invites you to trade", text.toString());
        assertTrue(text instanceof SpannableStringBuilder);
        assertEquals(1, ((SpannableStringBuilder) text).getSpans(0, text.length(), PremiumBadge.class).length);
    }
}
