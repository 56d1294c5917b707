/*
 * A serializable holder filled from the server's JSON. characters starts as an empty list, so a
 * reply without that key leaves it empty, and the two other fields map from snake-case keys.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The account as the game server reports it ("account_info"): its characters, how many it may
 * hold, and whether its terms are accepted. The account screen draws itself from it.
 */
public class AccountInfo implements Serializable {
    public List<CharacterInfo> characters = new ArrayList<>();

    @JsonProperty("max_characters")
    public int maxCharacters;

    @JsonProperty("tos_accepted")
    public boolean tosAccepted;
}
