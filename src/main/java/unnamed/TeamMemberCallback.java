/*
 * Routes the member-row buttons of another team to the listener of the owning InstanceTeamItem.
 */
package unnamed;

import android.view.View;

/**
 * The member rows of another team: the info button opens the player's details, the chat button
 * shows what can be done with the player; no one is removed from a team the player does not lead.
 */
public final class TeamMemberCallback implements ItemActions.Listener {
    public final InstanceTeamItem item;

    public TeamMemberCallback(InstanceTeamItem item) {
        this.item = item;
    }

    @Override
    public void onChatClick(View view, PlayerSummary player) {
        // The pairing crosses the names: the chat button calls onMemberClicked, and the info
        // button calls onMemberButtonClicked.
        item.listener.onMemberClicked(view, player);
    }

    @Override
    public void onInfoClick(View view, PlayerSummary player) {
        item.listener.onMemberButtonClicked(view, player);
    }

    /**
     * Empty, so a remove tap on these rows has no effect.
     */
    @Override
    public void onRemoveClick(View view, PlayerSummary player) {
    }
}
