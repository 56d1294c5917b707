/*
 * Server answer to a character removal: success, whether the session was rejected, and the account
 * state afterwards.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** The game server's answer to a character removal, with the account state after it. */
public class RemovalResponse implements Serializable {
    public boolean success;
    public boolean unauthorized;

    @JsonProperty("account_info")
    public AccountInfo state;
}
