/*
 * A span over a player name in chat text; a tap gives the listener only the name, not the whole
 * summary.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable player name in a chat message: a tap hands the name to the listener.
 */
public class PlayerClickSpan extends ClickableSpan {
    public final PlayerSummary player;
    public final TextFormatter.SpanClickListener listener;

    public PlayerClickSpan(PlayerSummary player, TextFormatter.SpanClickListener listener, PlayerSummary target) {
        this.player = player;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // ClickableSpan gets this call when its text is tapped in a TextView whose movement method
        // handles links, such as LinkMovementMethod.
        listener.onNameClick(player.name);
    }
}
