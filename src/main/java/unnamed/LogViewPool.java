/*
 * Before each holder is stored, the cap for its view type is set to 30, so every type gets that
 * cap with no setup ahead of time.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The battle log's view pool. The log adapter's view types are its row layouts; the log shows at
 * most ShapeBuilder.maxEntries rows, so that many of each type are kept for reuse.
 */
public class LogViewPool extends RecyclerView.RecycledViewPool {
    @Override
    public void putRecycledView(RecyclerView.ViewHolder scrap) {
        setMaxRecycledViews(scrap.getItemViewType(), 30);
        super.putRecycledView(scrap);
    }
}
