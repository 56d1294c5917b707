package unnamed;

import android.view.View;

/**
 * Records the left and top of a view holder's item view.
 */
public final class ViewBoundsSnapshot {
    public int left;
    public int top;
    
    /**
     * Overwrites both fields on each call. A null holder or a null item view throws
     * NullPointerException.
     */
    public final void saveOffsets(androidx.recyclerview.widget.RecyclerView.ViewHolder holder)
    {
        View view = holder.itemView;
        left = view.getLeft();
        top = view.getTop();
        
        view.getRight();
        view.getBottom();
    }
}
