/*
 * Signals a recoverable sign-in error that carries the email, provider id and credential given at
 * construction, with a fixed message and an errorCode that is always 13.
 */
package unnamed;

import com.google.firebase.auth.AuthCredential;

public final class RecoverableAuthException extends Exception {
    public final AuthCredential credential;
    public final String email;
    public final int errorCode;
    public final String providerId;

    public RecoverableAuthException(String email, String providerId, AuthCredential credential) {
        super("Recoverable error.");
        this.errorCode = 13;
        this.email = email;
        this.providerId = providerId;
        this.credential = credential;
    }
}
