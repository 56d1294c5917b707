/*
 * A single callback, run once a showcase goes away.
 */
package unnamed;

/** Hears that a showcase was dismissed. */
public interface ShowcaseListener {
    void onDismissed();
}
