/*
 * Builds grouped adapters of test rows and records the inserts, removals and changes that reach a
 * RecyclerView through an AdapterDataObserver. The first test nests a collapsed GroupedAdapter
 * with a header row under a SimpleGroupedAdapter, then follows its rows through set, change and
 * empty. The second puts a GroupedAdapter inside an ExpandableGroupAdapter whose
 * SectionHeaderAdapter opens and closes it on click. Positions in the recorded events use the
 * outer adapter's numbering, counting the rows above.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The location screen's grouped list: sections that hide their header while empty, and sections
 * that open and close from their header.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupedListTest {

    /** A plain row: same row by id, unchanged while its text is. */
    static final class Row extends GroupRow {
        /**
         * Compared in equals, so a row with the same id but new text counts as changed.
         */
        final String text;

        Row(long id, String text) {
            super(id);
            this.text = text;
        }

        @Override
        public int getLayoutId() {
            // Any real layout works here, since bind leaves the view untouched.
            return R.layout.location_section_header;
        }

        @Override
        public void bind(RowViewHolder holder, int position) {
        }

        @Override
        public boolean equals(Object other) {
            // Same id and text means an unchanged row; the same id with new text shows up as a
            // change.
            return other instanceof Row && ((Row) other).getId() == getId() && ((Row) other).text.equals(text);
        }

        @Override
        public int hashCode() {
            // Hashes the text alone, so equal rows always have equal hashes.
            return text.hashCode();
        }
    }

    /** Records what reaches the RecyclerView. */
    static final class Events extends RecyclerView.AdapterDataObserver {
        /**
         * One entry per notification, in the form kind position+count.
         */
        final List<String> seen = new ArrayList<>();

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            seen.add("insert " + positionStart + "+" + itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            seen.add("remove " + positionStart + "+" + itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            seen.add("change " + positionStart + "+" + itemCount);
        }
    }

    @Test
    public void sectionHidesItsHeaderWhileEmptyAndDiffsRowsPastIt() {
        SimpleGroupedAdapter adapter = new SimpleGroupedAdapter();
        // The outer list starts with a single row, header 100, at position 0.
        adapter.addAdapter(new Row(100, "location header"));
        GroupedAdapter section = new GroupedAdapter(new Row(200, "separator"));
        // Collapsed, the section hides entirely while it has no rows.
        section.collapse();
        adapter.addAdapter(section);
        Events events = new Events();
        // Registered after setup, so only later changes are recorded.
        adapter.registerAdapterDataObserver(events);

        // An empty section set to hide shows nothing, not even its header.
        assertEquals(1, adapter.getItemCount());

        section.setGroups(Arrays.asList(new Row(1, "wolf"), new Row(2, "bear")));
        // Header 100 is at 0, section header 200 at 1, and wolf and bear at 2 and 3.
        assertEquals(4, adapter.getItemCount());
        assertEquals(200, adapter.getItem(1).getId());
        assertEquals(2, adapter.getItem(3).getId());

        // The same rows by id with one changed text: a change at its place behind the header, no
        // insert or remove.
        events.seen.clear();
        section.setGroups(Arrays.asList(new Row(1, "wolf"), new Row(2, "angry bear")));
        assertEquals(Arrays.asList("change 3+1"), events.seen);

        // Emptied again, the whole section goes, header included.
        events.seen.clear();
        section.setGroups(new ArrayList());
        assertEquals(1, adapter.getItemCount());
        // The rows at 2 and 3 go first, then the header at 1.
        assertEquals(Arrays.asList("remove 2+2", "remove 1+1"), events.seen);
    }

    @Test
    public void headerTapOpensAndClosesTheSectionAndTellsTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        List<Boolean> told = new ArrayList<>();
        SectionHeaderAdapter header = new SectionHeaderAdapter(told::add, R.string.location_players_header);
        // false makes the section start closed.
        ExpandableGroupAdapter players = new ExpandableGroupAdapter(header, false);
        GroupedAdapter rows = new GroupedAdapter();
        players.addChild(rows);
        SimpleGroupedAdapter adapter = new SimpleGroupedAdapter();
        adapter.addAdapter(players);
        Events events = new Events();
        adapter.registerAdapterDataObserver(events);

        // Closed: rows arriving are kept but not shown.
        rows.setGroups(Arrays.asList(new Row(1, "Ada"), new Row(2, "Bo"), new Row(3, "Cy")));
        // Closed, only the header shows, and arriving rows send no event.
        assertEquals(1, adapter.getItemCount());
        assertSame(header, adapter.getItem(0));
        assertEquals(new ArrayList<String>(), events.seen);

        View view = LayoutInflater.from(context).inflate(header.getLayoutId(), new FrameLayout(context), false);
        SectionHeaderAdapter.SectionHeaderHolder holder = (SectionHeaderAdapter.SectionHeaderHolder) header.createViewHolder(view);
        // Binding attaches the click handling to the inflated view, so performClick only acts
        // after it.
        header.bind(holder, 0, new ArrayList());

        view.performClick();
        assertEquals(4, adapter.getItemCount());
        // Opening inserts the three kept rows right after the header, from 1, and the listener is
        // told true.
        assertEquals(Arrays.asList("insert 1+3"), events.seen);
        assertEquals(Arrays.asList(true), told);

        // Open, a change of the rows now shows.
        events.seen.clear();
        rows.setGroups(Arrays.asList(new Row(1, "Ada"), new Row(3, "Cy")));
        // Bo, at 2, was the only row removed.
        assertEquals(Arrays.asList("remove 2+1"), events.seen);

        events.seen.clear();
        view.performClick();
        assertEquals(1, adapter.getItemCount());
        // Closing removes the two remaining rows from 1, and the listener is told false.
        assertEquals(Arrays.asList("remove 1+2"), events.seen);
        assertEquals(Arrays.asList(true, false), told);
    }
}
