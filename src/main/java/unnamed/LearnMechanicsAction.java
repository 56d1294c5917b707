/*
 * Reacts to a showcase being dismissed by posting a PendingAction with fragment and 10 on the
 * fragment's basicHitButton. It runs 270 ms later on the UI thread, and both switch branches do
 * the same thing.
 */
package unnamed;

import com.dalrifen.battle.education.LearnMechanicsFragment;

public final class LearnMechanicsAction implements ShowcaseListener {

    public final int caseId;
    public final LearnMechanicsFragment fragment;

    public LearnMechanicsAction(final LearnMechanicsFragment fragment, final int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed() {
        switch (caseId) {
            case 0: {
                fragment.basicHitButton.postDelayed(
                    new PendingAction(fragment, 10),
                    270L
                );
                break;
            }
            default: {
                fragment.basicHitButton.postDelayed(
                    new PendingAction(fragment, 10),
                    270L
                );
                break;
            }
        }
    }
}
