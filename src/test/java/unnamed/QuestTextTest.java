/*
 * Parses one line of dialogue markup and checks the plain text left, which runs are bold or
 * note-styled, and that no BoldSpanMarker survives.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The NPC dialogue markup (SpanHtmlParser): bold and note runs, and players named in the text. */
@RunWith(RobolectricTestRunner.class)
public class QuestTextTest {

    @Test
    public void tagsStyleTheirTextAndAUserTagShowsThePlayersName() {
        // The gender is written as the enum's first constant by name, so the test follows whatever
        // the enum declares.
        SpannableStringBuilder text = SpanHtmlParser.parseHtml(
                "Ask <b>the <note>smith</note></b> or <user id=\"7\" nick=\"Vera\" level=\"12\""
                        + " gender=\"" + Gender.values()[0] + "\" job=\"MAGE\" icon=\"i.png\"/>.");

        assertEquals("Ask the smith or Vera.", text.toString());
        Set<String> bold = new HashSet<>();
        // Both the <b> run and the user's name come out bold; the note nested inside <b> adds its
        // own typeface span on "smith".
        for (StyleSpan span : text.getSpans(0, text.length(), StyleSpan.class)) {
            assertEquals(Typeface.BOLD, span.getStyle());
            bold.add(span(text, span));
        }
        assertEquals(new HashSet<>(Arrays.asList("the smith", "Vera")), bold);
        TypefaceSpan[] notes = text.getSpans(0, text.length(), TypefaceSpan.class);
        assertEquals(1, notes.length);
        assertEquals("smith", span(text, notes[0]));
        assertEquals(0, text.getSpans(0, text.length(), SpanHtmlParser.SpanContentHandler.BoldSpanMarker.class).length);
    }

    private static String span(SpannableStringBuilder text, Object span) {
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }
}
