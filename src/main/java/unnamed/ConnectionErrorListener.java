/*
 * One-method callback that the window implements so callers can report an unreachable server.
 */
package unnamed;

/** The game window's message that the server could not be reached. */
public interface ConnectionErrorListener {
    void showConnectionError();
}
