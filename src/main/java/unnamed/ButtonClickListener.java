/*
 * Routes a click to one of three callbacks on the owning OfflineFriendItem, chosen by a button
 * type fixed at construction.
 */
package unnamed;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final OfflineFriendItem owner;
    public final int buttonType;

    public ButtonClickListener(OfflineFriendItem owner, int buttonType) {
        this.buttonType = buttonType;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // 0 is a friend click and 1 is a profile click. Any other value removes the item, and that
        // callback does not receive the view.
        switch (buttonType) {
            case 0:
                owner.callbacks.onFriendClick(view, owner.item);
                break;
            case 1:
                owner.callbacks.onProfileClick(view, owner.item);
                break;
            default:
                owner.callbacks.onRemoveClick(owner.item);
                break;
        }
    }
}
