/*
 * A Runnable that holds the tutorial fragment and, when someone calls run, makes it refresh its
 * basic hit button; nothing happens before that call.
 */
package unnamed;

import com.dalrifen.battle.education.LearnMechanicsFragment;

/** The tutorial's step once a showcase is gone (kind 10): the basic hit may be pressed again. */
public final class PendingAction implements Runnable {
    public final LearnMechanicsFragment fragment;
    public final int kind;

    public PendingAction(LearnMechanicsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.refreshBasicHitButton();
    }
}
