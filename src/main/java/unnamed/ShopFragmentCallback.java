/*
 * Single adapter object that serves several ShopFragment callbacks, with the branch chosen by the
 * type number given at construction. As a purchase listener it always forwards the chosen entry to
 * the fragment. As a result consumer it treats type 0 as a money update from a player items
 * response, types 1, 2 and any other unlisted value as a failed shop request that is logged and
 * reported as a server error, and type 3 as a shop reply whose message is shown and whose content
 * refreshes the money.
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import com.dalrifen.location.npc.shop.ShopAdapter;
import com.dalrifen.location.npc.shop.ShopFragment;

public final class ShopFragmentCallback implements PurchaseListener2, ShopAdapter.PurchaseListener {
    public final int callbackType;
    public final ShopFragment fragment;

    /**
     * The type number fixes which branch of accept runs and how its argument is cast.
     */
    public ShopFragmentCallback(ShopFragment shopFragment, int i) {
        this.callbackType = i;
        this.fragment = shopFragment;
    }

    @Override
    public final void onPurchaseRequested(ItemEntry itemEntry) {
        this.fragment.purchaseItem(itemEntry);
    }

    @Override
    public final void accept(Object obj) {
        int i = this.callbackType;
        ShopFragment shopFragment = this.fragment;
        switch (i) {
            case 0:
                PlayerItemsResponse playerItemsResponse = (PlayerItemsResponse) obj;
                Logger2 log = ShopFragment.LOG;
                shopFragment.updateMoney(playerItemsResponse);
                return;
            case 1:
                Throwable th = (Throwable) obj;
                Logger2 log2 = ShopFragment.LOG;
                shopFragment.getClass();
                ShopFragment.LOG.logException("Couldn't request shop content", th);
                shopFragment.showServerError();
                return;
            case 2:
            default:
                Throwable th2 = (Throwable) obj;
                Logger2 log22 = ShopFragment.LOG;
                shopFragment.getClass();
                ShopFragment.LOG.logException("Couldn't request shop content", th2);
                shopFragment.showServerError();
                return;
            // Does nothing when the fragment has no view; otherwise the message, if present, is
            // shown for the short Snackbar length (-1) before the money is updated.
            case 3:
                ShopResponse shopResult = (ShopResponse) obj;
                Logger2 log3 = ShopFragment.LOG;
                View view = shopFragment.getView();
                if (view != null) {
                    String str = shopResult.message;
                    if (str != null) {
                        Snackbar.make(view, str, -1).show();
                    }
                    shopFragment.updateMoney(shopResult.shopContent);
                    return;
                }
                return;
        }
    }
}
