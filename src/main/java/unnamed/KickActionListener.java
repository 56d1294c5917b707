/*
 * Forwards each row button to the team item's listener with the same player: chat goes to
 * onPlayerClick, info to onPlayerLongClick and remove to onKickClick. The listener is read on
 * every click, so replacing it on the item takes effect at once.
 */
package unnamed;

import android.view.View;

/**
 * The member rows of the player's own team: the info button opens the player's details, the chat
 * button shows what can be done with the player, the remove button kicks the player out of the
 * team.
 */
public final class KickActionListener implements ItemActions.Listener {
    public final TeamDetailsItem item;

    public KickActionListener(TeamDetailsItem item) {
        this.item = item;
    }

    @Override
    public void onChatClick(View view, PlayerSummary player) {
        item.listener.onPlayerClick(view, player);
    }

    @Override
    public void onInfoClick(View view, PlayerSummary player) {
        item.listener.onPlayerLongClick(view, player);
    }

    @Override
    public void onRemoveClick(View view, PlayerSummary player) {
        item.listener.onKickClick(player);
    }
}
