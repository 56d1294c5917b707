/*
 * Retry button of a team matcher whose load failed. It reloads the instance teams when the kind is
 * 6, and the trials summary for any other kind.
 */
package unnamed;

import android.view.View;

import com.dalrifen.location.npc.instance.InstanceTeamMatcherFragment;
import com.dalrifen.location.npc.trials.TrialsTeamMatcherFragment;

/** The retry button of a team matcher whose load failed: 6 the instance teams, 11 the trials teams. */
public final class RetryClickListener implements View.OnClickListener {
    public final Object fragment;
    public final int kind;

    public RetryClickListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The fragment must match the kind; a mismatch fails the cast at click time.
        if (kind == 6) {
            ((InstanceTeamMatcherFragment) fragment).loadTeams();
        } else {
            ((TrialsTeamMatcherFragment) fragment).loadSummary();
        }
    }
}
