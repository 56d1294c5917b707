/*
 * List row that renders one description string through SpanHtmlParser.parseHtml into a TextView.
 * createViewHolder builds the nested ViewHolder, and bind depends on receiving that same holder
 * type.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class TrialsLadderSummaryItem extends ListItem {

    public final String description;

    public TrialsLadderSummaryItem(String description) {
        this.description = description;
    }

    @Override
    public final int getLayoutId() {
        return com.dalrifen.location.R.layout.trials_ladder_summary;
    }

    @Override
    public final RowViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public final void bind(RowViewHolder genericHolder, int position) {
        // The cast fails if a holder from a different row type is passed in.
        ViewHolder holder = (ViewHolder) genericHolder;
        holder.descriptionView.getContext();
        holder.descriptionView.setText(SpanHtmlParser.parseHtml(this.description));
    }

    public static class ViewHolder extends RowViewHolder {
        public final TextView descriptionView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The TextView is looked up once per holder, so bind does not search the view tree on
            // each call.
            this.descriptionView = (TextView) itemView.findViewById(com.dalrifen.location.R.id.trials_ladder_description);
        }
    }
}
