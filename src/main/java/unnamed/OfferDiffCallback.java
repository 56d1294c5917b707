package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * Items match by sku; contents are considered equal when availability is unchanged, so other
 * field changes do not trigger a rebind.
 */
class OfferDiffCallback extends DiffUtil.ItemCallback {
    protected OfferDiffCallback() {
        super();
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return ((OfferItem) oldItem).available == ((OfferItem) newItem).available;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // A null sku only matches another null sku.
        return Objects.equals(((OfferItem) oldItem).sku, ((OfferItem) newItem).sku);
    }
}
