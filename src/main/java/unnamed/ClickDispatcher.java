/*
 * Routes a click in a friend row to the holder's listener by kind. Kind 0 calls onFriendClick and
 * kind 1 calls onProfileClick, both with the clicked view and the row's item. Any other kind calls
 * onRemoveClick with the item alone.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener
{

    public final int kind;
    public final OnlineFriendItem.FriendHolder holder;

    public ClickDispatcher(OnlineFriendItem.FriendHolder holder, int kind)
    {
        this.kind = kind;
        this.holder = holder;
    }

    public final void onClick(View view)
    {
        switch(kind)
        {
        case 0:
            holder.listener.onFriendClick(view, holder.item);
            return;

        case 1:
            holder.listener.onProfileClick(view, holder.item);
            return;

        default:
            holder.listener.onRemoveClick(holder.item);
            return;
        }
    }

}
