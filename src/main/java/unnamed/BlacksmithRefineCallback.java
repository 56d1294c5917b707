/*
 * Handles results for the blacksmith refine screen, and the constructor's type picks the branch.
 * Type 0 treats the value as repair preview data and sets up the preview list, the risk choice and
 * the confirm button. Any other type treats the value as a refine result: it shows the result's
 * message, rebinds player state and may queue a failure scene on the host activity. Neither branch
 * does anything once the fragment has no view.
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import com.dalrifen.TransitionController;
import com.dalrifen.location.npc.blacksmith.BlacksmithRefineFragment;

public final class BlacksmithRefineCallback implements PurchaseListener2 {
    /**
     * Selects the branch in accept: 0 handles repair previews, and any other value handles refine
     * results.
     */
    public final int type;
    public final BlacksmithRefineFragment fragment;
    public final EnchantInfo refineCallbacks;

    public BlacksmithRefineCallback(final BlacksmithRefineFragment fragment, final EnchantInfo refineCallbacks, int type) {
        this.type = type;
        this.fragment = fragment;
        this.refineCallbacks = refineCallbacks;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.type) {
            default: {
                final RefineResponse refineResponse = (RefineResponse)o;
                final Logger2 logger = BlacksmithRefineFragment.LOGGER;
                final View view = this.fragment.getView();
                if (view != null) {
                    final String message = refineResponse.message;
                    if (message != null) {
                        // A duration of -1 is Snackbar.LENGTH_SHORT, and no Snackbar is shown when
                        // the result carries no message.
                        Snackbar.make(view, message, -1).show();
                    }
                    final PlayerState content = refineResponse.content;
                    if (content != null) {
                        this.fragment.bindRefineContent(content);
                    }
                    // A failure scene is added only when success is true and refineSuccess is
                    // false. The insurance flag then chooses between the insured and uninsured
                    // scene.
                    if (refineResponse.success && !refineResponse.refineSuccess) {
                        // The host activity is cast to TransitionController. If the activity is of
                        // another type this throws, and if the fragment is detached (null
                        // activity) no scene is added.
                        final TransitionController transitionController = (TransitionController)this.fragment.getActivity();
                        if (transitionController != null) {
                            if (refineResponse.insurance) {
                                transitionController.addScene(new InsuredFailureScene(this.fragment, transitionController, this.refineCallbacks));
                                break;
                            }
                            transitionController.addScene(new UninsuredFailureScene(this.fragment, transitionController, this.refineCallbacks));
                            break;
                        }
                    }
                }
                break;
            }
            case 0: {
                final RepairData repairData = (RepairData)o;
                final Logger2 logger2 = BlacksmithRefineFragment.LOGGER;
                if (this.fragment.getView() == null) {
                    break;
                }
                // The listener is detached before clearCheck, so clearing the previous choice does
                // not trigger the risk listener of the earlier preview.
                this.fragment.riskGroup.setOnCheckedChangeListener(null);
                this.fragment.riskGroup.clearCheck();
                final BlacksmithRepairAdapter previewAdapter = this.fragment.previewAdapter;
                previewAdapter.data = repairData;
                previewAdapter.notifyDataSetChanged();
                // Visibility 0 is View.VISIBLE, and 8 (used below) is View.GONE.
                this.fragment.previewItemsList.setVisibility(0);
                this.fragment.confirmButton.setOnClickListener(new ActionClickListener(14, this.fragment, this.refineCallbacks));
                // At a chance of 100 or more there is no risk to choose, so confirm is enabled at
                // once and the risk group is hidden. For example, 100 enables confirm, while 99
                // disables it and shows the risk group.
                if (repairData.successChance >= 100) {
                    this.fragment.confirmButton.setEnabled(true);
                    this.fragment.riskGroup.setVisibility(8);
                    return;
                }
                this.fragment.confirmButton.setEnabled(false);
                this.fragment.riskGroup.setVisibility(0);
                // The insured option can only be picked when the preview reports that insurance is
                // available.
                this.fragment.riskInsuredButton.setEnabled(repairData.insuranceAvailable);
                this.fragment.riskGroup.setOnCheckedChangeListener(new RadioCheckListener(this.fragment));
                return;
            }
        }
    }
}
