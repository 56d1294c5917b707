/*
 * Mirrors the risk box onto the fragment's confirm button each time the box changes, reaching the
 * button through the fragment it holds.
 */
package unnamed;

import android.widget.CompoundButton;

import com.dalrifen.location.npc.blacksmith.BlacksmithSocketEnchantFragment;

/** The enchant preview's risk box: the enchant can be confirmed only while the risk is accepted. */
public final class RiskAcceptedListener implements CompoundButton.OnCheckedChangeListener {
    public final BlacksmithSocketEnchantFragment fragment;

    public RiskAcceptedListener(BlacksmithSocketEnchantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Enabled follows the tick both ways, so unticking after a tick disables confirm again.
        fragment.confirmButton.setEnabled(checked);
    }
}
