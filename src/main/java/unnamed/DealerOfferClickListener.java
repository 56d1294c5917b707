package unnamed;

import android.view.View;

/**
 * Routes a click on a sent invitation's row to one of the holder's listener callbacks, chosen by the action
 * type fixed at construction.
 */
public final class DealerOfferClickListener implements View.OnClickListener {

    public final int actionType;
    public final SentInvitationItem.InvitationHolder holder;

    public DealerOfferClickListener(SentInvitationItem.InvitationHolder holder, int actionType) {
        this.actionType = actionType;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionType;
        SentInvitationItem.InvitationHolder holder = this.holder;
        switch (i) {
            case 0:
                holder.eventListener.onFriendClick(view, holder.offer);
                return;
            case 1:
                holder.eventListener.onProfileClick(view, holder.offer);
                return;
            // Any action type other than 0 or 1 cancels the invitation.
            default:
                holder.eventListener.onCancelClick(holder.offer);
                return;
        }
    }
}
