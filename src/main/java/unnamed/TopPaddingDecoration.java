/*
 * Adds padding pixels above the row at adapter position 0 only; every other row keeps the offsets
 * it already has.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List decoration: space of the given height in pixels above the first row.
 */
public class TopPaddingDecoration extends RecyclerView.ItemDecoration {
    public final int padding;

    public TopPaddingDecoration(int padding) {
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A row that is being removed reports NO_POSITION (-1), so it gets no padding.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = padding;
        }
    }
}
