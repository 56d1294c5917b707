/*
 * JSON body of a rename request, which carries only the new nick.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonProperty;

/** The rename form's body: the new nick. */
public class RenameRequest {
    @JsonProperty("nick")
    public final String nick;

    public RenameRequest(String nick) {
        this.nick = nick;
    }
}
