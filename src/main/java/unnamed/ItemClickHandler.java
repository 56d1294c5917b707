/*
 * Dropdown click listener: onItemClick reads the clicked FriendSuggestion from the adapter and
 * dispatches it according to kind, casting target to FriendsFragment or to PurchaseListener2.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.dalrifen.friends.FriendsFragment;

/**
 * A player chosen among the friend search's suggestions: kind 0 invites them from the friends
 * screen (a FriendsFragment), kind 1 hands the suggestion to a callback (a PurchaseListener2). An
 * unavailable suggestion is no item and can't be chosen.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FriendSuggestion suggestion = (FriendSuggestion) parent.getItemAtPosition(position);
        // A null item at the clicked position is ignored before any cast or call is made.
        if (suggestion == null) {
            return;
        }
        // Kind 0 sends only the suggested user's playerId; every other kind passes the whole
        // suggestion on.
        if (kind == 0) {
            ((FriendsFragment) target).sendInvitation(suggestion.user.playerId);
        } else {
            ((PurchaseListener2) target).accept(suggestion);
        }
    }
}
