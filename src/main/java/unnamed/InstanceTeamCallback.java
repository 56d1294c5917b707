package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrifen.location.npc.generic.GenericQuestNpcFragment;
import com.dalrifen.location.npc.instance.InstanceTeamMatcherFragment;
import com.dalrifen.location.npc.quest.QuestNpcFragment;

import java.util.Collections;

/**
 * Single callback class whose behaviour depends on caseId: odd cases receive loaded results and
 * even cases receive errors, and onResult casts val to the type expected for that case.
 */
public final class InstanceTeamCallback implements TeamChoice.Listener, ResultListener, PurchaseListener2 {

    public final int caseId;
    public final InstanceTeamMatcherFragment fragment;

    public InstanceTeamCallback(final InstanceTeamMatcherFragment fragment, final int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public void onResult(final Object val) {
        switch (caseId) {
            case 1: {
                final InstanceTeamsSummary response = (InstanceTeamsSummary) val;
                InstanceTeamMatcherFragment.logger.info("Received instance entrance summary");
                // Stops the pull-to-refresh spinner before swapping in the new items and showing
                // the list.
                fragment.swipeRefresh.setRefreshing(false);
                fragment.adapter.update(fragment.buildItems(response));
                TransitionHelper.beginDelayedTransition(fragment.contentFrame, null);
                fragment.swipeRefresh.setVisibility(View.VISIBLE);
                break;
            }

            case 2: {
                final Throwable error = (Throwable) val;
                InstanceTeamMatcherFragment.logger.error("Couldn't load instance teams summary", error);
                fragment.swipeRefresh.setRefreshing(false);
                TransitionHelper.beginDelayedTransition(fragment.contentFrame, null);
                // On load failure the progress indicator and list are hidden and the retry form is
                // shown.
                fragment.loaderProgress.setVisibility(View.GONE);
                fragment.loaderRetryForm.setVisibility(View.VISIBLE);
                fragment.swipeRefresh.setVisibility(View.GONE);
                break;
            }

            case 3: {
                final RaidStartResult response = (RaidStartResult) val;
                // When the raid did not start, the team list is reloaded only while fragment.G is
                // set, and the server message is shown if present.
                if (!response.started) {
                    if (fragment.G != null) {
                        fragment.loadTeams();
                    }
                    if (response.message != null) {
                        fragment.showMessage(response.message);
                    }
                } else {
                    // A() may return null if the fragment is detached, so the activity is checked
                    // first.
                    final AppCompatActivity a = (AppCompatActivity) fragment.A();
                    if (a != null) {
                        a.P();
                    }
                }
                break;
            }

            case 4: {
                final Throwable error = (Throwable) val;
                InstanceTeamMatcherFragment.logger.error("Couldn't start raid", error);
                fragment.showError();
                break;
            }

            case 6: {
                final InstanceTeamsSummary response = (InstanceTeamsSummary) val;
                fragment.adapter.update(fragment.buildItems(response));
                break;
            }

            case 7: {
                final Throwable error = (Throwable) val;
                InstanceTeamMatcherFragment.logger.error("Couldn't remove player from the team", error);
                fragment.showError();
                break;
            }
            case 8: {
                final TeamUpdateResult response = (TeamUpdateResult) val;
                if (response.message != null) {
                    fragment.showMessage(response.message);
                }
                fragment.adapter.update(fragment.buildItems(response.summary));
                break;
            }
            case 9: {
                final Throwable error = (Throwable) val;
                InstanceTeamMatcherFragment.logger.error("Couldn't leave team", error);
                fragment.showError();
                break;
            }
            case 10: {
                final InstanceTeamsSummary response = (InstanceTeamsSummary) val;
                fragment.adapter.update(fragment.buildItems(response));
                break;
            }
            // Every other caseId is treated as an error and cast to Throwable.
            default: {
                final Throwable error = (Throwable) val;
                InstanceTeamMatcherFragment.logger.error("Couldn't leave team", error);
                fragment.showError();
                break;
            }
        }
    }

    @Override
    public void onCancel() {
        fragment.loadTeams();
    }

    @Override
    public void onTeamCreationSelected() {
        InstanceTeamMatcherFragment.logger.info("Selected team creation.");
        // Assumes fragment.u is a GenericQuestNpcFragment; any other type throws
        // ClassCastException.
        final QuestNpcFragment questFragment = (GenericQuestNpcFragment) fragment.u;
        // 40 is the team creation option
        questFragment.submitSelection(40, Collections.emptyList());
    }
}
