/*
 * Enables the blacksmith refine fragment's confirm button whenever any radio option is checked. It
 * never disables the button and ignores the checked id.
 */
package unnamed;

import android.widget.RadioGroup;

import com.dalrifen.location.npc.blacksmith.BlacksmithRefineFragment;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final BlacksmithRefineFragment fragment;

    public RadioCheckListener(BlacksmithRefineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        BlacksmithRefineFragment fragment = this.fragment;
        fragment.confirmButton.setEnabled(true);
    }
}
