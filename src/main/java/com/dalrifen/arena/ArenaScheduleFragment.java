/*
 * Shows the current arena tournament. It loads the schedule, works out the tournament's phase from
 * server timestamps, and shows the matching countdown, join button and participant list.
 * loadTournamentInfo is the one entry point: onStart, the retry button, swipe-to-refresh and a
 * finished join all call it. Its answer goes to showTournamentInfo, which calls scheduleRefresh to
 * reload when the current countdown ends. That reload feeds showTournamentInfo again, so the
 * screen steps from phase to phase by itself. countdownDisposable holds the single pending reload,
 * and onStop cancels it.
 */
package com.dalrifen.arena;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.TransitionManager;

import com.dalrifen.location.npc.ToolbarNpcFragment;
import com.dalrifen.widget.RelativeTimeView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableScalarXMap;
import io.reactivex.rxjava3.operators.ScalarSupplier;
import unnamed.ConstantsHolder;
import unnamed.GroupedAdapter;
import unnamed.InjectionHost;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.MainThreadScheduler;
import unnamed.PlayerInfoProvider;
import unnamed.PlayerListAdapter;
import unnamed.PlayerSummary;
import unnamed.ResultObserver;
import unnamed.Scheduler;
import unnamed.SimpleGroupedAdapter;
import unnamed.Single;
import unnamed.TournamentInfo;
import unnamed.TournamentInfoResponse;

public class ArenaScheduleFragment extends ToolbarNpcFragment {
    public static final Logger2 LOG = LoggerFactory.getLogger("POCKET.ARENA");

    @Inject
    public RetrofitArenaService arenaService;

    @Inject
    public PlayerInfoProvider playerHolder;

    /**
     * The pending automatic reload. scheduleRefresh replaces it and onStop disposes it, so at most
     * one is waiting at a time.
     */
    public ResultObserver countdownDisposable;

    public ViewGroup contentContainer;
    public View loader;
    public ViewGroup retryForm;
    public SwipeRefreshLayout contentScroller;
    public View noTournamentsView;
    public RelativeTimeView registrationOpenTimer;
    public RelativeTimeView registrationCloseTimer;
    public RelativeTimeView battleStartTimer;
    public Button participateButton;
    public View participantsTitle;
    public RecyclerView participantsList;

    /**
     * Holds one PlayerListAdapter row per participant and is wrapped by participantAdapter, which
     * is what the RecyclerView uses.
     */
    public GroupedAdapter participantItems;
    public SimpleGroupedAdapter participantAdapter;


    public ArenaScheduleFragment() {
    }

