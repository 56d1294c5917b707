/*
 * Inflates and binds one PlayerListAdapter row outside any list and checks which buttons it
 * enables or hides and which callback each click reaches. The adapter takes the viewer's id, a
 * flag allowing attack, the row's player and a listener. bound() plays the list's part: it
 * inflates the row's layout, creates the holder and binds position 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A player's row, as the location and the arena's participant list show it: no chat, info or
 * attack on one's own row, attack only where the list allows it, each button to its own callback.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerRowTest {

    /**
     * Records each callback with the player's name in call order, so one assertion checks both
     * routing and order.
     */
    static final class Calls implements PlayerListAdapter.PlayerActionListener {
        final List<String> seen = new ArrayList<>();

        @Override
        public void onChatClick(PlayerSummary player) {
            seen.add("chat " + player.name);
        }

        @Override
        public void onInfoClick(PlayerSummary player) {
            seen.add("info " + player.name);
        }

        @Override
        public void onAttackClick(PlayerSummary player) {
            seen.add("attack " + player.name);
        }
    }

    @Before
    public void imageLoader() {
        // Robolectric does not start manifest providers, and the row loads images through
        // Picasso's provider.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    static PlayerSummary player(int id, String name) {
        // Only id and name vary between players; every other field is fixed.
        return new PlayerSummary(id, name, 12, Gender.MALE, null, null, false, false, false, false);
    }

    static PlayerListAdapter.PlayerViewHolder bound(PlayerListAdapter row) {
        Context context = RuntimeEnvironment.getApplication();
        // The layout is inflated against a FrameLayout without attaching to it, so its layout
        // params resolve while the view stays free for the holder. The empty list is the bind's
        // payloads.
        View view = LayoutInflater.from(context).inflate(row.getLayoutId(), new FrameLayout(context), false);
        PlayerListAdapter.PlayerViewHolder holder = (PlayerListAdapter.PlayerViewHolder) row.createViewHolder(view);
        row.bind(holder, 0, new ArrayList());
        return holder;
    }

    @Test
    public void ownRowHasNoActionsAndOthersCallTheirButtons() {
        Calls calls = new Calls();
        // Viewer 7 on player 7's row is one's own row: chat is off and info and attack are hidden,
        // even with attack allowed.
        PlayerListAdapter.PlayerViewHolder own = bound(new PlayerListAdapter(7, true, player(7, "Me"), calls));
        assertFalse(own.chatButton.isEnabled());
        assertEquals(View.GONE, own.infoButton.getVisibility());
        assertEquals(View.GONE, own.attackButton.getVisibility());

        PlayerListAdapter.PlayerViewHolder other = bound(new PlayerListAdapter(7, true, player(9, "Vlad"), calls));
        assertTrue(other.chatButton.isEnabled());
        assertEquals("Vlad", other.nickView.getText().toString());
        other.chatButton.performClick();
        other.infoButton.performClick();
        other.attackButton.performClick();
        assertEquals(List.of("chat Vlad", "info Vlad", "attack Vlad"), calls.seen);
    }

    @Test
    public void listWithoutActionsHidesAttackButKeepsInfo() {
        // With the flag false, attack is hidden on another player's row while info and chat stay.
        PlayerListAdapter.PlayerViewHolder participant =
                bound(new PlayerListAdapter(7, false, player(9, "Vlad"), new Calls()));
        assertEquals(View.GONE, participant.attackButton.getVisibility());
        assertEquals(View.VISIBLE, participant.infoButton.getVisibility());
        assertTrue(participant.chatButton.isEnabled());
    }
}
