/*
 * Callback with two outcomes: onComplete with no value, or onFailure with a message.
 */
package unnamed;

public interface ResultCallback2 {
    void onComplete();

    void onFailure(String message);
}