    /**
     * Injection must finish before onStart calls loadTournamentInfo.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((InjectionHost) requireActivity().getApplication()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.arena_schedule, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        loadTournamentInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart loads the schedule again, which schedules the next refresh.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        contentContainer = view.findViewById(R.id.content_container);

        loader = view.findViewById(R.id.loader);

        retryForm = view.findViewById(R.id.tournament_loader_retry_form);
        View retryButton = retryForm.findViewById(R.id.tournament_loader_retry_button);
        retryButton.setOnClickListener((v) -> {
            loadTournamentInfo();
        });

        contentScroller = view.findViewById(R.id.content_scroller);
        // A swipe reloads the whole schedule the same way the retry button does.
        contentScroller.setOnRefreshListener(this::loadTournamentInfo);

        noTournamentsView = contentScroller.findViewById(R.id.no_tournaments_scheduled);

        registrationOpenTimer = contentScroller.findViewById(R.id.tournament_registration_open_timer);
        registrationCloseTimer = contentScroller.findViewById(R.id.tournament_registration_close_timer);
        battleStartTimer = contentScroller.findViewById(R.id.tournament_battle_start_timer);

        participateButton = contentScroller.findViewById(R.id.participate_button);
        // This listener is set again in the registration phase and by joinArena, which removes it
        // for a moment.
        participateButton.setOnClickListener((v) -> {
            joinArena();
        });

        participantsTitle = contentScroller.findViewById(R.id.participants_title);
        participantsList = contentScroller.findViewById(R.id.participans_list);

        participantItems = new GroupedAdapter();
        participantAdapter = new SimpleGroupedAdapter();
        participantAdapter.addAdapter(participantItems);
        participantsList.setAdapter(participantAdapter);
    }

    public void loadTournamentInfo() {
        // Animates the switch between loader, retry form and content inside contentContainer.
        TransitionManager.beginDelayedTransition(contentContainer, null);

        // The swipe spinner is stopped because the full-screen loader now shows progress.
        contentScroller.setRefreshing(false);
        loader.setVisibility(View.VISIBLE);
        retryForm.setVisibility(View.GONE);
        contentScroller.setVisibility(View.GONE);

        // Fetch information for the current tournament
        this.arenaService.requestTournamentInfo()
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver((response) -> {
                    // Successful arena info load
                    // A new transition takes over the one hiding the content, which would
                    // otherwise hide it again at its end when the answer comes quicker.
                    TransitionManager.beginDelayedTransition(contentContainer, null);
                    loader.setVisibility(View.GONE);
                    contentScroller.setVisibility(View.VISIBLE);
                    showTournamentInfo((TournamentInfo) response);
                }, (t) -> {
                    // Failed to load arena info
                    loader.setVisibility(View.GONE);
                    // The content stays hidden on failure, and only the retry form is offered.
                    retryForm.setVisibility(View.VISIBLE);
                }));
    }

    /**
     * Timestamps are in seconds, and the first matching branch gives the phase: no tournament,
     * registration not yet open, registration open, waiting for battle, or all over. For example,
     * with serverTime 1000 and registrationOpensAt 1060, the countdown is 60 s, the timer aims at
     * now + 60000 ms, and the reload fires after 61 s.
     */
    public void showTournamentInfo(TournamentInfo tournamentInfo) {
        LOG.logInfo("Received tournament info");

        // A free tournament gets the plain join label; otherwise the fee is formatted into the
        // paid label.
        if (tournamentInfo.fee == 0) {
            participateButton.setText(R.string.tournament_join);
        } else {
            participateButton.setText(participateButton.getResources()
                    .getString(R.string.tournament_join_paid, tournamentInfo.fee));
        }

        contentScroller.setRefreshing(false);
        // A value of 0 or below means no tournament is scheduled, and no reload is scheduled
        // either.
        if (tournamentInfo.registrationOpensAt < 1) {
            // Tournament is never going to happen
            noTournamentsView.setVisibility(View.VISIBLE);
            registrationOpenTimer.setVisibility(View.GONE);
            registrationCloseTimer.setVisibility(View.GONE);
            battleStartTimer.setVisibility(View.GONE);
            participateButton.setEnabled(false);
            participantsTitle.setVisibility(View.GONE);
            participantsList.setVisibility(View.GONE);

        } else if (tournamentInfo.registrationOpensAt > tournamentInfo.serverTime) {
            // Registration will open soon
            int countdownSeconds = (int) (tournamentInfo.registrationOpensAt - tournamentInfo.serverTime);
            noTournamentsView.setVisibility(View.GONE);
            registrationOpenTimer.setVisibility(View.VISIBLE);
            // Adds the server-side difference to the device clock, so a device clock that is set
            // wrong does not shift the countdown.
            registrationOpenTimer.setReferenceTime(System.currentTimeMillis() + countdownSeconds * 1000L);
            registrationCloseTimer.setVisibility(View.GONE);
            battleStartTimer.setVisibility(View.GONE);
            participateButton.setEnabled(false);
            participantsTitle.setVisibility(View.GONE);
            participantsList.setVisibility(View.GONE);
            // Reloads one second after the countdown ends, so the next answer should fall into the
            // following phase.
            scheduleRefresh(countdownSeconds + 1);

        } else if (tournamentInfo.registrationClosesAt > tournamentInfo.serverTime) {
            // Registration is open or will close soon
            int countdownSeconds = (int) (tournamentInfo.registrationClosesAt - tournamentInfo.serverTime);
            noTournamentsView.setVisibility(View.GONE);
            registrationOpenTimer.setVisibility(View.GONE);
            registrationCloseTimer.setVisibility(View.VISIBLE);
            registrationCloseTimer.setReferenceTime(System.currentTimeMillis() + countdownSeconds * 1000L);
            battleStartTimer.setVisibility(View.GONE);
            // Joining is only possible in this phase, and only when the server reports canJoin.
            participateButton.setEnabled(tournamentInfo.canJoin);
            participateButton.setOnClickListener((v) -> {
                joinArena();
            });
            participantsTitle.setVisibility(View.VISIBLE);
            participantsList.setVisibility(View.VISIBLE);
            // Rebuilt from the full participant list on every load; the player's own id is passed
            // so each row knows who is viewing.
            participantItems.setGroups(buildParticipantItems(playerHolder.getInfo().playerId, tournamentInfo.participants));
            scheduleRefresh(countdownSeconds + 1);

        } else if (tournamentInfo.battleStartsAt > tournamentInfo.serverTime) {
            // Battle is starting soon
            int countdownSeconds = (int) (tournamentInfo.battleStartsAt - tournamentInfo.serverTime);
            noTournamentsView.setVisibility(View.GONE);
            registrationOpenTimer.setVisibility(View.GONE);
            registrationCloseTimer.setVisibility(View.GONE);
            battleStartTimer.setVisibility(View.VISIBLE);
            battleStartTimer.setReferenceTime(System.currentTimeMillis() + countdownSeconds * 1000L);
            participateButton.setEnabled(false);
            participantsTitle.setVisibility(View.VISIBLE);
            participantsList.setVisibility(View.VISIBLE);
            participantItems.setGroups(buildParticipantItems(playerHolder.getInfo().playerId, tournamentInfo.participants));
            scheduleRefresh(countdownSeconds + 1);

        } else {
            // Every time has passed, so the screen looks like the no-tournament case, and no
            // reload is scheduled until a manual refresh or the next start.
            noTournamentsView.setVisibility(View.VISIBLE);
            registrationOpenTimer.setVisibility(View.GONE);
            registrationCloseTimer.setVisibility(View.GONE);
            battleStartTimer.setVisibility(View.GONE);
            participateButton.setEnabled(false);
            participantsTitle.setVisibility(View.GONE);
            participantsList.setVisibility(View.GONE);
        }
    }

