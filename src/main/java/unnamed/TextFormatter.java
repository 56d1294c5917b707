/*
 * Turns chat markup into styled Android text. toSpannable sets up a TagSoup parser with the HTML
 * schema and hands it to a SpanBuilder. Acting as a SAX ContentHandler, the SpanBuilder appends
 * text and spans to one SpannableStringBuilder as events arrive. startElement renders the custom
 * tags, endElement closes bold runs, and characters collapses whitespace. format separately fills
 * numbered placeholders in a template with arguments that keep their spans.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import androidx.core.content.ContextCompat;

import com.dalrifen.character.PlayerInfo;
import com.dalrifen.chat.R;
import com.dalrifen.widget.ArenaKillerBadge;
import com.dalrifen.widget.ChampionBadge;
import com.dalrifen.widget.MusicianBadge;
import com.dalrifen.widget.PremiumBadge;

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

public class TextFormatter {

    public static SpannableStringBuilder toSpannable(Context context, String text, PlayerInfo playerInfo,
                                                     SpanClickListener spanClickListener) {
        // A new parser is made on every call, so concurrent calls do not share parser state.
        Parser xmlReader = new Parser();
        try {
            // Setting TagSoup's schema property to a fresh HTMLSchema lets loosely formed markup
            // with unknown tags still parse into element events.
            xmlReader.setProperty(
                    "http://www.ccil.org/~cowan/tagsoup/properties/schema",
                    new HTMLSchema()
            );
        } catch (SAXNotRecognizedException | SAXNotSupportedException e) {
            // Schema setup failure is a programming error here, so it is rethrown unchecked.
            throw new RuntimeException(e);
        }

        SpanBuilder spanBuilder = new SpanBuilder(context, text, playerInfo, xmlReader, spanClickListener);
        return spanBuilder.render();
    }

    /**
     * The template with each %1$s, %2$s … replaced by that argument, whose spans are kept.
     */
    public static SpannableStringBuilder format(String template, CharSequence... args) {
        // Each argument is substituted in order, so text an earlier argument inserts that contains
        // a later key is replaced too. For example, template "%1$s invited %2$s" with "Ann" and
        // "Bob" becomes "Ann invited %2$s" and then "Ann invited Bob".
        SpannableStringBuilder builder = new SpannableStringBuilder(template);
        for (int i = 0; i < args.length; i++) {
            String key = "%" + (i + 1) + "$s";
            // The next search starts after the inserted argument, so an argument containing its
            // own key is not replaced again. Because args[i].length() is read after each
            // replacement, an argument whose key occurs must not be null.
            for (int at = builder.toString().indexOf(key); at >= 0; at = builder.toString().indexOf(key, at + args[i].length())) {
                builder.replace(at, at + key.length(), args[i]);
            }
        }
        return builder;
    }

    /**
     * Builds the result in a single builder that is never cleared. Each instance therefore suits
     * one render, and a second render appends a second copy of the text.
     */
    public static class SpanBuilder implements ContentHandler {
        public final Context context;
        public final String text;
        public final PlayerInfo playerInfo;
        public final XMLReader reader;
        /**
         * When this is null, startElement adds no player or item click spans, but styling is still
         * applied.
         */
        public final SpanClickListener spanClickListener;
        public final SpannableStringBuilder builder;

        public SpanBuilder(
                Context context, String text, PlayerInfo playerInfo, XMLReader reader,
                SpanClickListener spanClickListener
        ) {
            this.context = context;
            this.text = text;
            this.playerInfo = playerInfo;
            this.reader = reader;
            this.spanClickListener = spanClickListener;
            this.builder = new SpannableStringBuilder();
        }

        /**
         * Registers itself as the reader's handler before parsing, so every SAX event lands in
         * this instance.
         */
        public final SpannableStringBuilder render() {
            reader.setContentHandler(this);
            try {
                reader.parse(new InputSource(new StringReader(text)));
            } catch (IOException e) {
                // Both IO and SAX failures are wrapped unchecked, and the partly built text is
                // discarded with the exception.
                throw new RuntimeException(e);
            } catch (SAXException e) {
                throw new RuntimeException(e);
            }
            return builder;
        }

        @Override
        public final void setDocumentLocator(Locator locator) {
            // Not needed
        }

        @Override
        public final void startDocument() {
            // Do nothing
        }

        @Override
        public final void endDocument() {
            // Do nothing
        }

        @Override
        public final void startPrefixMapping(String prefix, String uri) {
            // Do nothing
        }

        @Override
        public final void endPrefixMapping(String prefix) {
            // Do nothing
        }

        @Override
        public final void startElement(String uri, String localName, String qName, Attributes attributes) {
            // Tags not matched below produce no output of their own, but their text content still
            // arrives through characters.
            if (localName.equals("b")) {
                // A zero-length SPAN_MARK_MARK span stays at the point where it was set as text is
                // appended after it. This lets endElement read where the bold run began.
                builder.setSpan(new BoldMarker(), builder.length(), builder.length(), Spanned.SPAN_MARK_MARK);
            } else if (localName.equals("warn")) {
                // The "!" is a placeholder character that the ImageSpan below draws as the icon.
                // It stays in the plain text of the result.
                builder.append("!");

                int iconSize = (int) context.getResources().getDimension(R.dimen.chat_warn_icon_size);
                Drawable drawable = context.getDrawable(R.drawable.ic_baseline_error_outline);
                drawable.setBounds(0, 0, iconSize, iconSize);
                drawable.setTint(context.getResources().getColor(R.color.md_red_900));
                // The image covers only the one placeholder character just appended.
                builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), builder.length() - 1, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (localName.equals("author")) {
                // The nick attribute is required, because nick.length() is used below to place the
                // name spans.
                String nick = attributes.getValue("nick");
                PlayerSummary author = parsePlayer(attributes);
                // Badges are appended in a fixed order: musician, then either killer or champion,
                // then premium. Killer takes precedence, so a player who is both killer and
                // champion shows only the killer badge.
                if (author.musician) {
                    int musOff = builder.length();
                    builder.append("♫");
                    builder.setSpan(new MusicianBadge(context), musOff, builder.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (author.killer) {
                    int off = builder.length();
                    builder.append("✕");
                    builder.setSpan(new ArenaKillerBadge(context), off, builder.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (author.champion) {
                    int championOff = builder.length();
                    builder.append("^");
                    builder.setSpan(new ChampionBadge(context), championOff, builder.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Each badge span covers exactly its own placeholder text, here the three
                // characters "[+]".
                if (author.premium) {
                    int premOff = builder.length();
                    builder.append("[+]");
                    builder.setSpan(new PremiumBadge(context), premOff, builder.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The name spans are placed by counting back nick.length() from the end, so
                // nothing may be appended between this append and the setSpan calls.
                builder.append(nick);
                if (spanClickListener != null) {
                    builder.setSpan(new PlayerClickSpan(author, spanClickListener, author),
                            builder.length() - nick.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Author names are bold, whether or not they are clickable.
                builder.setSpan(new StyleSpan(Typeface.BOLD), builder.length() - nick.length(), builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (localName.equals("user")) {
                // String concatenation turns a missing nick into "@null" instead of failing.
                String nick = "@" + attributes.getValue("nick");

                builder.append(nick);
                int end = builder.length();
                int start = end - nick.length();
                // parsePlayer throws if id, level, gender or job is missing or invalid, after the
                // mention text has already been appended.
                PlayerSummary player = parsePlayer(attributes);

                if (spanClickListener != null) {
                    builder.setSpan(new PlayerClickSpan(player, spanClickListener, player), start,
                            end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                builder.setSpan(new TypefaceSpan("sans-serif-medium"), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Highlight mentions of the current player
                if (playerInfo != null && playerInfo.playerId == player.playerId) {
                    // The match compares player ids rather than nicks, and a null playerInfo turns
                    // highlighting off.
                    Drawable background = ContextCompat.getDrawable(context, R.drawable.chat_mention_bg);
                    builder.setSpan(
                            new MentionBackgroundSpan(builder, background,
                                    context.getResources().getDimensionPixelSize(R.dimen.chat_mention_padding)),
                            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
            } else if (localName.equals("skill")) {
                // Skill names get the medium typeface plus the skill colour, and never a click
                // span.
                String name = attributes.getValue("name");

                int color = context.getResources().getColor(R.color.chat_skill_color);
                builder.append(name);
                builder.setSpan(new TypefaceSpan("sans-serif-medium"), builder.length() - name.length(),
                        builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(color), builder.length() - name.length(), builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (localName.equals("item")) {
                String name = attributes.getValue("name");
                int nameBegin = builder.length();
                builder.append(name);

                String id = attributes.getValue("id");
                String hash = attributes.getValue("h");
                // The item becomes clickable only when id, hash and a listener are all present.
                // Otherwise it is just styled text.
                if (id != null && hash != null && spanClickListener != null) {
                    // Long.valueOf throws NumberFormatException for a non-numeric id.
                    builder.setSpan(new ItemClickSpan(this, Long.valueOf(id), hash), nameBegin,
                            builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                builder.setSpan(new TypefaceSpan("sans-serif-medium"), nameBegin, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        /**
         * Builds a PlayerSummary from element attributes, with the badge flags optional and the
         * identity fields required.
         */
        public static PlayerSummary parsePlayer(Attributes parsedAttribs) {
            String premiumAttrib = parsedAttribs.getValue("premium");
            // A missing flag, or any value other than "true" ignoring case, becomes false.
            boolean premium = premiumAttrib != null && Boolean.parseBoolean(premiumAttrib);
            String championAttrib = parsedAttribs.getValue("champion");
            boolean champion = championAttrib != null && Boolean.parseBoolean(championAttrib);
            String musicianAttrib = parsedAttribs.getValue("musician");
            boolean musician = musicianAttrib != null && Boolean.parseBoolean(musicianAttrib);
            String killerAttrib = parsedAttribs.getValue("killer");
            boolean killer = killerAttrib != null && Boolean.parseBoolean(killerAttrib);
            // id and level must parse as ints, and gender and job must exactly match an enum
            // constant name. Otherwise this throws.
            return new PlayerSummary(Integer.parseInt(parsedAttribs.getValue("id")),
                    parsedAttribs.getValue("nick"),
                    Integer.parseInt(parsedAttribs.getValue("level")),
                    Gender.valueOf(parsedAttribs.getValue("gender")),
                    CharacterJob.valueOf(parsedAttribs.getValue("job")),
                    parsedAttribs.getValue("icon"),
                    premium,
                    champion,
                    musician,
                    killer);
        }

        @Override
        public final void endElement(String uri, String localName, String qName) {
            // Only b has closing work, since every other tag's output is complete by the end of
            // startElement.
            if (localName.equals("b")) {
                Object what = new StyleSpan(Typeface.BOLD);
                // Takes the last BoldMarker returned, and a closing b with no marker is ignored.
                Object mark = findLastMark(builder, 0, builder.length(), BoldMarker.class);
                if (mark != null) {
                    int start = builder.getSpanStart(mark);
                    builder.removeSpan(mark);
                    int end = builder.length();

                    // An empty run is skipped. For example, with the marker at 3 and "Bob"
                    // appended, the builder length is 6 and bold covers 3 to 6.
                    if (start != end) {
                        builder.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }

        // Returns the last span of the given type in the range, or null if there is none
        private static Object findLastMark(Spanned text, int start, int end, Class<?> kind) {
            // Passing the full builder range means any BoldMarker in the builder can be found.
            Object[] spans = text.getSpans(start, end, kind);
            if (spans.length == 0) {
                return null;
            }
            return spans[spans.length - 1];
        }

        @Override
        public final void characters(char[] ch, int start, int length) {
            // Collapses runs of spaces and newlines, treating the start of the text as if it
            // followed a newline. For example, with the builder holding "a", the chunk "  b\n\nc"
            // adds " b\nc".
            StringBuilder sb = new StringBuilder();
            char lastChar;
            for (int i = 0; i < length; i++) {
                char c = ch[i + start];
                // Only space and newline are collapsed, so tabs and other whitespace pass through
                // unchanged.
                if (c == ' ' || c == '\n') {
                    if (sb.length() == 0) {
                        // With nothing built yet, the previous character counts as a newline, so
                        // leading whitespace is dropped.
                        if (builder.length() == 0) {
                            lastChar = '\n';
                        } else {
                            // Checking the builder's last character carries collapsing across
                            // chunk and element boundaries, badge placeholders included.
                            lastChar = builder.charAt(builder.length() - 1);
                        }
                    } else {
                        lastChar = sb.charAt(sb.length() - 1);
                    }
                    if (lastChar != ' ' && lastChar != '\n') {
                        sb.append(c);
                    }
                } else {
                    sb.append(c);
                }
            }
            // Appended after filtering, so characters that arrive inside an open b fall within its
            // bold run.
            builder.append(sb);
        }

        @Override
        public final void ignorableWhitespace(char[] ch, int start, int length) {
            // Do nothing
        }

        @Override
        public final void processingInstruction(String target, String data) {
            // Do nothing
        }

        @Override
        public final void skippedEntity(String name) {
            // Do nothing
        }

        /**
         * Pure marker type with no state, used only to locate the start of a b run.
         */
        public static class BoldMarker {
        }
    }

    /**
     * Click targets for the name and item spans; one method takes a name, the other an item id and
     * hash.
     */
    public interface SpanClickListener {
        void onNameClick(String name);

        void onItemClick(Long id, String hash);
    }

}
