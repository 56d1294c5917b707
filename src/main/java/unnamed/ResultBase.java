/*
 * Exception for sign-in failures carrying the error code; subclasses add what the sign-in screens
 * start next.
 */
package unnamed;

/**
 * Sign-in error with its error code, the base of the errors that carry what the sign-in screens
 * must start next.
 */
public class ResultBase extends Exception {
    public final int errorCode;

    public ResultBase(int errorCode) {
        this.errorCode = errorCode;
    }
}