    /**
     * Makes one row per participant in the given order, each with its own listener; an empty list
     * gives an empty result.
     */
    public ArrayList<PlayerListAdapter> buildParticipantItems(int playerId, List<PlayerSummary> participants) {
        ArrayList<PlayerListAdapter> items = new ArrayList<>(participants.size());
        for (PlayerSummary participant : participants) {
            items.add(new PlayerListAdapter(playerId,
                    false,
                    participant,
                    new ArenaParticipantListener(this)));
        }
        return items;
    }

    /**
     * Cancels any earlier timer, then emits one tick after afterSeconds on the
     * ConstantsHolder.RESULT_OK_TYPE scheduler. The tick is turned into a schedule request whose
     * first result is rendered on the main thread.
     */
    public void scheduleRefresh(int afterSeconds) {
        try {
            if (countdownDisposable != null) {
                countdownDisposable.dispose();
            }

            // Emit a single value after the delay, then reload the tournament info
            Flowable<Object> tick = Flowable.just(new Object());
            long delay = afterSeconds;
            TimeUnit unit = TimeUnit.SECONDS;
            Scheduler scheduler = ConstantsHolder.RESULT_OK_TYPE;
            if (unit == null) {
                throw new NullPointerException("unit is null");
            }
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            Flowable<Object> delayed = tick.delay(delay, unit, scheduler.rx);
            int bufferSize = Flowable.bufferSize();
            // Both checks pass with these values; they throw only on a value that is not positive.
            ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
            ObjectHelper.verifyPositive(bufferSize, "bufferSize");
            Flowable<TournamentInfo> refresh;
            // A delayed stream is never a ScalarSupplier, so the flatMap branch is what runs.
            if ((Object) delayed instanceof ScalarSupplier) {
                Object value = ((ScalarSupplier) (Object) delayed).get();
                refresh = value == null
                        ? Flowable.empty()
                        : FlowableScalarXMap.scalarXMap(value, (v) -> arenaService.requestTournamentInfo().rx.toFlowable());
            } else {
                // Only one tick is emitted, so exactly one schedule request is made despite the
                // unbounded concurrency.
                refresh = delayed.flatMap((v) -> arenaService.requestTournamentInfo().rx.toFlowable(), false, Integer.MAX_VALUE, bufferSize);
            }

            ResultObserver observer = new ResultObserver((v) -> showTournamentInfo((TournamentInfo) v), (t) -> refreshFail((Throwable) t));
            // firstOrError turns an empty stream into an error, which goes to refreshFail.
            new Single<>(refresh.firstOrError()).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(observer);
            // Kept so that the next scheduleRefresh or onStop can cancel this reload before it
            // fires.
            countdownDisposable = observer;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Only logs. No further reload is scheduled, so the countdown stays until the player refreshes
     * or the screen starts again.
     */
    private void refreshFail(Throwable t) {
        LOG.logError("Refreshing failed", t);
    }

    /**
     * Same tap guard as entering the arena: the listener comes back after 170 ms or with the
     * answer, whichever comes first.
     */
    public void joinArena() {
        participateButton.setOnClickListener(null);
        Runnable restoreClick = () -> participateButton.setOnClickListener((e) -> joinArena());
        participateButton.postDelayed(restoreClick, 170);

        arenaService.joinArena()
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver((joinResponse) -> {
                    restoreClick.run();
                    joinArenaSuccess((TournamentInfoResponse) joinResponse);
                }, (t) -> {
                    restoreClick.run();
                    joinArenaFail((Throwable) t);
                }));
    }

    private void joinArenaSuccess(TournamentInfoResponse response) {
        // A refusal counts as a normal answer: both cases reload the schedule and show a message,
        // and they differ only in the text.
        if (response.success) {
            joinArenaDone(R.string.tournament_join_done);
        } else {
            joinArenaDone(R.string.tournament_join_declined);
        }
    }

    private void joinArenaDone(int messageResId) {
        // An answer that comes after the screen was left has nothing to show on.
        if (!isAdded()) {
            return;
        }
        // The reload comes first so the participant list and button reflect the join; the toast is
        // posted through the activity's UI thread.
        loadTournamentInfo();
        requireActivity().runOnUiThread(() -> Toast.makeText(this.requireContext(), getResources().getText(messageResId), Toast.LENGTH_SHORT).show());
    }

    private void joinArenaFail(Throwable t) {
        // Unlike a declined join, a failed request does not reload the schedule and only shows a
        // connection error.
        if (!isAdded()) {
            return;
        }
        requireActivity().runOnUiThread(() -> Toast.makeText(this.requireContext(), getResources().getText(R.string.error_connection), Toast.LENGTH_SHORT).show());
    }

    // Rethrows without wrapping, in case call() declares checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so callers need no throws clause.
        // The method never returns, and its return type only lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
