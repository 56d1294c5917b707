/*
 * Adapts one StashFragment to its item-action and purchase callbacks, with kind choosing which
 * handler body runs. Item actions log and then call transferItem with a direction flag. Accepted
 * values are cast according to kind into an operation result, a summary, or a Throwable that is
 * logged and then shown as a connection error or a retry form. The casts are unchecked, so wiring
 * a listener to a stream of the wrong type throws ClassCastException.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.TransitionManager;

import com.dalrifen.stash.StashFragment;
import com.dalrifen.stash.StashItemsAdapter;

/**
 * Shared callback for {@link StashFragment}; {@code kind} selects which stash event is handled.
 */
public final class StashFragmentListener implements PurchaseListener2, StashItemsAdapter.ItemActionListener
{
    /**
     * Selects the behaviour. In onItemAction, 6 moves the item to the backpack and any other value
     * moves it to the stash. In accept, 0, 2 and 8 apply an operation result, 1, 3 and 5 report
     * failures, 4 delivers the summary, and any other value reports a failed item transfer.
     */
    public final int kind;
    public final StashFragment fragment;

    public StashFragmentListener(StashFragment fragment, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onItemAction(GroundItem item)
    {
        // Kind 6 passes false to transferItem with the backpack message; every other kind passes
        // true with the stash message.
        switch (kind) {
            case 6:
                StashFragment fragment = this.fragment;
                Logger2 logger = StashFragment.LOGGER;
                fragment.getClass();
                StashFragment.LOGGER.logTagged(item.id, "transferring {} item to backpack");
                fragment.transferItem(item.id, false);
                return;

            default:
                StashFragment fragment1 = this.fragment;
                Logger2 logger1 = StashFragment.LOGGER;
                fragment1.getClass();
                StashFragment.LOGGER.logTagged(item.id, "transferring {} item to stash");
                fragment1.transferItem(item.id, true);
                return;
        }
    }

    @Override
    public final void accept(Object value)
    {
        switch (kind)
        {
            case 0:
            case 8:
                // Both kinds hand the result to the fragment's static applyOperationResult; kind 2
                // does the same below.
                StashFragment.applyOperationResult(fragment, (StashOperationResult)value);
                return;

            case 3:
                StashFragment fragment1 = this.fragment;
                Throwable throwable = (Throwable)value;
                Logger2 logger = StashFragment.LOGGER;
                fragment1.getClass();
                StashFragment.LOGGER.logException("Couldn't withdraw money", throwable);
                FragmentActivity fragmentactivity = fragment1.getActivity();

                // getActivity() is null while the fragment is detached, and then the error is only
                // logged. The cast throws ClassCastException if the host activity is not an
                // ConnectionErrorListener.
                if (fragmentactivity != null)
                {
                    ((ConnectionErrorListener)fragmentactivity).showConnectionError();
                }

                return;

            case 1:
                StashFragment fragment2 = this.fragment;
                Throwable throwable1 = (Throwable)value;
                Logger2 logger1 = StashFragment.LOGGER;
                fragment2.getClass();
                // Same handling as kind 3, with the stash-money message.
                StashFragment.LOGGER.logException("Couldn't stash money", throwable1);
                FragmentActivity fragmentactivity1 = fragment2.getActivity();

                if (fragmentactivity1 != null)
                {
                    ((ConnectionErrorListener)fragmentactivity1).showConnectionError();
                }

                return;

            case 2:
                StashFragment.applyOperationResult(fragment, (StashOperationResult)value);
                return;

            case 5:
                StashFragment fragment3 = this.fragment;
                Throwable throwable2 = (Throwable)value;
                Logger2 logger2 = StashFragment.LOGGER;
                fragment3.getClass();
                StashFragment.LOGGER.logException("Couldn't load stash content", throwable2);

                // getView() is null when the fragment has no view, so the retry form is shown only
                // while a view exists.
                if (fragment3.getView() != null)
                {
                    // Visibility 8 is GONE and 0 is VISIBLE: the loader is removed and the retry
                    // form shown, animated by the delayed transition on contentLayout.
                    TransitionManager.beginDelayedTransition(fragment3.contentLayout, null);
                    fragment3.loaderView.setVisibility(8);
                    fragment3.retryForm.setVisibility(0);
                }

                return;

            // Although listed before case 4, this branch catches only values that have no case of
            // their own; kind 4 still reaches its case.
            default:
                StashFragment fragment4 = this.fragment;
                Throwable throwable3 = (Throwable)value;
                Logger2 logger3 = StashFragment.LOGGER;
                fragment4.getClass();
                // Item transfer failures take the same logging and connection-error path as kinds
                // 1 and 3.
                StashFragment.LOGGER.logException("Couldn't transfer item", throwable3);
                FragmentActivity fragmentactivity2 = fragment4.getActivity();

                if (fragmentactivity2 != null)
                {
                    ((ConnectionErrorListener)fragmentactivity2).showConnectionError();
                }

                return;

            case 4:
                StashFragment fragment5 = this.fragment;
                StashSummary summary = (StashSummary)value;
                Logger2 logger4 = StashFragment.LOGGER;
                fragment5.getClass();
                StashFragment.LOGGER.logDebug("Loaded Stash summary");
                // The summary is stored before the view check, so it is kept even when no view
                // exists.
                fragment5.stashSummary = summary;

                if (fragment5.getView() != null)
                {
                    // With a view present, the options menu is enabled and rebuilt, the loader is
                    // hidden and the pager shown. The DispatchRunnable is queued on the pager to
                    // run on the UI thread after the current work.
                    fragment5.setHasOptionsMenu(true);
                    fragment5.getActivity().invalidateOptionsMenu();

                    TransitionManager.beginDelayedTransition(fragment5.contentLayout, null);
                    fragment5.loaderView.setVisibility(8);
                    fragment5.pager.setVisibility(0);
                    fragment5.pager.post(new DispatchRunnable(10, fragment5, summary));
                }

                return;
        }
    }
}
