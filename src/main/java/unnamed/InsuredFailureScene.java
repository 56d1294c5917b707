/*
 * Result scene for an insured refine failure: the constructor hands host and item to
 * BlacksmithResultScene and keeps the fragment, and getMessageRes picks the insured-failure string
 * resource.
 */
package unnamed;

import com.dalrifen.TransitionController;
import com.dalrifen.location.R;
import com.dalrifen.location.npc.blacksmith.BlacksmithRefineFragment;

/** A refine that failed with the item insured: the item stays as it was. */
public final class InsuredFailureScene extends BlacksmithResultScene {
    public final BlacksmithRefineFragment fragment;

    public InsuredFailureScene(BlacksmithRefineFragment fragment, TransitionController host, EnchantInfo item) {
        super(host, item);
        this.fragment = fragment;
    }

    @Override
    public int getMessageRes() {
        return R.string.npc_blacksmith_refine_failed_insured;
    }
}
