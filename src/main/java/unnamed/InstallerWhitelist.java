/*
 * Raw ArrayList preloaded with two installer package names, in this order.
 */
package unnamed;

import java.util.ArrayList;

public final class InstallerWhitelist extends ArrayList {
    public InstallerWhitelist() {
        add("com.google.market");
        add("com.android.vending");
    }
}
