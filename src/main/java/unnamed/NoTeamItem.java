/*
 * The row for a player with no team, showing the HTML description with its markup turned into
 * styled text.
 */
package unnamed;

import android.widget.TextView;

import com.dalrifen.location.R;

import java.util.Objects;

/** The team list's first row while the player is in no team and may make none: the NPC's text. */
public class NoTeamItem extends ListItem {
    public final String description;

    public NoTeamItem(String description) {
        this.description = description;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.instance_team_matcher_description;
    }

    @Override
    public final void bind(RowViewHolder holder, int position) {
        TextView text = holder.itemView.findViewById(R.id.key_description);
        // A null description clears the text instead of being passed to the converter.
        text.setText(description == null ? null : HtmlConverter.fromHtml(description));
    }

    @Override
    public final boolean isSameItem(ListItem other) {
        // Any two NoTeamItems count as the same row, so a new description shows up as a content
        // change of that row (equals then differs), not as a removal and an insertion.
        return other instanceof NoTeamItem;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof NoTeamItem && Objects.equals(((NoTeamItem) other).description, description);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(description);
    }
}
