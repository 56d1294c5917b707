package unnamed;

import android.view.View;

import com.dalrifen.location.npc.instance.InstanceTeamMatcherFragment;
import com.dalrifen.location.npc.quest.journal.QuestJournalFragment;
import com.dalrifen.location.npc.trials.TrialsTeamMatcherFragment;

/** The retry button of a screen whose load failed: 6 the instance teams, 10 the quest journal, 11 the trials teams. */
public final class RetryClickListener implements View.OnClickListener {
    public final Object fragment;
    public final int kind;

    public RetryClickListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6:
                ((InstanceTeamMatcherFragment) fragment).loadTeams();
                return;
            case 10:
                ((QuestJournalFragment) fragment).loadJournal();
                return;
            default:
                ((TrialsTeamMatcherFragment) fragment).loadSummary();
        }
    }
}
