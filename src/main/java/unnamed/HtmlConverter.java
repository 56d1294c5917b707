/*
 * Turns an HTML string into a SpannableStringBuilder: fromHtml sets up a tagsoup Parser with the
 * HTML schema, and HtmlHandler feeds it the text and receives its SAX events. Character data is
 * appended with runs of spaces and newlines collapsed, and each b element becomes a bold
 * StyleSpan: its start leaves a zero-length BoldSpan marker at the current end, and its end swaps
 * that marker for the real span. All other elements and events add nothing beyond their text.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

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

/**
 * Упрощённый разбор HTML в SpannableStringBuilder через tagsoup.
 * Из разметки поддерживается только тег <b>.
 */
public class HtmlConverter {

    /**
     * A new parser is built on every call; a schema property the parser refuses is rethrown
     * unchecked.
     */
    public static SpannableStringBuilder fromHtml(final String html) {
        Parser reader = new Parser();
        try {
            reader.setProperty(Parser.schemaProperty,
                    new HTMLSchema());
        } catch (SAXNotRecognizedException ex) {
            throw new RuntimeException(ex);
        } catch (SAXNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
        return new HtmlHandler(html, reader).parse();
    }

    /**
     * The output builder is created once in the constructor, so calling parse a second time
     * appends to the same result.
     */
    public static class HtmlHandler implements ContentHandler {
        public final String text;
        public final XMLReader reader;
        public final SpannableStringBuilder output;

        public HtmlHandler(String text, XMLReader reader) {
            this.text = text;
            this.reader = reader;
            output = new SpannableStringBuilder();
        }

        public SpannableStringBuilder parse() {
            reader.setContentHandler(this);
            try {
                // Any IO or SAX failure is rethrown as RuntimeException, so the caller gets no
                // text back in that case.
                reader.parse(new InputSource(new StringReader(text)));
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            } catch (SAXException ex) {
                throw new RuntimeException(ex);
            }
            return output;
        }

        @Override
        public void setDocumentLocator(Locator locator) {

        }

        @Override
        public void startDocument() throws SAXException {

        }

        @Override
        public void endDocument() throws SAXException {

        }

        @Override
        public void startPrefixMapping(String prefix, String uri) throws SAXException {

        }

        @Override
        public void endPrefixMapping(String prefix) throws SAXException {

        }

        @Override
        public void startElement(String uri, String localName, String qName,
                                 Attributes attributes) throws SAXException {
            // Отмечаем начало жирного текста маркером, он заменяется в endElement
            if (localName.equals("b")) {
                // Only the marker's start position is read later, in endElement, so it records
                // where the bold text began.
                output.setSpan(new BoldSpan(), output.length(), output.length(), 
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            if (localName.equals("b")) {
                Object[] obj = {new StyleSpan(Typeface.BOLD)};
                // The last BoldSpan in the returned array is taken; with no marker at all, as for
                // a closing tag without an opening one, nothing changes.
                Object[] spans = output.getSpans(0, output.length(), BoldSpan.class);
                Object boldSpan = spans.length == 0 ? null : spans[spans.length - 1];
                if (boldSpan != null) {
                    int where = output.getSpanStart(boldSpan);
                    output.removeSpan(boldSpan);
                    int len = output.length();
                    // An empty b element adds no span: a marker at 5 with length 5 is skipped,
                    // while a marker at 5 with length 9 makes 5 to 9 bold, exclusive at both ends
                    // so text appended later stays plain.
                    if (where != len) {
                        output.setSpan(obj[0], where, len,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            // Схлопываем подряд идущие пробелы и переносы строк
            StringBuilder sb = new StringBuilder();
            // Worked example: with output ending in a space, the chunk of two spaces, c, two
            // newlines and d drops both spaces, keeps c and the first newline, drops the second
            // newline and appends c, newline, d; a space right after a newline is dropped the same
            // way. Tabs and carriage returns are not collapsed.
            for (int i = 0; i < length; i++) {
                char c = ch[i + start];
                if (c == '\n' || c == ' ') {
                    // смотрим на последний символ буфера, а если буфер пуст,
                    // то на последний символ уже выведенного текста
                    char lastChar = 0;
                    if (sb.length() == 0) {
                        int outputLen = output.length();
                        if (outputLen != 0)
                            lastChar = output.charAt(outputLen - 1);
                        else
                            // пустой текст считаем оканчивающимся переносом строки,
                            // чтобы он не начинался с пробела
                            lastChar = '\n';
                    } else
                        lastChar = sb.charAt(sb.length() - 1);
                    if (lastChar == ' ' || lastChar == '\n')
                        continue;
                }
                sb.append(c);
            }
            // The kept characters go out as one append per chunk, which may be empty.
            output.append(sb);
        }

        /**
         * Whitespace the parser reports as ignorable is dropped and never reaches the output.
         */
        @Override
        public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {

        }

        @Override
        public void processingInstruction(String target, String data) throws SAXException {

        }

        @Override
        public void skippedEntity(String name) throws SAXException {

        }

        /**
         * A bare marker type with no styling of its own; it only tags the position where a b
         * element opened.
         */
        public static class BoldSpan {
            public BoldSpan() {}
        }
    }
}
