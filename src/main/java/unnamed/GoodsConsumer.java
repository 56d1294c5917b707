/*
 * Success callback for Gabin's offer list. The list is first stored on the fragment for later use
 * and then given to the offerwall adapter to show.
 */
package unnamed;

import com.dalrifen.location.npc.secretshop.GabinFragment;

import java.util.List;

/** Gabin's offers as the server lists them (kind 4): kept for the purchase screens and shown. */
public final class GoodsConsumer implements PurchaseListener2 {
    public final int kind;
    public final GabinFragment fragment;
    public final OfferwallAdapter adapter;

    public GoodsConsumer(int kind, GabinFragment fragment, OfferwallAdapter adapter) {
        this.kind = kind;
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void accept(Object value) {
        List<OfferItem> goods = (List<OfferItem>) value;
        // Stored before the adapter gets it, so the fragment's field and the shown list are the
        // same list object.
        fragment.purchasableGoods = goods;
        adapter.submitList(goods);
    }
}
