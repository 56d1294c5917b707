/*
 * The online counterpart of the friend row, on the same layout but with its own view holder.
 * FriendHolder looks up the views and attaches its three ClickDispatchers only once, when the
 * holder is created. After that, bind only writes the current listener, friend and name into the
 * holder. The dispatchers are given the holder itself, with 0, 1 or 2, rather than a friend, so
 * they can reach whatever the holder holds when a click comes. Rows are matched across updates by
 * friend id.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.dalrifen.friends.R;

/**
 * An online friend's row in the friends list: a tap on the row selects the friend, the profile
 * button opens their profile and the remove button removes them (ClickDispatcher passes each on).
 */
public class OnlineFriendItem extends GroupRow {
    public final FriendInfo friend;
    public final Listener listener;

    public interface Listener {
        void onFriendClick(View view, FriendInfo friend);

        void onProfileClick(View view, FriendInfo friend);

        void onRemoveClick(FriendInfo friend);
    }

    /** A friend row's views, with the listener and friend bound to them. */
    public static class FriendHolder extends RowViewHolder {
        public final TextView name;
        public final View profileButton;
        public final View removeButton;
        /**
         * Stays null until the first bind and is replaced on every bind as the view is reused.
         */
        public Listener listener;
        public FriendInfo item;

        public FriendHolder(View view) {
            super(view);
            name = view.findViewById(R.id.friend_name);
            profileButton = view.findViewById(R.id.friend_profile);
            removeButton = view.findViewById(R.id.friend_remove);
            view.setOnClickListener(new ClickDispatcher(this, 0));
            profileButton.setOnClickListener(new ClickDispatcher(this, 1));
            removeButton.setOnClickListener(new ClickDispatcher(this, 2));
        }
    }

    public OnlineFriendItem(FriendInfo friend, Listener listener) {
        super(friend.id);
        this.friend = friend;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.friends_friend_item;
    }

    @Override
    public RowViewHolder createViewHolder(View itemView) {
        return new FriendHolder(itemView);
    }

    @Override
    public void bind(RowViewHolder holder, int position) {
        FriendHolder row = (FriendHolder) holder;
        row.listener = listener;
        row.item = friend;
        row.name.setText(friend.profile.formatName(row.name.getContext()));
    }

    @Override
    public boolean isSameItem(ListItem other) {
        return other instanceof OnlineFriendItem && other.getId() == getId();
    }
}
