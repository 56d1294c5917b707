/*
 * Receives the result of a backpack request and routes it by the kind fixed at construction: one
 * kind carries fresh backpack content into the fragment, and every other kind carries an error
 * that is logged and reported through the hosting activity.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.dalrifen.inventory.BackpackFragment;

/**
 * Answers of backpack requests, picked by kind: 6 is a socketed rune's answer (the refreshed
 * backpack); the other kinds are failures (0 stack, 5 use, 7 socket), logged and shown by the game
 * window.
 */
public final class BackpackFragmentCallback implements PurchaseListener2 {
    public final BackpackFragment fragment;
    public final int kind;

    public BackpackFragmentCallback(BackpackFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 6) {
            // A null view means the fragment's view is gone, so the content is dropped rather than
            // bound to a destroyed layout.
            if (fragment.getView() != null) {
                fragment.setContent((ItemsProvider) value);
            }
            return;
        }
        // For every kind but 6 the value must be a Throwable, or this cast throws.
        BackpackFragment.logger.logException("Backpack request " + kind + " failed", (Throwable) value);
        FragmentActivity activity = fragment.getActivity();
        // The error screen is shown only when the hosting activity implements
        // ConnectionErrorListener; otherwise the failure is only logged.
        if (activity instanceof ConnectionErrorListener) {
            ((ConnectionErrorListener) activity).showConnectionError();
        }
    }
}
