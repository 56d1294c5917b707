package unnamed;

import android.view.View;

/**
 * Routes a click on an offer row to one of the holder's listener callbacks, chosen by the action
 * type fixed at construction.
 */
public final class DealerOfferClickListener implements View.OnClickListener {

    public final int actionType;
    public final DealerOfferViewHolder holder;

    public DealerOfferClickListener(DealerOfferViewHolder holder, int actionType) {
        this.actionType = actionType;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionType;
        DealerOfferViewHolder holder = this.holder;
        switch (i) {
            case 0:
                holder.eventListener.onPrimaryAction(view, holder.offer);
                return;
            case 1:
                holder.eventListener.onSecondaryAction(view, holder.offer);
                return;
            // Any action type other than 0 or 1 falls through to plain selection of the offer.
            default:
                holder.eventListener.onOfferSelected(holder.offer);
                return;
        }
    }
}
