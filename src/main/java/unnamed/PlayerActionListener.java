/*
 * Sends a click on one of a team member row's buttons to that row's listener, choosing the method
 * by the action number given at construction.
 */
package unnamed;

import android.view.View;

/**
 * A team member row's buttons: action 0 chat, 1 info, 2 remove, each handed to the row's listener
 * with the row's player.
 */
public final class PlayerActionListener implements View.OnClickListener {
    public final ItemActions row;
    public final int action;

    public PlayerActionListener(ItemActions row, int action) {
        this.row = row;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // The listener and the player are read from the row at click time, so the values
                // bound last are the ones used.
                row.listener.onChatClick(view, row.item);
                break;
            case 1:
                row.listener.onInfoClick(view, row.item);
                break;
            // Any action other than 0 and 1 lands here and counts as remove.
            default:
                row.listener.onRemoveClick(view, row.item);
        }
    }
}
