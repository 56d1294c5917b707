/*
 * A BlacksmithResultScene whose only own behaviour is its message resource. The host and item go
 * to the superclass; the refine fragment is kept in a field.
 */
package unnamed;

import com.dalrifen.TransitionController;
import com.dalrifen.location.R;
import com.dalrifen.location.npc.blacksmith.BlacksmithRefineFragment;

/** A refine that failed without insurance. */
public final class UninsuredFailureScene extends BlacksmithResultScene {
    public final BlacksmithRefineFragment fragment;

    public UninsuredFailureScene(BlacksmithRefineFragment fragment, TransitionController host, EnchantInfo item) {
        super(host, item);
        this.fragment = fragment;
    }

    @Override
    public int getMessageRes() {
        // Returns the same string every time, whatever the item.
        return R.string.npc_blacksmith_refine_failed;
    }
}
