/*
 * run replaces the adapter's list and blanks the reward text, so no preview of an earlier choice
 * stays on screen.
 */
package unnamed;

import com.dalrifen.location.npc.deadtree.DeadTreeFragment;

import java.util.List;

/** Fills the dead tree's item list once the selector is shown; nothing is chosen yet then. */
public final class ShowItemsTask implements Runnable {
    public final DeadTreeFragment fragment;
    public final List items;

    public ShowItemsTask(DeadTreeFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run() {
        fragment.itemAdapter.submitList(items);
        fragment.sacrificeRewardDescription.setText(null);
        // Confirm starts off, because with nothing chosen there is nothing to sacrifice.
        fragment.itemSelectorConfirm.setEnabled(false);
    }
}
