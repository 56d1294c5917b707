package unnamed;

import android.view.View;

import com.dalrifen.location.npc.shop.ShopAdapter;
import com.dalrifen.location.npc.shop.ShopFragment;

/**
 * One class handles several callbacks, and callbackType chooses which one. The object passed to
 * onResult must match the type for that case, or the cast throws.
 */
public final class ShopFragmentCallback implements ResultListener, ShopAdapter.PurchaseListener {
    public final int callbackType;
    public final ShopFragment fragment;

    public ShopFragmentCallback(ShopFragment shopFragment, int i) {
        this.callbackType = i;
        this.fragment = shopFragment;
    }

    @Override
    public final void onPurchaseRequested(ItemEntry itemEntry) {
        this.fragment.purchaseItem(itemEntry);
    }

    @Override
    public final void onResult(Object obj) {
        int i = this.callbackType;
        ShopFragment shopFragment = this.fragment;
        switch (i) {
            case 0:
                PlayerItemsResponse playerItemsResponse = (PlayerItemsResponse) obj;
                Logger log = ShopFragment.LOG;
                shopFragment.updateMoney(playerItemsResponse);
                return;
            case 1:
                Throwable th = (Throwable) obj;
                Logger log2 = ShopFragment.LOG;
                shopFragment.getClass();
                ShopFragment.LOG.logException("Couldn't request shop content", th);
                shopFragment.showServerError();
                return;
            case 2:
            default:
                Throwable th2 = (Throwable) obj;
                Logger log22 = ShopFragment.LOG;
                shopFragment.getClass();
                ShopFragment.LOG.logException("Couldn't request shop content", th2);
                shopFragment.showServerError();
                return;
            case 3:
                ShopResult shopResult = (ShopResult) obj;
                Logger log3 = ShopFragment.LOG;
                View view = shopFragment.G;
                if (view != null) {
                    String str = shopResult.message;
                    if (str != null) {
                        // The message is shown only when the server sends one, but the money is
                        // refreshed either way while the view exists.
                        af1.f(view, str, -1).h();
                    }
                    shopFragment.updateMoney(shopResult.items);
                    return;
                }
                return;
        }
    }
}
