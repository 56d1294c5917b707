/*
 * Packs a deferred UI step into a Runnable whose four untyped slots are read according to kind.
 * Kind 1 shows a blur overlay: the slots are the activity, the BlurView, the BlurTransition and
 * the timing, and the transition's view is inflated into the blur container and faded in. Kind 2
 * ends an overlay: the slots are the activity, an optional completion runnable, the transition and
 * the BlurView, and the container is cleared only if the activity still points at that transition.
 * A slot of the wrong type fails with a ClassCastException when run() executes, not when the
 * object is built.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.dalrifen.BlurTransition;
import com.dalrifen.GameActivity;

import eightbitlab.com.blurview.BlurView;

/**
 * Runs one of several deferred actions chosen by kind; the four slots hold that action's
 * arguments, cast to the types each case expects, so a caller must pass them in the order its case
 * reads them. (Kind 0 was a copy of the data transport library's own scheduling callback, kind 3
 * and the default kind copies of Play Billing's own launch of the purchase flow and its product
 * query; the stand-ins of those libraries run their own: BillingPurchaseManager and
 * PurchaseHistoryHandler call PlayBillingClient's launchBillingFlow and querySkuDetails.)
 */
public final class DeferredActionRunnable implements Runnable {

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    // selects which deferred action run() performs
    public final int kind;

    public DeferredActionRunnable(final Object first, final Object second, final Object third, final Object fourth, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object fourth = this.fourth;
        final Object third = this.third;
        final Object second = this.second;
        final Object first = this.first;
        switch (kind) {
            case 1: {
                final GameActivity gameActivity = (GameActivity)first;
                final BlurView blurView = (BlurView)second;
                final BlurTransition blurTransition = (BlurTransition)third;
                final BlurTransition.Timing timing = (BlurTransition.Timing)fourth;
                // Clearing first keeps a single overlay view inside the blur container.
                blurView.removeAllViews();
                // "layout_inflater" is the Context.LAYOUT_INFLATER_SERVICE key, so the inflater is
                // bound to the activity's context and theme; the blur view is given to createView
                // as the parent.
                final View view = blurTransition.createView((LayoutInflater)gameActivity.getSystemService("layout_inflater"), blurView);
                // The view starts fully transparent and fades to opaque after the timing's start
                // delay.
                view.setAlpha(0.0f);
                blurView.addView(view);
                // The transition is told the view is shown before the fade starts, so its own
                // setup runs while the view is still invisible.
                blurTransition.onViewShown(view);
                // Example: a start delay of 100 and an enter duration of 200 make the view fully
                // opaque 300 ms after this runs.
                view.animate().alpha(1.0f).setStartDelay(timing.getStartDelay()).setDuration(timing.getEnterDuration()).start();
                return;
            }
            case 2: {
                final GameActivity gameActivity2 = (GameActivity)first;
                final Runnable runnable = (Runnable)second;
                final BlurTransition blurTransition2 = (BlurTransition)third;
                final BlurView blurView2 = (BlurView)fourth;
                // The completion runnable is optional and runs before the overlay check, so it
                // runs even when a newer overlay has replaced this one.
                if (runnable != null) {
                    runnable.run();
                }
                // Only the overlay that started this exit is torn down; if another transition took
                // its place meanwhile, the view is left alone.
                if (gameActivity2.overlayTransition == blurTransition2) {
                    blurView2.removeAllViews();
                    // 8 is View.GONE.
                    blurView2.setVisibility(8);
                    // Clearing the field records that no overlay is active, so a later exit for
                    // this same transition finds no match and leaves the view alone.
                    gameActivity2.overlayTransition = null;
                }
                return;
            }
        }
    }
}
