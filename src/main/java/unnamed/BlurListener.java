/*
 * Callback contract with a single method, told each time the blur overlay appears or disappears.
 */
package unnamed;

/** Hears whether the blur overlay is shown. */
public interface BlurListener {
    void onBlurStateChanged(boolean active);
}
