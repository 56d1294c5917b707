/*
 * Drives ArenaScheduleFragment through each tournament phase without attaching it to an activity.
 * The views are inflated from the arena layout and wired straight into the fragment's fields. One
 * TournamentInfo per phase is then fed to showTournamentInfo. Each phase follows only from where
 * serverTime falls against the registration-open, registration-close and battle-start times, so
 * one fixed timeline with a moving "now" covers them all. The same fragment instance is reused
 * across calls, so each call must also hide what the previous phase showed.
 */
package com.dalrifen.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.dalrifen.character.PlayerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import unnamed.Completable;
import unnamed.Gender;
import unnamed.GroupedAdapter;
import unnamed.PlayerInfoProvider;
import unnamed.PlayerSummary;
import unnamed.Single;
import unnamed.TimestampedValue;
import unnamed.TournamentInfo;

/**
 * The arena schedule shows the tournament's phase from the server's times: nothing scheduled,
 * registration to come, registration open (join only then, and only when the server allows it),
 * the battle to come, and over.
 */
@RunWith(RobolectricTestRunner.class)
public class ArenaScheduleTest {

    /**
     * Player holder whose player id is 7, the same id as the first participant that tournament()
     * lists, so the screen sees the current player among the participants.
     */
    static final class Me implements PlayerInfoProvider {
        final PlayerInfo info = new PlayerInfo();

        Me() {
            info.playerId = 7;
        }

        @Override
        public void update(PlayerInfo playerInfo) {
        }

        @Override
        public TimestampedValue<PlayerInfo> getCurrent() {
            // The info is served with timestamp 0; only its content matters to the screen here.
            return new TimestampedValue<>(info, 0L);
        }

        @Override
        public PlayerInfo getInfo() {
            return info;
        }

        @Override
        public Single<PlayerInfo> loadSelfInfo() {
            // Loading and signing out return null, so the screen must not call them for these
            // tests to pass.
            return null;
        }

        @Override
        public Completable signOut() {
            return null;
        }
    }

    /**
     * Builds the screen by hand: the layout is inflated once and each view the fragment uses is
     * assigned to its field, so no fragment lifecycle runs. Any field the fragment reads that is
     * not set here stays null.
     */
    static ArenaScheduleFragment screen() {
        // The layout is inflated under a Material Components DayNight theme so the theme
        // attributes it uses resolve.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar);
        View view = LayoutInflater.from(context).inflate(R.layout.arena_schedule, null);
        ArenaScheduleFragment screen = new ArenaScheduleFragment();
        screen.playerHolder = new Me();
        screen.contentScroller = view.findViewById(R.id.content_scroller);
        screen.noTournamentsView = view.findViewById(R.id.no_tournaments_scheduled);
        screen.registrationOpenTimer = view.findViewById(R.id.tournament_registration_open_timer);
        screen.registrationCloseTimer = view.findViewById(R.id.tournament_registration_close_timer);
        screen.battleStartTimer = view.findViewById(R.id.tournament_battle_start_timer);
        screen.participateButton = view.findViewById(R.id.participate_button);
        screen.participantsTitle = view.findViewById(R.id.participants_title);
        screen.participantsList = view.findViewById(R.id.participans_list);
        // A fresh adapter, so getItemCount counts only the participants the screen adds.
        screen.participantItems = new GroupedAdapter();
        return screen;
    }

    /**
     * All times are plain numbers on the same clock as serverTime; fee 0 versus a positive fee
     * changes the join button's label, and canJoin is the server's permission to join.
     */
    static TournamentInfo tournament(long now, long opens, long closes, long battle, boolean canJoin, int fee) {
        TournamentInfo info = new TournamentInfo();
        info.serverTime = now;
        info.registrationOpensAt = opens;
        info.registrationClosesAt = closes;
        info.battleStartsAt = battle;
        info.canJoin = canJoin;
        info.fee = fee;
        // Always two participants, so an open registration is expected to list exactly 2 items.
        info.participants = Arrays.asList(
                new PlayerSummary(7, "Me", 20, Gender.MALE, null, "icons/7.png", false, false, false, false),
                new PlayerSummary(9, "Vlad", 22, Gender.MALE, null, "icons/9.png", false, false, false, false));
        return info;
    }

    @Test
    public void eachPhaseShowsItsTimerAndJoiningOnlyWhileRegistrationIsOpen() {
        ArenaScheduleFragment screen = screen();

        // 1000 is before the opening at 5000: registration is still to come, so only the opening
        // countdown shows and joining is off even though canJoin is true; with fee 0 the label is
        // plain "Join".
        screen.showTournamentInfo(tournament(1000, 5000, 9000, 12000, true, 0));
        assertEquals(View.VISIBLE, screen.registrationOpenTimer.getVisibility());
        assertEquals(View.GONE, screen.registrationCloseTimer.getVisibility());
        assertFalse(screen.participateButton.isEnabled());
        assertEquals(View.GONE, screen.participantsList.getVisibility());
        assertEquals("Join", screen.participateButton.getText().toString());

        // 6000 falls between 5000 and 9000, so registration is open: the closing countdown
        // replaces the opening one, and the fee of 50 goes into the label as "Join for 50".
        screen.showTournamentInfo(tournament(6000, 5000, 9000, 12000, true, 50));
        assertEquals(View.VISIBLE, screen.registrationCloseTimer.getVisibility());
        assertEquals(View.GONE, screen.registrationOpenTimer.getVisibility());
        assertTrue(screen.participateButton.isEnabled());
        assertEquals("Join for 50", screen.participateButton.getText().toString());
        assertEquals(View.VISIBLE, screen.participantsList.getVisibility());
        assertEquals(2, screen.participantItems.getItemCount());

        // Registration open, but the server says this player may not join.
        screen.showTournamentInfo(tournament(6000, 5000, 9000, 12000, false, 50));
        assertFalse(screen.participateButton.isEnabled());

        // 10000 is past the close at 9000 but before the battle at 12000: the battle countdown
        // shows, joining is off again and the participants stay listed.
        screen.showTournamentInfo(tournament(10000, 5000, 9000, 12000, true, 0));
        assertEquals(View.VISIBLE, screen.battleStartTimer.getVisibility());
        assertFalse(screen.participateButton.isEnabled());
        assertEquals(View.VISIBLE, screen.participantsList.getVisibility());

        // 13000 is past the battle start, so the screen falls back to the nothing-scheduled view
        // and drops the battle countdown.
        screen.showTournamentInfo(tournament(13000, 5000, 9000, 12000, true, 0));
        assertEquals(View.VISIBLE, screen.noTournamentsView.getVisibility());
        assertEquals(View.GONE, screen.battleStartTimer.getVisibility());
        assertFalse(screen.participateButton.isEnabled());

        // A tournament that was never scheduled.
        TournamentInfo none = tournament(1000, 0, 0, 0, true, 0);
        none.participants = Collections.emptyList();
        screen.showTournamentInfo(none);
        assertEquals(View.VISIBLE, screen.noTournamentsView.getVisibility());
        assertEquals(View.GONE, screen.participantsTitle.getVisibility());
        // The phases may have started a countdown subscription; disposing it keeps it from ticking
        // on after the test.
        if (screen.countdownDisposable != null) {
            screen.countdownDisposable.dispose();
        }
    }
}
