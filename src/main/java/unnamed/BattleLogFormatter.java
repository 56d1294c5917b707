/*
 * Turns battle log markup into a styled SpannableStringBuilder. format sets up a TagSoup parser
 * with an HTML schema and hands it to a BattleLogHandler, whose build runs the parse with itself
 * as the SAX content handler. On an opening tag the handler either appends a bolded, team-colored
 * character nick or drops a zero-length marker span of a per-tag class at the current end.
 * Character data is appended with spaces and newlines collapsed. On the closing tag the marker is
 * looked up again, removed, and replaced by bold and color (or typeface) spans over the text
 * appended since. Color resources are resolved lazily, and several are cached in static fields.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import java.io.IOException;
import java.io.StringReader;

import androidx.core.content.ContextCompat;

import com.dalrifen.battle.R;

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
 * Formats the battle log HTML-like markup into a nicely formatted Spannable.
 */
public class BattleLogFormatter {
    /**
     * participantSide becomes the handler's playerTeam, where -1 turns off ally and foe coloring
     * of nicks. A new parser and handler are built on each call, so each call returns its own
     * builder.
     */
    public static SpannableStringBuilder format(
            Context context,
            String html,
            int participantSide
    ) {
        Parser tagsoupParser = new Parser();
        // Failure to set the schema is rethrown unchecked, so format declares no checked SAX
        // exceptions.
        try {
            tagsoupParser.setProperty(
                    "http://www.ccil.org/~cowan/tagsoup/properties/schema",
                    new HTMLSchema());
        } catch (SAXNotRecognizedException | SAXNotSupportedException e) {
            throw new RuntimeException(e);
        }

        BattleLogHandler handler = new BattleLogHandler(
                context, html, participantSide, tagsoupParser);
        return handler.build();
    }

    public static class BattleLogHandler implements ContentHandler {
        /**
         * Lazily resolved color cache, where -1 means the color has not been looked up yet. These
         * fields are static, so they are shared by every handler in the process and filled with
         * whichever context first needs each color.
         */
        public static int damageColor = -1;
        public static int damagePreviewColor = -1;
        public static int blockColor = -1;
        public static int blockPreviewColor = -1;
        public static int critColor = -1;
        public static int critPreviewColor = -1;
        public static int critBlockColor = -1;
        public static int critBlockPreviewColor = -1;
        public static int poisonColor = -1;
        public static int bleedColor = -1;
        public static int healColor = -1;

        public final Context context;
        /**
         * Raw markup text, parsed once per build call.
         */
        public final String markup;
        public final XMLReader reader;
        public final int playerTeam;

        /**
         * Output accumulated across all callbacks. build returns this same instance, so calling
         * build again appends to it.
         */
        public final SpannableStringBuilder builder;

        public BattleLogHandler(
                Context context,
                String markup,
                int playerTeam,
                XMLReader reader
        ) {
            this.context = context;
            this.markup = markup;
            this.playerTeam = playerTeam;
            this.reader = reader;
            this.builder = new SpannableStringBuilder();
        }

