/*
 * Holds the server's answer to a login as Jackson binds it: each setter maps one snake_case JSON
 * key onto the public field of the same meaning. On success the session token and cookie are
 * filled in, with account and player info as nested objects. On failure success is false, and
 * reason plus an optional error code explain why.
 */
package com.dalrifen.account;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.dalrifen.character.PlayerInfo;

import java.io.Serializable;

import unnamed.AccountInfo;

// {"success": true, "session_token": "...", "cookie": "..."}

// failed login:
// '{"success": false,  "error":null, "reason": "..." }'
@SuppressWarnings("CanBeFinal")
public class LoginResponse implements Serializable {
    /**
     * Jackson fills error from the JSON string by constant name; the failed-login example above
     * shows it can also be null.
     */
    public enum LoginError {
        INVALID_TOKEN,
        ACCOUNT_DISABLED
    }

    public String reason;

    public boolean success;
    public LoginError error;
    public String sessionToken;
    public String cookie;
    public AccountInfo accountInfo;
    public PlayerInfo playerInfo;

    public LoginResponse() {

    }

    @JsonSetter("success")
    public void setSuccess(boolean success) {
        this.success = success;
    }

    @JsonSetter("error")
    public void setError(LoginError error) {
        this.error = error;
    }

    @JsonSetter("session_token")
    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    @JsonSetter("player_info")
    public void setPlayerInfo(PlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
    }

    @JsonSetter("cookie")
    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    @JsonSetter("account_info")
    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    @JsonSetter("reason")
    public void setReason(String reason) {
        this.reason = reason;
    }
}
