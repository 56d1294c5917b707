package unnamed;

/**
 * Items match by productId; contents are considered equal when availability is unchanged, so other
 * field changes do not trigger a rebind.
 */
class OfferDiffCallback extends DiffCallback {
    protected OfferDiffCallback() {
        super(0);
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return ((OfferItem) oldItem).available == ((OfferItem) newItem).available;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // productId must be non-null on the old item or this throws.
        return ((OfferItem) oldItem).productId.equals(((OfferItem) newItem).productId);
    }
}
