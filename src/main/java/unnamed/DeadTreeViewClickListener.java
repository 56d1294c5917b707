/*
 * Routes the dead tree screen's button taps by kind. Kind 0 requests the items that can be
 * sacrificed, kind 3 sends the chosen item ids to be sacrificed, and every other kind goes back to
 * the description frame. Requests run on ConstantsHolder.RESULT_ERROR_TYPE and deliver on the main
 * thread to DeadTreeCallback: kind 1 or 4 on success, kind 2 on failure.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionManager;

import com.dalrifen.location.npc.deadtree.DeadTreeFragment;

import java.util.ArrayList;

/**
 * The dead tree's buttons: 0 the description's button (loads the items that can be sacrificed),
 * 1 and 2 cancel the item or skill list (back to the description), 3 sacrifices the chosen items.
 */
public final class DeadTreeViewClickListener implements View.OnClickListener {
    public final DeadTreeFragment fragment;
    public final int kind;

    public DeadTreeViewClickListener(DeadTreeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.service.getSacrificableItems()
                        .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(new ResultObserver(new DeadTreeCallback(fragment, 1), new DeadTreeCallback(fragment, 2)));
                return;
            case 3:
                // Disabled before the request, so a second tap does not send the same sacrifice
                // again while the first is running.
                fragment.itemSelectorConfirm.setEnabled(false);
                // The ids are copied into a new list, so the request gets the selection as it was
                // at the moment of the tap.
                fragment.service.sacrificeItems(new ArrayList<Long>(fragment.itemAdapter.selectedIds))
                        .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(new ResultObserver(new DeadTreeCallback(fragment, 4), new DeadTreeCallback(fragment, 2)));
                return;
            default:
                View root = fragment.getView();
                // Without a view there is nothing to switch back to, so the tap does nothing.
                if (root != null) {
                    TransitionManager.beginDelayedTransition((ViewGroup) root, null);
                    fragment.itemSelectorFrame.setVisibility(View.GONE);
                    fragment.resetSkillFrame.setVisibility(View.GONE);
                    fragment.descriptionFrame.setVisibility(View.VISIBLE);
                }
        }
    }
}
