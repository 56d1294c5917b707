/*
 * Holds the item id and hash until run, then hands them unchanged to the activity's
 * showItemDetails; itemId is boxed and is passed on even when null.
 */
package unnamed;

import com.dalrifen.GameActivity;

/** Opens an item's details in the game window once the chat sheet has begun to collapse. */
public final class ShowItemDetailsRunnable implements Runnable {
    public final GameActivity activity;
    public final Long itemId;
    public final String hash;

    public ShowItemDetailsRunnable(GameActivity activity, Long itemId, String hash) {
        this.activity = activity;
        this.itemId = itemId;
        this.hash = hash;
    }

    @Override
    public final void run() {
        activity.showItemDetails(itemId, hash);
    }
}
