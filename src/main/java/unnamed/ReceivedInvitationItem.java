/*
 * Friends list row for an invitation the player received. bind fills the name and routes the row's
 * four clickable views to this item. onClick then sends each click to the Listener with the friend
 * it belongs to. isSameItem compares rows by the friend's id.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.dalrifen.friends.R;

/**
 * A received invitation's row in the friends list: a tap on the row selects the player, the
 * profile button opens their profile, accept and reject answer the invitation.
 */
public class ReceivedInvitationItem extends GroupRow implements View.OnClickListener {
    public final FriendInfo friend;
    public final Listener listener;

    public interface Listener {
        void onFriendClick(View view, FriendInfo friend);

        void onProfileClick(View view, FriendInfo friend);

        void onAcceptClick(FriendInfo friend);

        void onRejectClick(FriendInfo friend);
    }

    public ReceivedInvitationItem(FriendInfo friend, Listener listener) {
        // The friend's id becomes the row id that isSameItem compares.
        super(friend.id);
        this.friend = friend;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.friends_received_invitation_item;
    }

    @Override
    public void bind(RowViewHolder holder, int position) {
        View row = holder.itemView;
        TextView name = row.findViewById(R.id.friend_name);
        // formatName needs the view's Context, presumably to get resources for the formatted nick.
        name.setText(friend.profile.formatName(name.getContext()));
        // Listeners are set on every bind because rows are recycled. This makes a reused view
        // report clicks for the item bound to it last.
        row.setOnClickListener(this);
        row.findViewById(R.id.friend_profile).setOnClickListener(this);
        row.findViewById(R.id.invitation_accept).setOnClickListener(this);
        row.findViewById(R.id.invitation_reject).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by the clicked view's id. All four views share this one listener.
        int id = view.getId();
        if (id == R.id.friend_profile) {
            listener.onProfileClick(view, friend);
        } else if (id == R.id.invitation_accept) {
            listener.onAcceptClick(friend);
        } else if (id == R.id.invitation_reject) {
            listener.onRejectClick(friend);
        } else {
            // Anything that is not one of the three buttons is the row itself, which selects the
            // friend.
            listener.onFriendClick(view, friend);
        }
    }

    @Override
    public boolean isSameItem(ListItem other) {
        // Matches only another received-invitation row with the same friend id; rows of other
        // types with the same id count as different.
        return other instanceof ReceivedInvitationItem && other.getId() == getId();
    }
}
