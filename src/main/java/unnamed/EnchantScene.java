/*
 * Result scene whose base, BlacksmithResultScene, takes the host and the item; this subclass only
 * supplies the done message and keeps the enchant fragment.
 */
package unnamed;

import com.dalrifen.TransitionController;
import com.dalrifen.location.R;
import com.dalrifen.location.npc.blacksmith.BlacksmithSocketEnchantFragment;

/** A socket enchant made on an item that still has free sockets. */
public final class EnchantScene extends BlacksmithResultScene {
    public final BlacksmithSocketEnchantFragment fragment;

    public EnchantScene(BlacksmithSocketEnchantFragment fragment, TransitionController host, EnchantInfo item) {
        super(host, item);
        this.fragment = fragment;
    }

    @Override
    public int getMessageRes() {
        return R.string.npc_blacksmith_enchant_done;
    }
}
