/*
 * A GroupRow that hosts a nested RecyclerView showing the adapter given at construction. Only the
 * three-argument bind does any work. The holder finds the nested list in the selected_skills
 * layout once per inflated view.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.dalrifen.skills.R;

import java.util.List;

public class SelectedSkillsAdapter extends GroupRow {
    public final RecyclerView.Adapter adapter;

    public SelectedSkillsAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void bind(RowViewHolder holder, int position) {
    }

    @Override
    public final void bind(RowViewHolder holder, int position, List payloads) {
        SelectedSkillsViewHolder skillsHolder = (SelectedSkillsViewHolder) holder;
        // Empty payloads mean a full bind: the nested list gets a fresh Flexbox layout manager
        // (row direction, wrapping, centered content) and the adapter. A partial bind with
        // payloads keeps what is already set.
        if (payloads.isEmpty()) {
            Context context = skillsHolder.itemView.getContext();
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
            layoutManager.setFlexDirection(0);
            layoutManager.setFlexWrap(1);
            layoutManager.setJustifyContent(2);
            skillsHolder.selectedSkillsList.setLayoutManager(layoutManager);
            skillsHolder.selectedSkillsList.setAdapter(this.adapter);
        }
    }

    @Override
    public final RowViewHolder createViewHolder(View view) {
        return new SelectedSkillsViewHolder(view);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.selected_skills;
    }

    @Override
    public final boolean isSameItem(ListItem other) {
        // Any two instances of this class match, whatever adapters they hold.
        return getClass() == other.getClass();
    }

    public class SelectedSkillsViewHolder extends RowViewHolder {
        public final RecyclerView selectedSkillsList;

        public SelectedSkillsViewHolder(View itemView) {
            super(itemView);
            this.selectedSkillsList = (RecyclerView) itemView.findViewById(R.id.selected_skills_list);
        }
    }
}
