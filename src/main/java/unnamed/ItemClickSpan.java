/*
 * Span that carries an item's id and hash; onClick reads the builder's spanClickListener at tap
 * time, so whichever listener is set on the builder then receives the pair.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable item name in a chat message: a tap hands the item's id and hash to the listener.
 */
public class ItemClickSpan extends ClickableSpan {
    public final TextFormatter.SpanBuilder builder;
    public final Long id;
    public final String hash;

    public ItemClickSpan(TextFormatter.SpanBuilder builder, Long id, String hash) {
        this.builder = builder;
        this.id = id;
        this.hash = hash;
    }

    @Override
    public void onClick(View widget) {
        builder.spanClickListener.onItemClick(id, hash);
    }
}
