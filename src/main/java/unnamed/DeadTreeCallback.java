/*
 * One class serves every dead-tree callback, and kind picks the branch. Request results arrive
 * through a ResultObserver that pairs a success kind with kind 2 for failure. The flow runs from
 * the item list (1) to a selection change that asks for a preview (3), then the confirm that
 * sacrifices (4). After that comes either a new item list or, when the sacrifice grants a skill
 * reset, the resettable skills (5) and the reset screen. Every request is subscribed on
 * ConstantsHolder.RESULT_ERROR_TYPE and observed on the main thread, so every branch may touch
 * views.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionManager;

import com.dalrifen.location.npc.deadtree.DeadTreeClickListener;
import com.dalrifen.location.npc.deadtree.DeadTreeFragment;
import com.dalrifen.location.npc.deadtree.ResetSkillAdapter;
import com.dalrifen.location.npc.deadtree.SkillSelectionAdapter;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

/**
 * The dead tree's callbacks. 0: the chosen items changed (their sacrifice is previewed) or a skill
 * was picked for reset; 1 the items that can be sacrificed; 2 a failed request; 3 a sacrifice
 * preview; 4 a sacrifice's answer; 5 the skills that can be reset; 8 a reset's answer (the items
 * again); 9 a failed reset.
 */
public final class DeadTreeCallback implements PurchaseListener2, SkillSelectionAdapter.SelectionListener,
        ResetSkillAdapter.ResetListener {
    public final DeadTreeFragment fragment;
    public final int kind;

    public DeadTreeCallback(DeadTreeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSelectionChanged() {
        // The confirm stays disabled until a preview (kind 3) reports the sacrifice as available,
        // so an outdated preview cannot be confirmed.
        fragment.itemSelectorConfirm.setEnabled(false);
        // With nothing chosen, no request is made: the reward text is cleared and the button stays
        // off.
        if (fragment.itemAdapter.selectedIds.isEmpty()) {
            fragment.sacrificeRewardDescription.setText(null);
            return;
        }
        // The selected ids are copied into a new list, so the request gets a snapshot of the
        // current choice.
        fragment.service.preview(new ArrayList<Long>(fragment.itemAdapter.selectedIds))
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver(new DeadTreeCallback(fragment, 3), new DeadTreeCallback(fragment, 2)));
    }

    @Override
    public void onReset() {
        // Picking a skill to reset enables the reset confirm, which kind 5 left disabled.
        fragment.skillResetConfirm.setEnabled(true);
    }

    @Override
    public void accept(Object value) {
        // Read once up front; null means the fragment has no view, and cases 4, 5 and the failure
        // branch check it before touching views.
        View root = fragment.getView();
        switch (kind) {
            // Item lists from the first load (1) and after a reset (8): the reset confirm is
            // enabled again and the list is shown.
            case 1:
            case 8:
                fragment.skillResetConfirm.setEnabled(true);
                fragment.showItems((List) value);
                return;
            case 3:
                SacrificePreview preview = (SacrificePreview) value;
                fragment.sacrificeRewardDescription.setText(preview.description);
                // The confirm is enabled only when the server marks the preview available; its
                // click listener of kind 3 sends the sacrifice.
                fragment.itemSelectorConfirm.setEnabled(preview.available);
                fragment.itemSelectorConfirm.setOnClickListener(new DeadTreeViewClickListener(fragment, 3));
                return;
            case 4:
                SacrificeResult result = (SacrificeResult) value;
                // A Snackbar needs a view to attach to, so the message is skipped when the view is
                // gone or the server sent none.
                if (root != null && result.message != null) {
                    Snackbar.make(root, result.message, Snackbar.LENGTH_LONG).show();
                }
                // A sacrifice that grants a skill reset fetches the resettable skills (kind 5)
                // instead of showing the items it returned.
                if (result.skillReset) {
                    fragment.service.getResettableSkills()
                            .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                            .observeOn(MainThreadScheduler.get())
                            .subscribe(new ResultObserver(new DeadTreeCallback(fragment, 5), new DeadTreeCallback(fragment, 2)));
                } else {
                    fragment.showItems(result.items);
                }
                return;
            case 5:
                // The reset list is built only while the view exists; otherwise the answer is
                // dropped.
                if (root == null) {
                    return;
                }
                // The adapter's listener is kind 0, whose onReset enables the confirm once a skill
                // is picked. The confirm therefore starts disabled, and its click goes to
                // DeadTreeClickListener together with this adapter.
                ResetSkillAdapter adapter = new ResetSkillAdapter(new DeadTreeCallback(fragment, 0));
                adapter.skills = (List<SkillDefinition>) value;
                adapter.rebuildItems();
                fragment.resetSkillsList.setAdapter(adapter);
                fragment.skillResetConfirm.setEnabled(false);
                fragment.skillResetConfirm.setOnClickListener(new DeadTreeClickListener(fragment, adapter));
                // Animates the swap from the description and item frames to the reset frame.
                TransitionManager.beginDelayedTransition((ViewGroup) root, null);
                fragment.descriptionFrame.setVisibility(View.GONE);
                fragment.itemSelectorFrame.setVisibility(View.GONE);
                fragment.resetSkillFrame.setVisibility(View.VISIBLE);
                return;
            default:
                // Failures (kinds 2 and 9) bring a Throwable: it is logged, and if a view exists
                // the reset confirm is enabled again and the server error is shown.
                DeadTreeFragment.LOG.logException("Dead tree request failed", (Throwable) value);
                if (root != null) {
                    fragment.skillResetConfirm.setEnabled(true);
                    fragment.showServerError();
                }
        }
    }
}
