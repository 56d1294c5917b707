/*
 * Shows the selected skills of the current summary as chips and loads each icon through
 * ImageLoader; the list is rebuilt from summary on every count and bind, so refreshAll is needed
 * after summary changes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.skills.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The skills selected for battle (the summary's arsenal entries that are selected), one chip each;
 * a tap hands the skill to the callback.
 */
public class SelectedSkillListAdapter extends RecyclerView.Adapter<RowViewHolder> {
    public final ArsenalSkillItem.Listener callback;
    /**
     * Null until set, which gives no rows.
     */
    public SkillSummary summary;

    public SelectedSkillListAdapter(ArsenalSkillItem.Listener callback) {
        this.callback = callback;
    }

    /**
     * Keeps the arsenal's selected skills in their order; a null summary gives an empty list.
     */
    public static List<SelectableSkill> selectedSkills(SkillSummary summary) {
        ArrayList<SelectableSkill> selected = new ArrayList<>();
        if (summary != null) {
            for (SelectableSkill skill : (List<SelectableSkill>) summary.arsenal) {
                if (skill.selected) {
                    selected.add(skill);
                }
            }
        }
        return selected;
    }

    public void refreshAll() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return selectedSkills(summary).size();
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.selected_skill_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        // The position indexes a freshly filtered list, so it matches getItemCount only while
        // summary and its selected flags stay unchanged between the two calls.
        SelectableSkill skill = selectedSkills(summary).get(position);
        ImageView icon = (ImageView) holder.itemView.findViewById(R.id.selected_skill_icon);
        ImageRequest request = ImageLoader.getInstance().load(skill.skillDefinition.iconUrl);
        request.into(icon);
        ((TextView) holder.itemView.findViewById(R.id.selected_skill_name)).setText(skill.skillDefinition.name);
        // The lambda captures this bind's skill.
        holder.itemView.setOnClickListener(view -> callback.onItemSelected(skill));
    }
}
