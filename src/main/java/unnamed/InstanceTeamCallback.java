/*
 * Serves the team-matcher fragment as several callbacks, and caseId chooses how accept reads its
 * value. Cases 1, 6, 8 and 10 take a team summary or join response and rebuild the adapter's
 * items. Cases 2, 4, 7 and 9 take a Throwable, log it and show an error. Case 3 handles a raid
 * start result. onRefresh reloads the teams, and onTeamCreationSelected forwards the choice to the
 * parent quest fragment.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.TransitionManager;

import com.dalrifen.location.npc.generic.GenericQuestNpcFragment;
import com.dalrifen.location.npc.instance.InstanceTeamMatcherFragment;
import com.dalrifen.location.npc.quest.QuestNpcFragment;

import java.util.Collections;

public final class InstanceTeamCallback implements CreateTeamItem.Listener, SwipeRefreshLayout.OnRefreshListener, PurchaseListener2 {

    public final int caseId;
    public final InstanceTeamMatcherFragment fragment;

    public InstanceTeamCallback(final InstanceTeamMatcherFragment fragment, final int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public void accept(final Object val) {
        // Any caseId without its own branch, 0 and 5 included, is handled as a leave-team error,
        // so its value must be a Throwable.
        switch (caseId) {
            case 1: {
                final TeamSummary response = (TeamSummary) val;
                InstanceTeamMatcherFragment.logger.logInfo("Received instance entrance summary");
                fragment.swipeRefresh.setRefreshing(false);
                fragment.adapter.update(fragment.buildItems(response));
                // beginDelayedTransition records the current state, so it must come before the
                // visibility changes it is meant to animate.
                TransitionManager.beginDelayedTransition(fragment.contentFrame, null);
                fragment.loaderProgress.setVisibility(View.GONE);
                fragment.swipeRefresh.setVisibility(View.VISIBLE);
                break;
            }

            case 2: {
                final Throwable error = (Throwable) val;
                InstanceTeamMatcherFragment.logger.logError("Couldn't load instance teams summary", error);
                fragment.swipeRefresh.setRefreshing(false);
                TransitionManager.beginDelayedTransition(fragment.contentFrame, null);
                fragment.loaderProgress.setVisibility(View.GONE);
                // A failed load swaps the list for the retry form, and the refresh spinner is
                // stopped first so it doesn't keep running.
                fragment.loaderRetryForm.setVisibility(View.VISIBLE);
                fragment.swipeRefresh.setVisibility(View.GONE);
                break;
            }

            case 3: {
                final RaidStartResponse response = (RaidStartResponse) val;
                // When the raid did not start, the team list is reloaded only while the view
                // stands, and the server message is shown if present.
                if (!response.started) {
                    if (fragment.getView() != null) {
                        fragment.loadTeams();
                    }
                    if (response.message != null) {
                        fragment.showMessage(response.message);
                    }
                } else {
                    // getActivity returns null once the fragment is detached, in which case the
                    // raid start is left with no navigation.
                    final AppCompatActivity a = (AppCompatActivity) fragment.getActivity();
                    if (a != null) {
                        a.onSupportNavigateUp();
                    }
                }
                break;
            }

            case 4: {
                final Throwable error = (Throwable) val;
                InstanceTeamMatcherFragment.logger.logError("Couldn't start raid", error);
                fragment.showServerError();
                break;
            }

            case 6: {
                final TeamSummary response = (TeamSummary) val;
                fragment.adapter.update(fragment.buildItems(response));
                break;
            }

            case 7: {
                final Throwable error = (Throwable) val;
                InstanceTeamMatcherFragment.logger.logError("Couldn't remove player from the team", error);
                fragment.showServerError();
                break;
            }
            case 8: {
                final JoinTeamResponse response = (JoinTeamResponse) val;
                if (response.message != null) {
                    fragment.showMessage(response.message);
                }
                // The summary is read whether or not a message was shown, so a join response is
                // expected to always carry one.
                fragment.adapter.update(fragment.buildItems(response.summary));
                break;
            }
            case 9: {
                final Throwable error = (Throwable) val;
                InstanceTeamMatcherFragment.logger.logError("Couldn't leave team", error);
                fragment.showServerError();
                break;
            }
            case 10: {
                final TeamSummary response = (TeamSummary) val;
                fragment.adapter.update(fragment.buildItems(response));
                break;
            }
            default: {
                final Throwable error = (Throwable) val;
                InstanceTeamMatcherFragment.logger.logError("Couldn't leave team", error);
                fragment.showServerError();
                break;
            }
        }
    }

    @Override
    public void onRefresh() {
        fragment.loadTeams();
    }

    @Override
    public void onTeamCreationSelected() {
        InstanceTeamMatcherFragment.logger.logInfo("Selected team creation.");
        // The fragment must be hosted by a GenericQuestNpcFragment, or this cast throws
        // ClassCastException.
        final QuestNpcFragment questFragment = (GenericQuestNpcFragment) fragment.getParentFragment();
        // 40 is the team creation option
        questFragment.submitSelection(40, Collections.emptyList());
    }
}
