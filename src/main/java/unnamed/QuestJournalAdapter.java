/*
 * RecyclerView adapter for the quest journal. Each row is inflated from one layout, and its two
 * text views are held by EntryViewHolder. Binding reads the ItemDescriptor at the row's position
 * and shows the description as converted HTML.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.location.R;

import java.util.ArrayList;
import java.util.List;

/** The quest journal's list: a row per quest, its title and its description. */
public class QuestJournalAdapter extends RecyclerView.Adapter<QuestJournalAdapter.EntryViewHolder> {
    /** Replaced by the journal screen, which then notifies the adapter. */
    public List<ItemDescriptor> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public EntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new EntryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quest_journal_entry, parent, false));
    }

    @Override
    public void onBindViewHolder(EntryViewHolder holder, int position) {
        // Index-based lookup, so position must be below items.size(); that holds while the list is
        // not swapped without a notify call.
        ItemDescriptor quest = items.get(position);
        holder.title.setText(quest.title);
        // A null description clears the text rather than being passed to HtmlConverter.
        holder.description.setText(quest.description == null ? null : HtmlConverter.fromHtml(quest.description));
    }

    /**
     * Looks up the title and description views once per inflated row, so later binds skip the
     * findViewById search.
     */
    public static class EntryViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView description;

        public EntryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.quest_journal_entry_title);
            description = itemView.findViewById(R.id.quest_journal_entry_description);
        }
    }
}
