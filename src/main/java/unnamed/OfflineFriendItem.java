/*
 * A friends-list row bound onto the shared friends_friend_item layout. Binding writes the
 * formatted name and attaches three ButtonClickListeners, to the row, the profile button and the
 * remove button, where the numbers 0, 1 and 2 tell the clicks apart. The row's id is the friend's
 * id, which is what isSameItem matches on across list updates.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.dalrifen.friends.R;

/**
 * An offline friend's row in the friends list: a tap on the row selects the friend, the profile
 * button opens their profile and the remove button removes them (ButtonClickListener passes each
 * on).
 */
public class OfflineFriendItem extends GroupRow {
    public final FriendInfo item;
    public final Listener callbacks;

    public interface Listener {
        void onFriendClick(View view, FriendInfo friend);

        void onProfileClick(View view, FriendInfo friend);

        void onRemoveClick(FriendInfo friend);
    }

    public OfflineFriendItem(FriendInfo friend, Listener listener) {
        // The friend must not be null, because its id is read first.
        super(friend.id);
        this.item = friend;
        this.callbacks = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.friends_friend_item;
    }

    @Override
    public void bind(RowViewHolder holder, int position) {
        View row = holder.itemView;
        TextView name = row.findViewById(R.id.friend_name);
        name.setText(item.profile.formatName(name.getContext()));
        // New listeners are made on every bind, so a recycled view always points at the item bound
        // last.
        row.setOnClickListener(new ButtonClickListener(this, 0));
        row.findViewById(R.id.friend_profile).setOnClickListener(new ButtonClickListener(this, 1));
        row.findViewById(R.id.friend_remove).setOnClickListener(new ButtonClickListener(this, 2));
    }

    @Override
    public boolean isSameItem(ListItem other) {
        return other instanceof OfflineFriendItem && other.getId() == getId();
    }
}
