/*
 * Runs team play end to end from the first location. A second player, driven through the rule's
 * HTTP calls, joins, leaves and leads teams at the Cave warden and Trials keeper NPCs. Those NPC
 * screens nest the team matcher in a child fragment, and `awaitMatcher` waits until that child is
 * present and its list is shown. A started team moves the window to the instance or trials
 * location, whose NPCs lead deeper and back to town. The trials ladder is then checked, including
 * after its view is rebuilt.
 */
package com.dalrifen.location.npc;

import static com.dalrifen.FromStart.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.dalrifen.Application;
import com.dalrifen.FromStart;
import com.dalrifen.GameActivity;
import com.dalrifen.R;
import com.dalrifen.inventory.details.PlayerDetailsFragment;
import com.dalrifen.location.LocationFragment;
import com.dalrifen.location.npc.generic.GenericQuestNpcFragment;
import com.dalrifen.location.npc.generic.LeaveInstanceAreaFragment;
import com.dalrifen.location.npc.generic.ProceedInstanceAreaFragment;
import com.dalrifen.location.npc.trials.AbandonTrialsFragment;
import com.dalrifen.location.npc.trials.ChooseTrialsRoomFragment;
import com.dalrifen.location.npc.trials.ladder.TrialsLadderFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Teams at the Cave warden and the Trials keeper (quest NPCs whose screen nests the team matcher),
 * a second player driven through the stand-in; a started team goes in, and the instance's and
 * the trials' NPCs lead on and back out; the trials ladder ranks the rooms passed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h1000dp")
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeamNpcsFromStartTest {
    /**
     * A new rule per test, so both players and the server start fresh.
     */
    @Rule
    public final FromStart app = new FromStart();

    @Test
    public void aTeamMadeAtTheCaveWardenLosesTheMemberItsLeaderRemovesStartsAndGoesThroughTheCave() throws Exception {
        GameActivity game = app.reachLocation();
        FromStart.Player bob = app.secondPlayer("Bob");
        View matcher = openMatcher(game, "Cave warden");
        findRow(teams(matcher), "Create a team").findViewById(R.id.instance_team_create).performClick();
        awaitText(game, "Ada's team, 1 of 3");

        // Bob joins through the stand-in; Ada's app is told the teams changed and lists him.
        long team = ((Number) ((Map<?, ?>) ((List<?>) bob.get(SUMMARY).get("teams")).get(0)).get("id")).longValue();
        // A join answer without a message is a success.
        assertEquals(null, bob.post("api/npc/instance-entrance/2002/teams/join", "team=" + team).get("message"));
        awaitText(game, "Ada's team, 2 of 3");
        View bobRow = findRow(members(game), "Bob");
        snapshot(game, "instance-team");
        // His row's Info reads on the white screen, opens his details; Back comes back to the warden's teams.
        TextView info = bobRow.findViewById(R.id.player_info);
        // A contrast ratio of at least 3 against white keeps the Info label readable.
        assertTrue(ColorUtils.calculateContrast(info.getCurrentTextColor(), Color.WHITE) >= 3);
        info.performClick();
        // Drives the clock until the details fragment fills the window's content, then
        // `awaitScreen` returns it.
        runClockUntil(() -> game.getSupportFragmentManager().findFragmentById(R.id.window_content) instanceof PlayerDetailsFragment);
        awaitScreen(game, PlayerDetailsFragment.class);
        game.onBackPressed();
        // Going back rebuilds the NPC screen, so the matcher view is looked up again instead of
        // reusing the old one.
        matcher = awaitMatcher(game);
        findRow(members(game), "Bob").findViewById(R.id.remove_friend).performClick();
        awaitText(game, "Ada's team, 1 of 3");
        // The server no longer lists a team for the removed player, not just the screen.
        assertNull(bob.get(SUMMARY).get("my_team"));

        // The leader starts the team of one: the window shows the Cave.
        findRow(teams(matcher), "Ada's team").findViewById(R.id.instance_team_alternative_action).performClick();
        awaitScreen(game, LocationFragment.class);
        awaitSubtitle(game, "instance");
        ProceedInstanceAreaFragment proceed = (ProceedInstanceAreaFragment) openNpc(game, "Go deeper", ProceedInstanceAreaFragment.class);
        // Confirming works only once the button is enabled, after the NPC screen has loaded.
        idleUntil(() -> proceed.confirmButton.isEnabled(), 5000);
        proceed.confirmButton.performClick();
        awaitScreen(game, LocationFragment.class);
        awaitText(game, "Cave troll");

        LeaveInstanceAreaFragment leave = (LeaveInstanceAreaFragment) openNpc(game, "Leave the cave", LeaveInstanceAreaFragment.class);
        leave.confirmButton.performClick();
        awaitScreen(game, LocationFragment.class);
        awaitSubtitle(game, "town");
    }

    @Test
    public void aTrialsTeamIsJoinedAndLeftThenOwnTeamPassesARoomAndTheLadderRanksIt() throws Exception {
        GameActivity game = app.reachLocation();
        FromStart.Player bob = app.secondPlayer("Bob");
        // Option 40 at the trials keeper makes the second player's team exist before the matcher
        // opens; it is listed as "Bob's team".
        bob.post("api/npc/trials-keeper/2101", "option=40");
        View matcher = openMatcher(game, "Trials keeper");

        // Ada joins Bob's team, where only the leader may start, and leaves it.
        findRow(teams(matcher), "Bob's team").findViewById(R.id.instance_team_default_action).performClick();
        awaitText(game, "Bob's team, 2 of 3");
        View joined = findRow(teams(matcher), "Bob's team");
        // A member who is not the leader sees no alternative action, so cannot start.
        assertEquals(View.GONE, joined.findViewById(R.id.instance_team_alternative_action).getVisibility());
        // On a team already joined, the default action leaves it; the count drops back to 1.
        joined.findViewById(R.id.instance_team_default_action).performClick();
        awaitText(game, "Bob's team, 1 of 3");

        findRow(teams(matcher), "Create a team").findViewById(R.id.instance_team_create).performClick();
        awaitText(game, "Ada's team, 1 of 3");
        findRow(teams(matcher), "Ada's team").findViewById(R.id.instance_team_alternative_action).performClick();
        awaitScreen(game, LocationFragment.class);
        awaitSubtitle(game, "trials");

        ChooseTrialsRoomFragment door = (ChooseTrialsRoomFragment) openNpc(game, "Left door", ChooseTrialsRoomFragment.class);
        idleUntil(() -> door.confirmButton.isEnabled(), 5000);
        door.confirmButton.performClick();
        awaitScreen(game, LocationFragment.class);
        awaitText(game, "Warden");
        AbandonTrialsFragment abandon = (AbandonTrialsFragment) openNpc(game, "Abandon the trials", AbandonTrialsFragment.class);
        awaitText(game, "leave Trials chamber");
        abandon.confirmButton.performClick();
        awaitScreen(game, LocationFragment.class);
        awaitSubtitle(game, "town");

        TrialsLadderFragment ladder = (TrialsLadderFragment) openNpc(game, "Trials ladder", TrialsLadderFragment.class);
        View ada = findRow(ladder.resultList, "Ada");
        snapshot(game, "trials-ladder");
        ArrayList<View> result = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the phrase, ignoring case.
        // Exactly one match ties "reached 1" to this player's row.
        ada.findViewsWithText(result, "reached 1", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, result.size());

        // The ladder loads again in a view made anew, as on the way back from the back stack.
        ladder.getParentFragmentManager().beginTransaction().detach(ladder).commitNow();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ladder.getParentFragmentManager().beginTransaction().attach(ladder).commitNow();
        awaitRow(ladder.resultList, "Ada");
    }

    /**
     * The Cave warden's team summary, read through the second player to see teams from the
     * server's side.
     */
    private static final String SUMMARY = "api/npc/instance-entrance/2002/teams/summary";

    /** Opens the entrance's NPC from the location; its screen nests the team matcher. */
    private static View openMatcher(GameActivity game, String name) throws InterruptedException {
        openNpc(game, name, GenericQuestNpcFragment.class);
        return awaitMatcher(game);
    }

    /** The entrance's NPC screen shown, its nested team matcher once loaded. */
    private static View awaitMatcher(GameActivity game) throws InterruptedException {
        GenericQuestNpcFragment npc = (GenericQuestNpcFragment) awaitScreen(game, GenericQuestNpcFragment.class);
        View nested = npc.requireView().findViewById(R.id.nested_npc_screen);
        // Both checks are needed: the child fragment can be attached before its list has loaded
        // and is shown.
        idleUntil(() -> npc.getChildFragmentManager().findFragmentById(R.id.nested_npc_screen) != null
                && teams(nested).isShown(), 5000);
        return nested;
    }

    private static ViewGroup teams(View matcher) {
        return matcher.findViewById(R.id.instance_team_matcher_list);
    }

    private static ViewGroup members(GameActivity game) {
        return game.findViewById(R.id.instance_team_members_list);
    }
}
