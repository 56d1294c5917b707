/*
 * Item decoration that adds a gap only after the last adapter item: on the right for horizontal
 * lists and at the bottom for vertical ones. All other items keep the offsets the superclass sets.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;


    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    
    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent) {
        // Nothing
    }

    

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int itemCount = state.getItemCount();
        int itemPosition = parent.getChildAdapterPosition(view);

        // If the item is not the last one, no space
        if (itemPosition != itemCount - 1) {
            return;
        }

        // The layout manager must be a LinearLayoutManager or a subclass of it; any other type
        // throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int orientation = layoutManager.getOrientation();

        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // A zero or negative spacing adds nothing. With spacing 16 in a vertical list of 5
            // items, only position 4 gets bottom = 16.
            if (spacing > 0) {
                outRect.right = spacing;
            }
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            if (spacing > 0) {
                outRect.bottom = spacing;
            }
        }
    }
}
