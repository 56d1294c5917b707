/*
 * Checks that an adapter given keyed rows creates each row's view from that row's own layout, and
 * that replacing its list tells observers only the difference. Here each row is built from a
 * layout id, so the view type comes from the rows passed to update. onCreateViewHolder must find a
 * current row with that type or throw.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemAdapterTest {
    private static final int OPTION_ROW = com.dalrifen.R.layout.quest_choice_option;
    private static final int MONEY_ROW = com.dalrifen.R.layout.stash_money;

    /**
     * A RecyclerView with a layout manager, so the adapter has a real parent and the app's context
     * to inflate rows into.
     */
    private static RecyclerView parent() {
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        return parent;
    }

    @Test
    public void rowsInflateTheirOwnLayoutAndAnUpdateReportsOnlyWhatChanged() {
        ItemAdapter adapter = new ItemAdapter();
        adapter.update(Arrays.asList(new IntKeyItem(OPTION_ROW), new IntKeyItem(MONEY_ROW)));
        RecyclerView parent = parent();

        RowViewHolder first = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        RowViewHolder second = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        assertNotNull(first.itemView.findViewById(com.dalrifen.R.id.quest_choice_option_text));
        assertNotNull(second.itemView.findViewById(com.dalrifen.R.id.backpack_stash_money));

        List<String> events = new ArrayList<>();
        // Each notification is recorded as text, so the assertion below can tell a whole-list
        // refresh ("all") from a precise range event and catch any extra event.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                events.add("all");
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                events.add("changed " + start + "+" + count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                events.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                events.add("removed " + start + "+" + count);
            }
        });
        // The list goes from [option, money] to [money]. The money row keeps its key, so only
        // position 0 is reported, as one removal, with no change or insert for the row that
        // stayed.
        adapter.update(Arrays.asList(new IntKeyItem(MONEY_ROW)));

        assertEquals(Arrays.asList("removed 0+1"), events);
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void aViewTypeThatNoRowHasIsRefused() {
        ItemAdapter adapter = new ItemAdapter();
        adapter.update(Arrays.asList(new IntKeyItem(OPTION_ROW)));
        try {
            // No row in the current list has type 12345, so creating a holder for it must fail
            // with the message checked below.
            adapter.onCreateViewHolder(parent(), 12345);
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("Could not find model for view type: 12345", expected.getMessage());
        }
    }
}
