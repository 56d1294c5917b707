/*
 * Adds bottom spacing under only the final adapter row of a RecyclerView, leaving every other
 * row's offsets at zero.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List decoration: space of the given height in pixels below the last row.
 */
public class BottomPaddingDecoration extends RecyclerView.ItemDecoration {
    public final int padding;

    public BottomPaddingDecoration(int padding) {
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position gets no offset; the count comes from the layout pass's
        // State, e.g. with 10 items only position 9 gets the padding.
        if (position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1) {
            outRect.bottom = padding;
        }
    }
}
