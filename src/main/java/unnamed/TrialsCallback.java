/*
 * One class stands in for several callbacks of the team matcher fragment, and the kind chosen at
 * construction decides what accept does. onRefresh and onTeamCreationSelected ignore the kind.
 * Successful answers rebuild the adapter's rows through fragment.buildItems, while failures log
 * and show an error. All branches act directly on the fragment's views, so they must run on the
 * main thread while the fragment exists.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.TransitionManager;

import com.dalrifen.location.npc.quest.QuestNpcFragment;
import com.dalrifen.location.npc.trials.TrialsTeamMatcherFragment;

import java.util.Collections;

/**
 * The trials team matcher's answers, by kind: 1 the teams summary, 3 after a kick, 5 the trials
 * start, 7 a join, 9 after leaving; the even kinds are their failures. Kind 0 is the pull to
 * refresh, kind 11 the team creation row.
 */
public final class TrialsCallback implements PurchaseListener2, SwipeRefreshLayout.OnRefreshListener,
        CreateTeamItem.Listener {
    public final TrialsTeamMatcherFragment fragment;
    public final int kind;

    public TrialsCallback(TrialsTeamMatcherFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        Logger2 log = TrialsTeamMatcherFragment.LOG;
        switch (kind) {
            case 1:
                log.logInfo("Received trials entrance summary");
                // The spinner stops before the rows change, so a pull to refresh ends whether the
                // load succeeded or failed; case 2 does the same.
                fragment.scroller.setRefreshing(false);
                fragment.adapter.update(fragment.buildItems((TeamSummary) value));
                // Captures the frame after the rows are updated, so the scroller appearing next is
                // animated inside contentFrame.
                TransitionManager.beginDelayedTransition(fragment.contentFrame, null);
                fragment.scroller.setVisibility(View.VISIBLE);
                return;
            case 2:
                log.logError("Couldn't load trials teams summary", (Throwable) value);
                fragment.scroller.setRefreshing(false);
                TransitionManager.beginDelayedTransition(fragment.contentFrame, null);
                // The failed load hides the loader and puts the retry form in the list's place,
                // all within one transition.
                fragment.loaderProgress.setVisibility(View.GONE);
                fragment.retryForm.setVisibility(View.VISIBLE);
                fragment.scroller.setVisibility(View.GONE);
                return;
            case 3:
            // A kick and a leave both answer with the new summary, which is shown without a
            // transition or spinner handling.
            case 9:
                fragment.adapter.update(fragment.buildItems((TeamSummary) value));
                return;
            case 5: {
                RaidStartResponse response = (RaidStartResponse) value;
                // A started run leaves the matcher by navigating up. getActivity is null once the
                // fragment is detached, and then nothing happens.
                if (response.started) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        ((AppCompatActivity) activity).onSupportNavigateUp();
                    }
                    return;
                }
                // When the run has not started, the teams are reloaded only while the fragment
                // still has its view; any server message is shown afterwards.
                if (fragment.getView() != null) {
                    fragment.loadSummary();
                }
                if (response.message != null) {
                    fragment.showMessage(response.message);
                }
                return;
            }
            case 7: {
                // The summary is rebuilt whether or not a message came with the join answer.
                JoinTeamResponse response = (JoinTeamResponse) value;
                if (response.message != null) {
                    fragment.showMessage(response.message);
                }
                fragment.adapter.update(fragment.buildItems(response.summary));
                return;
            }
            // Kinds 4, 6, 8 and 10 (the failures of kick, start, join and leave) share one log
            // line and one error display; value must be a Throwable.
            default:
                log.logError("Trials team request failed", (Throwable) value);
                fragment.showServerError();
        }
    }

    @Override
    public void onRefresh() {
        // Every kind reloads the summary the same way when pulled.
        fragment.loadSummary();
    }

    @Override
    public void onTeamCreationSelected() {
        TrialsTeamMatcherFragment.LOG.logInfo("Selected team creation.");
        // The matcher is a quest NPC's nested screen; the quest's option 40 makes the team.
        ((QuestNpcFragment) fragment.getParentFragment()).submitSelection(40, Collections.emptyList());
    }
}