        /**
         * Closes a tag by finding its marker, removing it, and applying each given span from the
         * marker's start to the current end. For example, a marker at 5 with the builder now 12
         * long gets the spans over 5..12. An empty tag (start equals end) still loses its marker
         * but gets no spans. If no marker of the type exists, nothing happens.
         */
        public static void applySpans(
                SpannableStringBuilder builder,
                Class tagType,
                Object... spans
        ) {
            Object endingSpan = lastSpanOf(builder, tagType);
            if (endingSpan != null) {
                int start = builder.getSpanStart(endingSpan);
                builder.removeSpan(endingSpan);
                int end = builder.length();
                if (start != end) {
                    for (Object span : spans) {
                        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }

        /**
         * Returns the last span of the type that getSpans reports over the whole builder, or null
         * if there is none. For nested tags of the same type, the open/close pairing depends on
         * that order.
         */
        public static Object lastSpanOf(SpannableStringBuilder builder, Class spanType) {
            Object[] spans = builder.getSpans(0, builder.length(), spanType);
            if (spans.length == 0) {
                return null;
            }
            return spans[spans.length - 1];
        }

        /**
         * The zero-length mark only records where a tag opened. applySpans later reads that offset
         * back with getSpanStart.
         */
        public static void appendSpan(SpannableStringBuilder builder, Object span) {
            int pos = builder.length();
            builder.setSpan(span, pos, pos, Spanned.SPAN_MARK_MARK);
        }

        /**
         * Registers this handler and runs the parse synchronously. IO and SAX failures are
         * rethrown unchecked.
         */
        public final SpannableStringBuilder build() {
            reader.setContentHandler(this);
            try {
                reader.parse(new InputSource(new StringReader(markup)));
            } catch (IOException e) {
                throw new RuntimeException(e);
            } catch (SAXException e) {
                throw new RuntimeException(e);
            }
            return builder;
        }

        /**
         * This callback and the other empty ContentHandler methods are no-ops. Only element
         * boundaries and character data shape the output.
         */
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

        /**
         * Tags are matched by local name. An unrecognized tag adds no marker, but its text is
         * still appended through characters.
         */
        @Override
        public final void startElement(
                String ns,
                String tagName,
                String fullName,
                Attributes atts
        ) {
            // A character tag must carry a nick and an integer team attribute. For example,
            // appending the nick "Ann" to a 10-character builder bolds 10..13. The color spans
            // reuse the same range, because builder.length() has not changed since the append.
            if (tagName.equals("character")) {
                String nick = atts.getValue("nick");
                int side = Integer.parseInt(atts.getValue("team"));
                builder.append(nick);
                builder.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        builder.length() - nick.length(), builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // With playerTeam -1 the nick stays bold but uncolored. Otherwise a matching team
                // gets the ally color and any other team gets the foe color.
                if (playerTeam != -1) {
                    if (side == playerTeam) {
                        int color = ContextCompat.getColor(
                                context, R.color.battle_ally_color);
                        builder.setSpan(
                                new ForegroundColorSpan(color),
                                builder.length() - nick.length(), builder.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        int color = ContextCompat.getColor(
                                context, R.color.battle_foe_color);
                        builder.setSpan(
                                new ForegroundColorSpan(color),
                                builder.length() - nick.length(), builder.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else if (tagName.equals("damage")) {
                // The mere presence of the attribute, whatever its value, sets the flag.
                boolean isPreview = atts.getValue("preview") != null;
                boolean isBlocked = atts.getValue("block") != null;
                appendSpan(builder, new DamageTag(isPreview, isBlocked));
            } else if (tagName.equals("crit")) {
                boolean isPreview = atts.getValue("preview") != null;
                boolean isBlocked = atts.getValue("block") != null;
                appendSpan(builder, new CritTag(isPreview, isBlocked));
            } else if (tagName.equals("poison")) {
                appendSpan(builder, new PoisonTag());
            } else if (tagName.equals("bleed")) {
                appendSpan(builder, new BleedTag());
            } else if (tagName.equals("heal")) {
                // A heal opens a DamageTag with both flags false, and its closing tag also looks
                // up DamageTag.class. Heal and damage therefore share one marker type.
                appendSpan(builder, new DamageTag(false, false));
            } else if (tagName.equals("skill")) {
                String skillType = atts.getValue("type");
                appendSpan(builder, new SkillTag());
            } else if (tagName.equals("effect")) {
                appendSpan(builder, new EffectTag());
            } else if (tagName.equals("mana")) {
                appendSpan(builder, new ManaTag());
            } else if (tagName.equals("quote")) {
                appendSpan(builder, new QuoteTag());
            } else if (tagName.equals("reward")) {
                appendSpan(builder, new RewardTag());
            }
        }

        @Override
        public final void endElement(String ns, String tagName, String fullName) {
            // The block and preview flags stored at open time pick one of four cached colors. For
            // example, block plus preview gives blockPreviewColor, and neither flag gives
            // damageColor.
            if (tagName.equals("damage")) {
                DamageTag damageTag = (DamageTag) lastSpanOf(builder, DamageTag.class);
                int color;
                if (damageTag.block) {
                    if (damageTag.preview) {
                        if (blockPreviewColor == -1) {
                            blockPreviewColor = ContextCompat.getColor(
                                    context, R.color.battle_block_preview_color);
                        }
                        color = blockPreviewColor;
                    } else {
                        if (blockColor == -1) {
                            blockColor = ContextCompat.getColor(
                                    context, R.color.battle_block_color);
                        }
                        color = blockColor;
                    }
                } else {
                    if (damageTag.preview) {
                        if (damagePreviewColor == -1) {
                            damagePreviewColor = ContextCompat.getColor(
                                    context, R.color.battle_damage_preview_color);
                        }
                        color = damagePreviewColor;
                    } else {
                        if (damageColor == -1) {
                            damageColor = ContextCompat.getColor(
                                    context, R.color.battle_damage_color);
                        }
                        color = damageColor;
                    }
                }
                applySpans(builder, DamageTag.class,
                        new StyleSpan(Typeface.BOLD),
                        new ForegroundColorSpan(color));
            } else if (tagName.equals("crit")) {
                // Same four-way choice as damage, using the crit color set.
                CritTag critTag = (CritTag) lastSpanOf(builder, CritTag.class);
                int color;
                if (critTag.block) {
                    if (critTag.preview) {
                        if (critBlockPreviewColor == -1) {
                            critBlockPreviewColor = ContextCompat.getColor(
                                    context, R.color.battle_crit_block_preview_color);
                        }
                        color = critBlockPreviewColor;
                    } else {
                        if (critBlockColor == -1) {
                            critBlockColor = ContextCompat.getColor(
                                    context, R.color.battle_crit_block_color);
                        }
                        color = critBlockColor;
                    }
                } else {
                    if (critTag.preview) {
                        if (critPreviewColor == -1) {
                            critPreviewColor = ContextCompat.getColor(
                                    context, R.color.battle_crit_preview_color);
                        }
                        color = critPreviewColor;
                    } else {
                        if (critColor == -1) {
                            critColor = ContextCompat.getColor(
                                    context, R.color.battle_crit_color);
                        }
                        color = critColor;
                    }
                }
                applySpans(builder, CritTag.class,
                        new StyleSpan(Typeface.BOLD),
                        new ForegroundColorSpan(color));
            } else if (tagName.equals("poison")) {
                // Poison, bleed and heal each have a single cached color, with no flags involved.
                if (poisonColor == -1) {
                    poisonColor = ContextCompat.getColor(context, R.color.battle_poison_color);
                }
                applySpans(builder, PoisonTag.class,
                        new StyleSpan(Typeface.BOLD),
                        new ForegroundColorSpan(poisonColor));
            } else if (tagName.equals("bleed")) {
                if (bleedColor == -1) {
                    bleedColor = ContextCompat.getColor(context, R.color.battle_bleed_color);
                }
                applySpans(builder, BleedTag.class,
                        new StyleSpan(Typeface.BOLD),
                        new ForegroundColorSpan(bleedColor));
            } else if (tagName.equals("heal")) {
                if (healColor == -1) {
                    healColor = ContextCompat.getColor(context, R.color.battle_healed);
                }
                applySpans(builder, DamageTag.class,
                        new StyleSpan(Typeface.BOLD),
                        new ForegroundColorSpan(healColor));
            } else if (tagName.equals("skill")) {
                SkillTag skillTag = (SkillTag) lastSpanOf(builder, SkillTag.class);
                // Skill, effect and reward colors are resolved on every close rather than cached.
                // All three use the battle_effect color.
                int color = ContextCompat.getColor(context, R.color.battle_effect);
                applySpans(builder, SkillTag.class,
                        new StyleSpan(Typeface.BOLD),
                        new ForegroundColorSpan(color));
            } else if (tagName.equals("effect")) {
                int color = ContextCompat.getColor(context, R.color.battle_effect);
                applySpans(builder, EffectTag.class,
                        new StyleSpan(Typeface.BOLD),
                        new ForegroundColorSpan(color));
            } else if (tagName.equals("mana")) {
                int color = ContextCompat.getColor(context, R.color.mana);
                applySpans(builder, ManaTag.class,
                        new StyleSpan(Typeface.BOLD),
                        new ForegroundColorSpan(color));
            } else if (tagName.equals("quote")) {
                // A quote only switches to a medium sans-serif typeface, with no bold or color.
                applySpans(builder, QuoteTag.class,
                        new TypefaceSpan("sans-serif-medium"));
            } else if (tagName.equals("reward")) {
                int color = ContextCompat.getColor(context, R.color.battle_effect);
                applySpans(builder, RewardTag.class,
                        new StyleSpan(Typeface.BOLD),
                        new ForegroundColorSpan(color));
            }
        }

        @Override
        public final void characters(char[] chars, int start, int length) {
            // Runs of spaces and newlines collapse to their first character. Whitespace is also
            // dropped when the previous output character, in this chunk or already in the builder,
            // is a space or newline. For example, "  a \n b" arriving at an empty builder appends
            // "a b".
            int boundary = start + length;

            StringBuilder strb = new StringBuilder();
            for (int i = start; i < boundary; i++) {
                char c = chars[i];

                // Only ' ' and '\n' are collapsed. Tabs and other whitespace pass through
                // unchanged.
                if ((c == ' ') || (c == '\n')) {
                    char lastChar;
                    if (strb.length() == 0) {
                        // An empty builder is treated as if it ended in a newline, so leading
                        // whitespace is dropped.
                        if (builder.length() == 0) {
                            lastChar = '\n';
                        } else {
                            // Checking the builder's last character lets the collapsing carry
                            // across separate characters calls and tag boundaries.
                            lastChar = builder.charAt(builder.length() - 1);
                        }
                    } else {
                        lastChar = strb.charAt(strb.length() - 1);
                    }

                    if ((lastChar != ' ') && (lastChar != '\n')) {
                        strb.append(c);
                    }
                } else {
                    strb.append(c);
                }
            }
            builder.append(strb);
        }

        /**
         * Whitespace the parser reports here is discarded and never reaches the output.
         */
        @Override
        public final void ignorableWhitespace(char[] chars, int i, int i1) {

        }

        @Override
        public final void processingInstruction(String s, String s1) {

        }

        @Override
        public final void skippedEntity(String s) {

        }

        /**
         * Marker span type that carries the damage attributes until the closing tag reads them.
         * Heal tags reuse it with both flags false.
         */
        public static class DamageTag {
            public final boolean preview;
            public final boolean block;

            public DamageTag(boolean preview, boolean block) {
                this.preview = preview;
                this.block = block;
            }
        }

        public static class CritTag {
            public final boolean preview;
            public final boolean block;

            public CritTag(boolean preview, boolean block) {
                this.preview = preview;
                this.block = block;
            }
        }

        /**
         * Empty marker types. Only their class matters, since it tells applySpans which open tag a
         * close pairs with.
         */
        public static class PoisonTag {
        }

        public static class BleedTag {
        }

        public static class SkillTag {
        }

        public static class EffectTag {
        }

        public static class ManaTag {
        }

        public static class QuoteTag {
        }

        public static class RewardTag {
        }
    }
}
