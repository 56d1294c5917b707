/*
 * Turns a small HTML-like markup string into styled text using TagSoup with an HTML schema and a
 * SAX content handler. Text is appended as it arrives, and b and note tags become bold and medium
 * sans-serif spans over their enclosed text. A user tag appends a formatted player name built from
 * its attributes. Other tags are dropped, but their text content is kept.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import java.io.IOException;
import java.io.StringReader;

import org.ccil.cowan.tagsoup.HTMLSchema;
import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

public class SpanHtmlParser {
    public static SpannableStringBuilder parseHtml(String html) {
        Parser parser = new Parser();
        try {
            // Failing to set the schema is turned into an unchecked exception, so callers need no
            // checked handling.
            parser.setProperty(Parser.schemaProperty, new HTMLSchema());
        } catch (SAXNotRecognizedException | SAXNotSupportedException e) {
            throw new RuntimeException(e);
        }
        return new SpanContentHandler(html, parser).parseDocument();
    }

    /**
     * Collects output in one builder per instance, so each instance parses a single document.
     */
    public static class SpanContentHandler implements ContentHandler {
        public final String parse;
        public final XMLReader reader;
        public final SpannableStringBuilder output;

        public SpanContentHandler(String body, XMLReader reader) {
            this.parse = body;
            this.reader = reader;
            output = new SpannableStringBuilder();
        }

        public final SpannableStringBuilder parseDocument() {
            // The handler must be registered before parse, or the callbacks would never reach this
            // instance.
            reader.setContentHandler(this);
            try {
                reader.parse(new InputSource(new StringReader(parse)));
            } catch (IOException e) {
                // We are reading from a string.
                throw new RuntimeException(e);
            } catch (SAXException e) {
                // Malformed input surfaces as a RuntimeException instead of partial output.
                throw new RuntimeException(e);
            }
            return output;
        }

        @Override
        public final void setDocumentLocator(Locator locator) {
        }

        @Override
        public final void startDocument() {
        }

        @Override
        public final void endDocument() {
        }

        @Override
        public final void startPrefixMapping(String s, String s1) {
        }

        @Override
        public final void endPrefixMapping(String s) {
        }

        @Override
        public final void startElement(String uri, String localName, String qName, Attributes attrs) {
            if (localName.equals("b")) {
                int len = output.length();
                // A zero-length mark span records where the tag opened. Mark spans keep their
                // position when text is appended at that point, so the start stays put.
                output.setSpan(new BoldSpanMarker(), len, len, Spannable.SPAN_MARK_MARK);
            } else if (localName.equals("note")) {
                int len = output.length();
                output.setSpan(new NoteSpanMarker(), len, len, Spannable.SPAN_MARK_MARK);
            } else if (localName.equals("user")) {
                // Appends the player described by the tag's attributes, bold, with no badges (so no
                // context is needed to draw them)
                output.append(new PlayerSummary(Integer.parseInt(attrs.getValue("id")), attrs.getValue("nick"),
                        Integer.parseInt(attrs.getValue("level")), Gender.valueOf(attrs.getValue("gender")),
                        CharacterJob.valueOf(attrs.getValue("job")), attrs.getValue("icon"), false, false, false,
                        false).formatName(null));
            }
        }

        @Override
        public final void endElement(String uri, String localName, String qName) {
            if (localName.equals("b")) {
                applySpans(output, BoldSpanMarker.class, new StyleSpan(Typeface.BOLD));
            } else if (localName.equals("note")) {
                applySpans(output, NoteSpanMarker.class, new TypefaceSpan("sans-serif-medium"));
            }
        }

        @Override
        public final void characters(char[] ch, int start, int length) {
            // Every text run is appended, including text inside tags that are not handled.
            output.append(new String(ch, start, length));
        }

        @Override
        public final void ignorableWhitespace(char[] ch, int start, int length) {
        }

        @Override
        public final void processingInstruction(String target, String data) {
        }

        @Override
        public final void skippedEntity(String name) {
        }

        public static void applySpans(SpannableStringBuilder output, Class cl, Object... spans) {
            // The last matching marker getSpans returns is paired with the closing tag. A closing
            // tag with no marker does nothing.
            Object[] objs = output.getSpans(0, output.length(), cl);
            Object obj;
            if (objs.length == 0) {
                obj = null;
            } else {
                obj = objs[objs.length - 1];
            }
            if (obj != null) {
                int where = output.getSpanStart(obj);
                output.removeSpan(obj);
                int len = output.length();
                // An element with no text inside only loses its marker, so no empty style span is
                // added. For example, with "ab<b>cd</b>" the marker sits at 2 and bold covers 2 to
                // 4.
                if (where != len) {
                    for (Object span : spans) {
                        // Exclusive on both ends, so text appended afterwards is not styled.
                        output.setSpan(span, where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }

        public static class BoldSpanMarker {}
        public static class NoteSpanMarker {}
    }
}
