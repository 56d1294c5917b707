/*
 * Reacts to one of two results for an item in a BlacksmithSocketEnchantFragment, chosen by kind: 0
 * takes an EnchantInfo preview, any other kind takes an EnchantResult. Both branches do nothing
 * once the fragment has no view, so a result that arrives after the view is gone touches no
 * widgets.
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import com.dalrifen.TransitionController;
import com.dalrifen.location.npc.blacksmith.BlacksmithSocketEnchantFragment;

public final class BlacksmithEnchantObserver implements PurchaseListener2 {
    public final int kind;
    public final BlacksmithSocketEnchantFragment fragment;
    public final EnchantInfo item;

    public BlacksmithEnchantObserver(BlacksmithSocketEnchantFragment fragment, EnchantInfo item, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void accept(Object x) {
        switch (this.kind) {
            case 0:
                EnchantInfo enchantInfo = (EnchantInfo) x;
                BlacksmithSocketEnchantFragment host = this.fragment;
                if (host.getView() != null) {
                    // The preview adapter gets the info and is fully refreshed, then the confirm
                    // button is wired to an ActionClickListener of kind 15 for this item.
                    host.previewAdapter.data = enchantInfo;
                    host.previewAdapter.notifyDataSetChanged();
                    host.previewItemsList.setVisibility(View.VISIBLE);
                    host.confirmButton.setOnClickListener(new ActionClickListener(15, host, this.item));
                    // A chance of 100 enables confirming at once and hides the risk box, while 99
                    // leaves the button disabled and hands the box to a RiskAcceptedListener.
                    if (enchantInfo.successChance >= 100) {
                        host.confirmButton.setEnabled(true);
                        host.riskAcceptedBox.setVisibility(View.GONE);
                        return;
                    } else {
                        // Below a certain success the player has to accept the risk first
                        host.confirmButton.setEnabled(false);
                        host.riskAcceptedBox.setVisibility(View.VISIBLE);
                        host.riskAcceptedBox.setOnCheckedChangeListener(new RiskAcceptedListener(host));
                        return;
                    }
                }
                return;
            default:
                EnchantResult result = (EnchantResult) x;
                BlacksmithSocketEnchantFragment resultHost = this.fragment;
                if (resultHost.getView() != null) {
                    if (result.message != null) {
                        // Duration -1 is Snackbar.LENGTH_SHORT; no snackbar appears when the
                        // result has no message.
                        Snackbar.make(resultHost.getView(), result.message, -1).show();
                    }
                    PlayerState content = result.state;
                    // The fragment rebinds only when the result carries a player state.
                    if (content != null) {
                        resultHost.bindEnchantContent(content);
                    }
                    // A scene is added only for a success that is not finished, and only when requireActivity()
                    // gives a TransitionController.
                    if (result.success && !result.finished) {
                        EnchantInfo item = this.item;
                        TransitionController scenes = (TransitionController) resultHost.requireActivity();
                        if (scenes != null) {
                            scenes.addScene(new EnchantScene(resultHost, scenes, item));
                        }
                    }
                    return;
                }
                return;
        }
    }
}
