/*
 * Click handler for Gabin's screen, with a kind fixed at construction that picks the action. It
 * switches the fragment's sub-screens by changing view visibility, or hands back to the fragment.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionManager;

import com.dalrifen.location.npc.secretshop.GabinFragment;

/**
 * Gabin's buttons: 0 closes the offer list (back to his greeting), 1 leaves him from the farewell
 * screen, 2 closes the purchase-registration error.
 */
public final class GabinClickListener implements View.OnClickListener {
    public final GabinFragment fragment;
    public final int kind;

    public GabinClickListener(GabinFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Must run before the visibility changes so that they are animated;
                // contentContainer is cast here, so it has to be a ViewGroup.
                TransitionManager.beginDelayedTransition((ViewGroup) fragment.contentContainer, null);
                fragment.itemSelectorScreen.setVisibility(View.GONE);
                fragment.questChoiceScreen.setVisibility(View.VISIBLE);
                return;
            case 1:
                fragment.onBackPressed();
                return;
            // Reached by kind 2 and by any other value.
            default:
                fragment.billingErrorFrame.setVisibility(View.GONE);
        }
    }
}
