/*
 * Binds an invitation into a row whose three click listeners are made once per holder; bind only
 * updates the holder's listener and invitation fields, so a recycled holder's listeners act on the
 * invitation bound last.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.dalrifen.friends.R;

/**
 * A sent invitation's row in the friends list: a tap on the row selects the player, the profile
 * button opens their profile and the cancel button takes the invitation back
 * (DealerOfferClickListener passes each on).
 */
public class SentInvitationItem extends GroupRow {
    public final FriendInfo friend;
    public final Listener listener;

    public interface Listener {
        void onFriendClick(View view, FriendInfo friend);

        void onProfileClick(View view, FriendInfo friend);

        void onCancelClick(FriendInfo friend);
    }

    /** A sent invitation row's views, with the listener and invitation bound to them. */
    public static class InvitationHolder extends RowViewHolder {
        public final TextView name;
        public Listener eventListener;
        public FriendInfo offer;

        public InvitationHolder(View view) {
            super(view);
            name = view.findViewById(R.id.friend_name);
            // Each click target gets its own DealerOfferClickListener with a distinct kind: 0 for
            // the row, 1 for the profile button, 2 for the cancel button.
            view.setOnClickListener(new DealerOfferClickListener(this, 0));
            view.findViewById(R.id.friend_profile).setOnClickListener(new DealerOfferClickListener(this, 1));
            view.findViewById(R.id.invitation_cancel).setOnClickListener(new DealerOfferClickListener(this, 2));
        }
    }

    public SentInvitationItem(FriendInfo friend, Listener listener) {
        // The friend id becomes the row id that isSameItem compares.
        super(friend.id);
        this.friend = friend;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.friends_sent_invitation_item;
    }

    @Override
    public RowViewHolder createViewHolder(View itemView) {
        return new InvitationHolder(itemView);
    }

    @Override
    public void bind(RowViewHolder holder, int position) {
        InvitationHolder row = (InvitationHolder) holder;
        row.eventListener = listener;
        row.offer = friend;
        // The name is formatted with the view's own context.
        row.name.setText(friend.profile.formatName(row.name.getContext()));
    }

    @Override
    public boolean isSameItem(ListItem other) {
        return other instanceof SentInvitationItem && other.getId() == getId();
    }
}
