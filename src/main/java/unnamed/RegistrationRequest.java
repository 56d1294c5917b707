/*
 * JSON body sent to create a character for the signed-in account: the account token, the chosen
 * nick and the gender.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonProperty;

/** A new character for the signed-in account (sent as the JSON body of auth/register). */
public class RegistrationRequest {
    /**
     * Sent as "token_id". The nick and gender go out under their field names.
     */
    @JsonProperty("token_id")
    public final String tokenId;
    public final String nick;
    public final Gender gender;

    public RegistrationRequest(String tokenId, String nick, Gender gender) {
        this.tokenId = tokenId;
        this.nick = nick;
        this.gender = gender;
    }
}
