/*
 * Puts three ItemActions rows into a real RecyclerView and lays it out so the rows are created and
 * bound. It then checks each row's buttons and the listener calls they make. The rows are the
 * player's own (first flag true), a member with the second flag set and a member without it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.location.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A team member's row: what the player may do to a member, and to themselves. */
@RunWith(RobolectricTestRunner.class)
public class TeamMemberRowTest {
    private final List<String> actions = new ArrayList<>();

    /**
     * Records each click with the member's name, in order.
     */
    private final ItemActions.Listener listener = new ItemActions.Listener() {
        public void onChatClick(View view, PlayerSummary player) {
            actions.add("chat " + player.name);
        }

        public void onInfoClick(View view, PlayerSummary player) {
            actions.add("info " + player.name);
        }

        public void onRemoveClick(View view, PlayerSummary player) {
            actions.add("remove " + player.name);
        }
    };

    private static PlayerSummary member(int id, String name) {
        return new PlayerSummary(id, name, 10, null, null, null, false, false, false, false);
    }

    @Test
    public void theLeaderMayKickOthersButNoOneActsOnThemselves() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ItemAdapter<RowViewHolder> adapter = new ItemAdapter<>();
        list.setAdapter(adapter);
        adapter.update(Arrays.asList(
                new ItemActions(member(1, "Self"), true, true, listener),
                new ItemActions(member(2, "Other"), false, true, listener),
                new ItemActions(member(3, "Third"), false, false, listener)));
        // Measuring and laying out at a fixed 480x800 makes the list create and bind its children;
        // before that, getChildAt finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // With no scrolling, child index matches adapter position: 0 is Self, 1 is Other, 2 is
        // Third.
        View self = list.getChildAt(0);
        assertFalse(self.findViewById(R.id.player_chat).isEnabled());
        assertEquals(View.GONE, self.findViewById(R.id.player_info).getVisibility());
        assertEquals(View.GONE, self.findViewById(R.id.remove_friend).getVisibility());

        View other = list.getChildAt(1);
        assertTrue(other.findViewById(R.id.player_chat).isEnabled());
        other.findViewById(R.id.player_chat).performClick();
        other.findViewById(R.id.player_info).performClick();
        other.findViewById(R.id.remove_friend).performClick();
        // Third's row, with the second flag false, hides remove while Other's shows it; the three
        // clicks on Other reach the listener in order.
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.remove_friend).getVisibility());
        assertEquals(Arrays.asList("chat Other", "info Other", "remove Other"), actions);
    }
}
