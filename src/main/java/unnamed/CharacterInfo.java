/*
 * Jackson-mapped account character with id, nick, level, location and icon URL (JSON key
 * icon_url), serializable for passing around.
 */
package unnamed;

import android.content.Context;

import com.dalrifen.R;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** One character of the account, as the account screen lists it. */
public class CharacterInfo implements Serializable {
    public int id;
    public String nick;
    public int level;
    public String location;

    @JsonProperty("icon_url")
    public String iconUrl;

    /** The nick with the character's level, as a row of the character list shows it. */
    public String displayName(Context context) {
        // The wording and the order of nick and level come from the string resource, so
        // localizations can arrange them differently.
        return context.getString(R.string.character_display_name, nick, level);
    }
}
