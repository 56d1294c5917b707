/*
 * Several ladder callbacks in one class, told apart by kind. accept resets the loading UI; kind 1
 * then turns a DescribedEntries answer into list rows and shows them, while any other kind treats
 * the value as a Throwable and shows the retry form. onRefresh reloads, and onPlayerClick defers
 * the entry to DispatchRunnable.
 */
package unnamed;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.TransitionManager;

import com.dalrifen.location.npc.trials.ladder.TrialsLadderAdapter;
import com.dalrifen.location.npc.trials.ladder.TrialsLadderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The trials ladder's answers and rows: kind 0 is the pull to refresh, 1 the ladder (its
 * description, then a row per result), 2 a failed load (the retry form); a row's player opens the
 * player's details.
 */
public final class LadderCallback implements PurchaseListener2, SwipeRefreshLayout.OnRefreshListener,
        TrialsLadderAdapter.EntryClickListener {
    public final TrialsLadderFragment fragment;
    public final int kind;

    public LadderCallback(TrialsLadderFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // Stopped first on both branches, so the refresh spinner never keeps spinning after an
        // answer arrives.
        fragment.contentScroller.setRefreshing(false);
        // Begun before any visibility change, so the transition records the old state and animates
        // the swap; a null transition means the default one.
        TransitionManager.beginDelayedTransition(fragment.contentFrame, null);
        fragment.loaderProgress.setVisibility(View.GONE);
        if (kind == 1) {
            DescribedEntries ladder = (DescribedEntries) value;
            List<ListItem> items = new ArrayList<>();
            // A missing description only drops the summary row; the result rows follow in entry
            // order, and an empty ladder still shows the content.
            if (ladder.description != null) {
                items.add(new TrialsLadderSummaryItem(ladder.description));
            }
            if (ladder.entries != null) {
                for (Object entry : ladder.entries) {
                    // Each row gets its own kind 3 callback, which serves only as its
                    // EntryClickListener.
                    items.add(new TrialsLadderAdapter((PlayerResult) entry, new LadderCallback(fragment, 3)));
                }
            }
            fragment.adapter.update(items);
            fragment.loaderRetryForm.setVisibility(View.GONE);
            fragment.contentScroller.setVisibility(View.VISIBLE);
        } else {
            // Every kind except 1 lands here, so value must be a Throwable or the cast fails.
            TrialsLadderFragment.LOG.logError("Couldn't load the trials ladder", (Throwable) value);
            fragment.loaderRetryForm.setVisibility(View.VISIBLE);
            fragment.contentScroller.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        fragment.loadLadder();
    }

    @Override
    public void onPlayerClick(View clickedView, PlayerSummary entry) {
        // Posted on the clicked view with a 170 ms delay rather than run at once; DispatchRunnable
        // kind 9 receives the fragment and the entry.
        clickedView.postDelayed(new DispatchRunnable(9, fragment, entry), 170);
    }
}
