package unnamed;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener
{

    public final int kind;
    public final ClickHolder holder;

    public ClickDispatcher(ClickHolder holder, int kind)
    {
        this.kind = kind;
        this.holder = holder;
    }

    /**
     * Kind 0 is a primary click and kind 1 a secondary click. Any other kind dismisses. Listener
     * and item are read from the holder at click time.
     */
    public final void onClick(View view)
    {
        switch(kind)
        {
        case 0:
            holder.listener.onPrimaryClick(view, holder.item);
            return;

        case 1:
            holder.listener.onSecondaryClick(view, holder.item);
            return;

        default:
            holder.listener.onDismiss(holder.item);
            return;
        }
    }

}
