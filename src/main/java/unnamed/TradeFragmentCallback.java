/*
 * One callback class serves many TradeFragment results, with type choosing the branch. accept
 * casts its argument to the result or Throwable that branch expects, so a type paired with the
 * wrong payload fails with ClassCastException. Error branches log and usually close the host.
 * Success branches touch views only after getView() returns non-null. onItemsChanged forwards the
 * selected list from an items-changed pair to the fragment's selection count.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.dalrifen.trade.BackpackItem;
import com.dalrifen.trade.TradeFragment;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public final class TradeFragmentCallback implements PurchaseListener2, SelectableItemsAdapter.Listener {
    public final int type;
    public final TradeFragment fragment;

    public TradeFragmentCallback(TradeFragment tradeFragment, int i) {
        this.type = i;
        this.fragment = tradeFragment;
    }

    @Override
    public final void onItemsChanged(Pair<BackpackItem, List<BackpackItem>> change) {
        // Only the second element, the item list, is used. The first BackpackItem is ignored.
        fragment.showSelectionCount(change.second);
    }

    @Override
    public final void accept(Object result) {
        // The default label sits between cases 3 and 6 but still catches 4, 5 and every value not
        // listed, because placement inside a switch does not affect matching.
        switch (type) {
            case 0:
                // Types 0, 6 and 8 share this handler, which shows a received trade summary.
                TradeFragment.showTradeSummary(fragment, (TradeSummary) result);
                return;
            case 1:
                Throwable summaryError = (Throwable) result;
                TradeFragment.LOG.logException("Could not receive Trade Summary", summaryError);
                // getView() is checked before touching views, so a result that arrives after the view is
                // gone only logs the error.
                if (fragment.getView() != null) {
                    fragment.summaryLoader.setVisibility(View.GONE);
                    fragment.loaderRetryForm.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 2:
                SelectionResponse selectionResponse = (SelectionResponse) result;
                View view = fragment.getView();
                if (view != null) {
                    // On success the new trade state is shown.
                    if (selectionResponse.success) {
                        fragment.showTradeState(view, selectionResponse.state);
                        return;
                    } else {
                        // A Snackbar duration of 0 is Snackbar.LENGTH_LONG. The returned items are
                        // shown again in either case, so the player can reselect.
                        if (selectionResponse.message != null) {
                            Snackbar.make(fragment.requireActivity().getWindow().getDecorView().findViewById(android.R.id.content), selectionResponse.message, 0).show();
                        }
                        fragment.showSelectableItems(selectionResponse.items);
                        return;
                    }
                }
                return;
            case 3:
                Throwable selectionError = (Throwable) result;
                TradeFragment.LOG.logError("Couldn't submit selection", selectionError);
                fragment.closeHost();
                return;
            default:
                Throwable invitationError = (Throwable) result;
                // The partner field is reset only when the view exists, but the host is closed
                // either way.
                if (fragment.getView() != null) {
                    fragment.partnerFilter.setEnabled(true);
                    fragment.partnerFilter.setText("");
                }
                fragment.closeHost();
                return;
            case 6:
                TradeFragment.showTradeSummary(fragment, (TradeSummary) result);
                return;
            case 7:
                Throwable cancelError = (Throwable) result;
                TradeFragment.LOG.logException("Couldn't cancel Trade", cancelError);
                fragment.closeHost();
                return;
            case 8:
                TradeFragment.showTradeSummary(fragment, (TradeSummary) result);
                return;
            case 9:
                Throwable acceptError = (Throwable) result;
                TradeFragment.LOG.logException("Couldn't accept trade invitation", acceptError);
                fragment.closeHost();
                return;
            case 10:
                // Shows the loaded tradable items without checking the view.
                fragment.showSelectableItems((TradableItems) result);
                return;
            case 11:
                Throwable itemsError = (Throwable) result;
                TradeFragment.LOG.logException("Couldn't load tradable items", itemsError);
                if (fragment.getView() != null) {
                    // Fades the item shimmer out over 350 ms and runs TradeFragmentRunnable 6 when
                    // the fade ends.
                    fragment.selectionShimmer.animate()
                            .alpha(0.0f)
                            .setDuration(350)
                            .withEndAction(new TradeFragmentRunnable(fragment, 6))
                            .start();
                    return;
                }
                return;
            case 12:
                TradeReview loadedReview = (TradeReview) result;
                View summaryView = fragment.getView();
                // An outdated review is dropped and the summary reloaded. A current review is
                // stored and shown without checking the view.
                if (loadedReview.outdated) {
                    fragment.review = null;
                    if (summaryView != null) {
                        fragment.loadSummary(summaryView);
                        return;
                    }
                    return;
                }
                fragment.review = loadedReview;
                fragment.showReview(loadedReview);
                return;
            case 13:
                Throwable reviewError = (Throwable) result;
                TradeFragment.LOG.logException("Couldn't load trade review", reviewError);
                if (fragment.getView() != null) {
                    // Same 350 ms fade as type 11, applied to the review shimmer and ending with
                    // TradeFragmentRunnable 5.
                    fragment.reviewShimmer.animate()
                            .alpha(0.0f)
                            .setDuration(350)
                            .withEndAction(new TradeFragmentRunnable(fragment, 5))
                            .start();
                    return;
                }
                return;
            case 14:
                final ConfirmResponse confirmResponse = (ConfirmResponse) result;
                final ViewGroup parent = (ViewGroup) fragment.getView();
                if (parent != null) {
                    // Outdated takes precedence over confirmed, and confirmed over completed. If
                    // none of the three is set, nothing happens.
                    if (confirmResponse.outdated) {
                        fragment.loadSummary(parent);
                        return;
                    } else if (confirmResponse.confirmed) {
                        // Relies on fragment.review being non-null, as a current type-12 result
                        // leaves it.
                        fragment.review.setConfirmed(true);
                        fragment.showReview(fragment.review);
                        return;
                    } else if (confirmResponse.completed) {
                        TradeFragment.LOG.logDebug("Trade completed");
                        // The Fade transition animates the swap from the review layout to the
                        // completed layout.
                        TransitionManager.beginDelayedTransition(parent, new Fade());
                        fragment.reviewLayout.setVisibility(View.GONE);
                        fragment.completedLayout.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 15:
                Throwable confirmError = (Throwable) result;
                TradeFragment.LOG.logDebug("Couldn't confirm trade");
                fragment.closeHost();
                return;
            case 16:
                final InviteResponse invitationResponse = (InviteResponse) result;
                TradeFragment.LOG.logDebug("Received Trade Invitation response");
                final View mView = fragment.getView();
                if (mView != null) {
                    if (invitationResponse.success) {
                        fragment.showTradeState(mView, invitationResponse.summary);
                        return;
                    }

                    // On failure the partner field is disabled and faded out over 350 ms. The
                    // error fades in after a 550 ms delay, so it runs from 550 to 900 ms and never
                    // overlaps the first fade, which ends at 350 ms.
                    fragment.partnerFilter.setEnabled(false);
                    fragment.partnerFilterLayout.animate().alpha(0).setStartDelay(0).setDuration(350).start();

                    fragment.partnerErrorText.setText(invitationResponse.errorMessage);
                    // Alpha is zeroed before the layout becomes visible, so it does not flash at
                    // full opacity before the fade-in starts.
                    fragment.partnerErrorLayout.setAlpha(0);
                    fragment.partnerErrorLayout.setVisibility(View.VISIBLE);
                    fragment.partnerErrorLayout.animate().alpha(1).setStartDelay(550).setDuration(350).start();
                    return;
                }
                return;
        }
    }
}
