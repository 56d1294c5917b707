/*
 * A serializable summary holding the player fields that other screens show. It offers a
 * field-by-field comparison and builds the displayed name. That name is a row of badge marker
 * texts, each covered by its badge span, followed by the name in bold.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.dalrifen.widget.ArenaKillerBadge;
import com.dalrifen.widget.ChampionBadge;
import com.dalrifen.widget.MusicianBadge;
import com.dalrifen.widget.PremiumBadge;

import java.io.Serializable;

/**
 * A player as other screens show it: chat authors and mentions, friends, trade partners, team
 * members.
 */
public class PlayerSummary implements Serializable {
    public int playerId;
    public String name;
    public int level;
    public Gender gender;
    public CharacterJob job;
    public String iconUrl;
    public boolean premium;
    public boolean champion;
    public boolean musician;
    public boolean killer;

    /**
     * Leaves every field at its default, for code that fills the fields afterwards.
     */
    public PlayerSummary() {
    }

    public PlayerSummary(int playerId, String name, int level, Gender gender, CharacterJob job, String iconUrl,
                         boolean premium, boolean champion, boolean musician, boolean killer) {
        this.playerId = playerId;
        this.name = name;
        this.level = level;
        this.gender = gender;
        this.job = job;
        this.iconUrl = iconUrl;
        this.premium = premium;
        this.champion = champion;
        this.musician = musician;
        this.killer = killer;
    }

    /** Whether the other summary holds the same player with the same details. */
    public boolean sameAs(PlayerSummary other) {
        // The other summary must not be null. Names and icon URLs are compared with
        // Objects.equals, so two nulls match, and the enums are compared by identity.
        return playerId == other.playerId && level == other.level && gender == other.gender && job == other.job
                && premium == other.premium && champion == other.champion && musician == other.musician
                && killer == other.killer && java.util.Objects.equals(name, other.name)
                && java.util.Objects.equals(iconUrl, other.iconUrl);
    }

    /**
     * The bold name after the player's badges, in the order the chat shows an author: musician,
     * killer or else champion, premium.
     */
    public SpannableStringBuilder formatName(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (musician) {
            badge(builder, "♫", new MusicianBadge(context));
        }
        // A killer badge takes the place of the champion badge; the musician and premium badges
        // stand on their own.
        if (killer) {
            badge(builder, "✕", new ArenaKillerBadge(context));
        } else if (champion) {
            badge(builder, "^", new ChampionBadge(context));
        }
        if (premium) {
            badge(builder, "[+]", new PremiumBadge(context));
        }
        // Example: a musician with premium named Ann gives "♫[+]Ann", with the musician span on
        // the first character, the premium span on "[+]" and bold only on "Ann".
        int start = builder.length();
        builder.append(name);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text added later at either edge out of the bold span.
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private static void badge(SpannableStringBuilder builder, String text, Object span) {
        int start = builder.length();
        builder.append(text);
        // Each badge span covers exactly its own marker text, so every badge stays tied to its own
        // characters.
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
