/*
 * Section header row whose sectionId doubles as its layout id and whose titleRes is a string
 * resource shown in the section_title text view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class SectionTitleItem extends GroupRow {

    public static class SectionTitleHolder extends RowViewHolder {
        public final TextView titleView;

        public SectionTitleHolder(View itemView) {
            super(itemView);

            // The view is looked up once per holder, so bind only has to set the text.
            titleView = (TextView) itemView.findViewById(com.dalrifen.widget.R.id.section_title);
        }
    }

    public final int sectionId;

    public final int titleRes;

    public SectionTitleItem(int sectionId, int titleRes) {
        this.sectionId = sectionId;
        this.titleRes = titleRes;
    }

    @Override
    public final int getLayoutId() {
        return this.sectionId;
    }

    @Override
    public final RowViewHolder createViewHolder(final View itemView) {
        return new SectionTitleHolder(itemView);
    }

    @Override
    public final boolean isSameItem(ListItem other) {
        // Only the title resource is compared; sectionId plays no part in the match.
        return other instanceof SectionTitleItem
                && ((SectionTitleItem) other).titleRes == this.titleRes;
    }

    @Override
    public final void bind(RowViewHolder viewHolder, int position) {
        // The cast needs a holder made by createViewHolder above.
        SectionTitleHolder sectionTitleHolder = (SectionTitleHolder) viewHolder;
        sectionTitleHolder.titleView.setText(titleRes);
    }

}
