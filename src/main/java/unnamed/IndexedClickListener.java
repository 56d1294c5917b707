/*
 * Click listener that switches on kind: 0 casts target to CharacterAdapter and calls its
 * backListener, and every other kind casts target to SignInActivity and restarts sign-in, so
 * target's class must match the kind or onClick throws ClassCastException.
 */
package unnamed;

import android.view.View;

import com.dalrifen.account.CharacterAdapter;
import com.dalrifen.account.SignInActivity;

/** The start screens' plain click actions; kind 0: the empty character slot goes back to the registration form; 1: sign-in again. */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public IndexedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ((CharacterAdapter) target).backListener.onBackRequested();
        } else {
            ((SignInActivity) target).startSignIn();
        }
    }
}
