/*
 * One class serves both the gold shop list's purchase clicks and the callbacks of its requests.
 * The kind fixed at construction decides what accept does with a value. A click starts a purchase
 * whose answer comes back as kind 3 and whose failure comes back as kind 2.
 */
package unnamed;

import android.view.View;

import com.dalrifen.location.npc.secretshop.GoldShopFragment;
import com.dalrifen.location.npc.shop.ShopAdapter;
import com.google.android.material.snackbar.Snackbar;

/**
 * The gold shop's callbacks: 0 a purchase asked for in the list (sent to the shop), 1 the shop's
 * content, 2 a failed load or purchase, 3 the purchase answer (its message, then the new content).
 */
public final class GoldShopCallback implements PurchaseListener2, ShopAdapter.PurchaseListener {
    public final GoldShopFragment fragment;
    public final int kind;

    public GoldShopCallback(GoldShopFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onPurchaseRequested(ItemEntry item) {
        ResultObserver observer = new ResultObserver(new GoldShopCallback(fragment, 3), new GoldShopCallback(fragment, 2));
        // goldBalance must already hold loaded content, since its playerInfo.version is sent along
        // with the item id.
        fragment.gabinService.purchaseGoldShopItem(item.id, fragment.goldBalance.playerInfo.version)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(observer);
        // Kept in the fragment's disposables so it is disposed with the fragment's other requests.
        fragment.disposables.add(observer);
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 1:
                fragment.showGoldBalance((PlayerItemsResponse) value);
                return;
            case 3:
                ShopResponse response = (ShopResponse) value;
                View view = fragment.getView();
                // The snackbar is skipped when the view is gone or the answer has no message; the
                // new content is shown either way.
                if (view != null && response.message != null) {
                    Snackbar.make(view, response.message, Snackbar.LENGTH_SHORT).show();
                }
                fragment.showGoldBalance(response.shopContent);
                return;
            // Kind 2 and any other unlisted kind land here, so the value must be a Throwable.
            default:
                GoldShopFragment.LOG.logException("Gold shop request failed", (Throwable) value);
                fragment.showServerError();
        }
    }
}
