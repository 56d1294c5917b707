/*
 * Routes two kinds of events from the battle history screen back to its fragment: clicks on a
 * battle in the list, which go to the hosting activity, and asynchronous load results, which go
 * through accept. The kind given at construction decides how accept reads its argument: 0 treats
 * it as the loaded list of battles, and any other value treats it as the failure. Both branches
 * hide the progress view and reveal either the list or the error view under a delayed transition.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.TransitionManager;

import com.dalrifen.battle.ResourceIds;
import com.dalrifen.battle.history.BattleHistoryAdapter;
import com.dalrifen.battle.history.BattleHistoryFragment;

import java.util.List;

public final class BattleHistoryCallback implements PurchaseListener2, BattleHistoryAdapter.OnBattleClickListener {
    public final BattleHistoryFragment fragment;

    public final int kind;

    public BattleHistoryCallback(BattleHistoryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onBattleSelected(long battleId) {
        // getActivity is null once the fragment is detached, so a late click is dropped; otherwise
        // the activity must implement ShowDetailsListener or the cast throws.
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            ((ShowDetailsListener) activity).showBattleDetails(battleId);
        }
    }

    @Override
    public final void accept(Object result) {
        int kind = this.kind;
        BattleHistoryFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                // Battles history list loaded: show the list
                List battles = (List) result;
                BattleHistoryFragment.LOG.logDebug("Received battles history list");
                View view = fragment.getView();
                // A result can arrive after the fragment's view is gone, and the null check then
                // skips all UI work.
                if (view != null) {
                    TransitionManager.beginDelayedTransition((ViewGroup) view.findViewById(ResourceIds.ViewIds.content), null);
                    fragment.progressView.setVisibility(View.GONE);
                    fragment.historyList.setVisibility(View.VISIBLE);
                    // Posting hands the battles over in a later message on the view's thread,
                    // after the visibility changes above.
                    view.post(new DispatchRunnable(7, fragment, battles));
                }
                return;
            }
            default: {
                // Loading failed: show the error view
                Throwable exception = (Throwable) result;
                BattleHistoryFragment.LOG.logError("Couldn't load battle history list", exception);
                View view = fragment.getView();
                if (view != null) {
                    TransitionManager.beginDelayedTransition((ViewGroup) view.findViewById(ResourceIds.ViewIds.content), null);
                    fragment.progressView.setVisibility(View.GONE);
                    fragment.errorView.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }
}
