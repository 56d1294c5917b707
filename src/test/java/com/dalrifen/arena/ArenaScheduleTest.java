/*
 * Drives ArenaScheduleFragment without an activity. screen() inflates the arena_schedule layout
 * under a Material theme and hands each view to the fragment's fields, so the tests call its
 * methods directly and read the views back. Times in each TournamentInfo built by tournament() are
 * in seconds, with serverTime as the current moment. The first test steps one screen through every
 * phase. The second checks that onStop cancels the reload a countdown would start. The third
 * checks that answers to join and enter requests reaching unattached fragments raise no RxJava
 * errors.
 */
package com.dalrifen.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.dalrifen.FromStart;
import com.dalrifen.character.PlayerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import unnamed.ArenaInfo;
import unnamed.Completable;
import unnamed.Gender;
import unnamed.GroupedAdapter;
import unnamed.PlayerInfoProvider;
import unnamed.PlayerSummary;
import unnamed.Single;
import unnamed.TimestampedValue;
import unnamed.TournamentInfo;
import unnamed.TournamentInfoResponse;

/**
 * The arena schedule shows the tournament's phase from the server's times: nothing scheduled,
 * registration to come, registration open (join only then, and only when the server allows it),
 * the battle to come, and over.
 */
@RunWith(RobolectricTestRunner.class)
public class ArenaScheduleTest {

    /**
     * Signed-in player with id 7, the same id as the first participant tournament() lists, so the
     * schedule's own player is among the participants.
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
            return new TimestampedValue<>(info, 0L);
        }

        @Override
        public PlayerInfo getInfo() {
            return info;
        }

        @Override
        public Single<PlayerInfo> loadSelfInfo() {
            return null;
        }

        @Override
        public Completable signOut() {
            return null;
        }
    }

    static ArenaScheduleFragment screen() {
        // A MaterialComponents theme is needed here because Material widgets in the layout fail to
        // inflate under a plain application context.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar);
        // Inflated with no parent and never attached to an activity, so the fragment has no host;
        // the third test depends on this.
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
        // The adapter is created here rather than taken from the list view, and the tests read its
        // item count directly.
        screen.participantItems = new GroupedAdapter();
        screen.contentContainer = view.findViewById(R.id.content_container);
        screen.loader = view.findViewById(R.id.loader);
        screen.retryForm = view.findViewById(R.id.tournament_loader_retry_form);
        return screen;
    }

    /** The arena's requests, answered at once: each schedule asked for is counted. */
    static final class Arena implements RetrofitArenaService {
        /**
         * Atomic because the request may be made on an Rx scheduler thread while the test reads
         * the count on its own thread.
         */
        final AtomicInteger schedulesAsked = new AtomicInteger();
        /**
         * One response object is shared by enterArena and joinArena, and success is set to true so
         * both report acceptance.
         */
        final TournamentInfoResponse accepted = new TournamentInfoResponse();

        Arena() {
            accepted.success = true;
        }

        @Override
        public Single<ArenaInfo> requestEntranceInfo() {
            return new Single<>(io.reactivex.rxjava3.core.Single.just(new ArenaInfo()));
        }

        @Override
        public Single<TournamentInfoResponse> enterArena() {
            return new Single<>(io.reactivex.rxjava3.core.Single.just(accepted));
        }

        @Override
        public Single<TournamentInfo> requestTournamentInfo() {
            schedulesAsked.incrementAndGet();
            // Every reload answers with all times 0, the never-scheduled case.
            return new Single<>(io.reactivex.rxjava3.core.Single.just(tournament(1000, 0, 0, 0, true, 0)));
        }

        @Override
        public Single<TournamentInfoResponse> joinArena() {
            return new Single<>(io.reactivex.rxjava3.core.Single.just(accepted));
        }
    }

    /**
     * Arguments are in seconds: now is the server's clock, then registration opening, registration
     * closing and battle start; canJoin and fee are copied as given. Both participants are always
     * attached, the first with id 7 matching Me.
     */
    static TournamentInfo tournament(long now, long opens, long closes, long battle, boolean canJoin, int fee) {
        TournamentInfo info = new TournamentInfo();
        info.serverTime = now;
        info.registrationOpensAt = opens;
        info.registrationClosesAt = closes;
        info.battleStartsAt = battle;
        info.canJoin = canJoin;
        info.fee = fee;
        info.participants = Arrays.asList(
                new PlayerSummary(7, "Me", 20, Gender.MALE, null, "icons/7.png", false, false, false, false),
                new PlayerSummary(9, "Vlad", 22, Gender.MALE, null, "icons/9.png", false, false, false, false));
        return info;
    }

