/*
 * Posted as the end action of a fade. It only makes the chosen error text and action row visible
 * and never hides the other pair.
 */
package unnamed;

import android.view.View;

import com.dalrifen.trade.TradeFragment;

/**
 * End of a trade shimmer's fade after a failed load: kind 5 shows the review's load error and its
 * actions, kind 6 the selection's.
 */
public final class TradeFragmentRunnable implements Runnable {
    public final TradeFragment fragment;
    public final int kind;

    public TradeFragmentRunnable(TradeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only 5 selects the review views; 6 and every other kind show the selection's.
        if (kind == 5) {
            fragment.reviewLoadError.setVisibility(View.VISIBLE);
            fragment.reviewActions.setVisibility(View.VISIBLE);
        } else {
            fragment.selectionLoadError.setVisibility(View.VISIBLE);
            fragment.selectionActions.setVisibility(View.VISIBLE);
        }
    }
}
