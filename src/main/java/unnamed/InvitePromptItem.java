/*
 * Single list row holding the invite search field: each bind wires a fresh FriendSearchAdapter,
 * handed the friends service, into the field, and routes a chosen suggestion through
 * ItemClickHandler kind 1 to the callback.
 */
package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.dalrifen.friends.FriendSearchAdapter;
import com.dalrifen.friends.FriendsService;
import com.dalrifen.friends.R;

/**
 * The friends list's row that invites one more player: a search field whose server suggestions
 * (FriendSearchAdapter) hand the chosen player to the callback.
 */
public class InvitePromptItem extends GroupRow {
    public final FriendsService friendsService;
    public final PurchaseListener2 callback;

    public InvitePromptItem(FriendsService friendsService, PurchaseListener2 callback) {
        super();
        this.friendsService = friendsService;
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.friends_invite_prompt_item;
    }

    @Override
    public void bind(RowViewHolder holder, int position) {
        AutoCompleteTextView search = holder.itemView.findViewById(R.id.invite_search);
        FriendSearchAdapter adapter = new FriendSearchAdapter(search.getContext());
        adapter.friendsService = friendsService;
        search.setAdapter(adapter);
        // Suggestions are requested from the first typed character, rather than after
        // AutoCompleteTextView's default of two.
        search.setThreshold(1);
        search.setOnItemClickListener(new ItemClickHandler(1, callback));
    }

    @Override
    public boolean isSameItem(ListItem other) {
        // Any other InvitePromptItem counts as the same row whatever its id, so a rebuilt list
        // treats it as the row already shown.
        return other instanceof InvitePromptItem;
    }
}