    @Test
    public void eachPhaseShowsItsTimerAndJoiningOnlyWhileRegistrationIsOpen() {
        ArenaScheduleFragment screen = screen();

        // now 1000 is before opening at 5000, so only the opening countdown shows, the button is
        // off and the participant list is hidden.
        screen.showTournamentInfo(tournament(1000, 5000, 9000, 12000, true, 0));
        assertEquals(View.VISIBLE, screen.registrationOpenTimer.getVisibility());
        assertEquals(View.GONE, screen.registrationCloseTimer.getVisibility());
        assertFalse(screen.participateButton.isEnabled());
        assertEquals(View.GONE, screen.participantsList.getVisibility());
        assertEquals("Join", screen.participateButton.getText().toString());
        // Thirty days ahead: the countdown's milliseconds pass an int's range.
        screen.showTournamentInfo(tournament(1000, 1000 + 30 * 86400, 1000 + 31 * 86400, 1000 + 32 * 86400, true, 0));
        // 30 days is 2,592,000 s, or 2,592,000,000 ms, which is above Integer.MAX_VALUE of
        // 2,147,483,647; a reference time more than 29 days ahead shows the sum kept its long
        // value.
        assertTrue(screen.registrationOpenTimer.referenceTime > System.currentTimeMillis() + 29L * 86400 * 1000);

        // now 6000 lies between 5000 and 9000, so registration is open; the fee of 50 goes into
        // the button label and both participants are listed.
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

        // now 10000 is after closing at 9000 and before the battle at 12000, so the battle
        // countdown shows and joining is off while the participants stay visible.
        screen.showTournamentInfo(tournament(10000, 5000, 9000, 12000, true, 0));
        assertEquals(View.VISIBLE, screen.battleStartTimer.getVisibility());
        assertFalse(screen.participateButton.isEnabled());
        assertEquals(View.VISIBLE, screen.participantsList.getVisibility());

        // now 13000 is past the battle at 12000, and the screen shows it the same way as no
        // tournament.
        screen.showTournamentInfo(tournament(13000, 5000, 9000, 12000, true, 0));
        assertEquals(View.VISIBLE, screen.noTournamentsView.getVisibility());
        assertEquals(View.GONE, screen.battleStartTimer.getVisibility());
        assertFalse(screen.participateButton.isEnabled());

        // A tournament that was never scheduled.
        TournamentInfo none = tournament(1000, 0, 0, 0, true, 0);
        // With an empty participant list the participants title is hidden as well.
        none.participants = Collections.emptyList();
        screen.showTournamentInfo(none);
        assertEquals(View.VISIBLE, screen.noTournamentsView.getVisibility());
        assertEquals(View.GONE, screen.participantsTitle.getVisibility());
        // Stops any countdown the last call left running so it does not outlive the test; the
        // field is null when none was started.
        if (screen.countdownDisposable != null) {
            screen.countdownDisposable.dispose();
        }
    }

    @Test
    public void leavingTheScheduleStopsTheRefreshPendingAtTheCountdownsEnd() throws Exception {
        ArenaScheduleFragment screen = screen();
        Arena arena = new Arena();
        screen.arenaService = arena;
        // Registration opens in a second; the reload would come a second after that.
        screen.showTournamentInfo(tournament(1000, 1001, 9000, 12000, true, 0));
        // onStop comes before the one-second countdown ends; the request counter stays 0 only if
        // the pending reload was cancelled.
        screen.onStop();

        // 2.5 s covers the 1 s until opening plus the further second before the reload, with half
        // a second to spare.
        Thread.sleep(2500);
        assertEquals(0, arena.schedulesAsked.get());
    }

    @Test
    public void answersThatComeAfterTheArenaScreensWereLeftAreDropped() throws Exception {
        ArrayList<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver to a subscriber go to this handler instead of the thread's
        // uncaught handler, so they are collected and checked at the end.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // Neither screen is attached any more, as after the player went back.
            ArenaScheduleFragment schedule = screen();
            schedule.arenaService = new Arena();
            schedule.joinArena();
            // Waits up to 5000 ms until the button has a click listener, which the assertions
            // below then require.
            FromStart.idleUntil(schedule.participateButton::hasOnClickListeners, 5000);

            ArenaEntranceFragment entrance = new ArenaEntranceFragment();
            entrance.arenaService = new Arena();
            // A bare button, because the entrance fragment has no inflated layout either.
            entrance.enterButton = new Button(RuntimeEnvironment.getApplication());
            entrance.enterArena();
            FromStart.idleUntil(entrance.enterButton::hasOnClickListeners, 5000);

            assertTrue(schedule.participateButton.hasOnClickListeners());
            assertTrue(entrance.enterButton.hasOnClickListeners());
            // No error from either answer may have reached the handler.
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // RxJavaPlugins holds global state, so the handler is removed even when an assertion
            // fails.
            RxJavaPlugins.reset();
        }
    }
}
