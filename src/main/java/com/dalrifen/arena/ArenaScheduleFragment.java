package com.dalrifen.arena;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalrifen.location.npc.ToolbarNpcFragment;
import com.dalrifen.widget.RelativeTimeView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import unnamed.AppInjector;
import unnamed.ArgChecks;
import unnamed.BackgroundSchedulers;
import unnamed.CallbackObserver;
import unnamed.CharacterSummary;
import unnamed.DelayStream;
import unnamed.DisposeHelper;
import unnamed.EmptyStream;
import unnamed.FlatMapStream;
import unnamed.ItemListAdapter;
import unnamed.ItemSource;
import unnamed.JoinArenaResponse;
import unnamed.JustStream;
import unnamed.LogChannel;
import unnamed.LogChannels;
import unnamed.MessageToast;
import unnamed.ParticipantItem;
import unnamed.PlayerHolder;
import unnamed.RxStream;
import unnamed.ScalarMapStream;
import unnamed.ScalarSource;
import unnamed.StreamDefaults;
import unnamed.TaskScheduler;
import unnamed.TournamentInfo;
import unnamed.TransitionHelper;
import unnamed.UiSchedulers;

/**
 * Shows the current tournament's phase with a countdown, and reloads on its own when that
 * countdown ends.
 */
public class ArenaScheduleFragment extends ToolbarNpcFragment {
    public static final LogChannel LOG = LogChannels.get("POCKET.ARENA");

    @Inject
    public RetrofitArenaService arenaService;

    @Inject
    public PlayerHolder playerHolder;

    /**
     * Holds the pending auto-refresh so a new schedule can cancel the old one; at most one is
     * live.
     */
    public CallbackObserver countdownDisposable;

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

    public ItemSource participantItems;
    public ItemListAdapter participantAdapter;


    public ArenaScheduleFragment() {
    }

    @Override
    public void O(Bundle savedInstanceState) {
        super.O(savedInstanceState);

        ((AppInjector) A().getApplication()).inject(this);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.arena_schedule, container, false);
    }

    @Override
    public void X() {
        super.X();

        loadTournamentInfo();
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
        contentScroller.setOnRefreshListener(this::loadTournamentInfo);

        noTournamentsView = contentScroller.findViewById(R.id.no_tournaments_scheduled);

        registrationOpenTimer = contentScroller.findViewById(R.id.tournament_registration_open_timer);
        registrationCloseTimer = contentScroller.findViewById(R.id.tournament_registration_close_timer);
        battleStartTimer = contentScroller.findViewById(R.id.tournament_battle_start_timer);

        participateButton = contentScroller.findViewById(R.id.participate_button);
        participateButton.setOnClickListener((v) -> {
            joinArena();
        });

        participantsTitle = contentScroller.findViewById(R.id.participants_title);
        participantsList = contentScroller.findViewById(R.id.participans_list);

        participantItems = new ItemSource();
        participantAdapter = new ItemListAdapter<>();
        participantAdapter.addAdapter(participantItems);
        participantsList.setAdapter(participantAdapter);
    }

    public void loadTournamentInfo() {
        // Loader shows and content hides until the schedule request settles; a failure shows the
        // retry form instead.
        TransitionHelper.beginDelayed(contentContainer, null);

        contentScroller.setRefreshing(false);
        loader.setVisibility(View.VISIBLE);
        retryForm.setVisibility(View.GONE);
        contentScroller.setVisibility(View.GONE);

        // Fetch information for the current tournament
        this.arenaService.requestTournamentInfo()
                .subscribeOn(BackgroundSchedulers.io)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new CallbackObserver<>((response) -> {
                    // Successful arena info load
                    loader.setVisibility(View.GONE);
                    contentScroller.setVisibility(View.VISIBLE);
                    showTournamentInfo(response);
                }, (t) -> {
                    // Failed to load arena info
                    loader.setVisibility(View.GONE);
                    retryForm.setVisibility(View.VISIBLE);
                }));
    }

    public void showTournamentInfo(TournamentInfo tournamentInfo) {
        LOG.info("Received tournament info");

        // A fee of 0 gets the plain join label, otherwise the fee goes into the label.
        if (tournamentInfo.fee == 0) {
            participateButton.setText(R.string.tournament_join);
        } else {
            participateButton.setText(participateButton.getResources()
                    .getString(R.string.tournament_join_paid, tournamentInfo.fee));
        }

        contentScroller.setRefreshing(false);
        // Phases are checked in order against serverTime, all in seconds: not scheduled (opensAt <
        // 1), before registration, registration open, waiting for battle, then over.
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
            // countdownSeconds * 1000 is int arithmetic and overflows past about 24.8 days of
            // countdown.
            registrationOpenTimer.setReferenceTime(System.currentTimeMillis() + countdownSeconds * 1000);
            registrationCloseTimer.setVisibility(View.GONE);
            battleStartTimer.setVisibility(View.GONE);
            participateButton.setEnabled(false);
            participantsTitle.setVisibility(View.GONE);
            participantsList.setVisibility(View.GONE);
            // One second after the phase change, so the reload sees the new phase.
            scheduleRefresh(countdownSeconds + 1);

        } else if (tournamentInfo.registrationClosesAt > tournamentInfo.serverTime) {
            // Registration is open or will close soon
            int countdownSeconds = (int) (tournamentInfo.registrationClosesAt - tournamentInfo.serverTime);
            noTournamentsView.setVisibility(View.GONE);
            registrationOpenTimer.setVisibility(View.GONE);
            registrationCloseTimer.setVisibility(View.VISIBLE);
            registrationCloseTimer.setReferenceTime(System.currentTimeMillis() + countdownSeconds * 1000);
            battleStartTimer.setVisibility(View.GONE);
            // Only this phase follows canJoin; in every other phase the button is disabled.
            participateButton.setEnabled(tournamentInfo.canJoin);
            participateButton.setOnClickListener((v) -> {
                joinArena();
            });
            participantsTitle.setVisibility(View.VISIBLE);
            participantsList.setVisibility(View.VISIBLE);
            // The current player's id goes to each item, which may mark that player's own row.
            participantItems.setItems(buildParticipantItems(playerHolder.current().id, tournamentInfo.participants));
            scheduleRefresh(countdownSeconds + 1);

        } else if (tournamentInfo.battleStartsAt > tournamentInfo.serverTime) {
            // Battle is starting soon
            int countdownSeconds = (int) (tournamentInfo.battleStartsAt - tournamentInfo.serverTime);
            noTournamentsView.setVisibility(View.GONE);
            registrationOpenTimer.setVisibility(View.GONE);
            registrationCloseTimer.setVisibility(View.GONE);
            battleStartTimer.setVisibility(View.VISIBLE);
            battleStartTimer.setReferenceTime(System.currentTimeMillis() + countdownSeconds * 1000);
            participateButton.setEnabled(false);
            participantsTitle.setVisibility(View.VISIBLE);
            participantsList.setVisibility(View.VISIBLE);
            participantItems.setItems(buildParticipantItems(playerHolder.current().id, tournamentInfo.participants));
            scheduleRefresh(countdownSeconds + 1);

        } else {
            noTournamentsView.setVisibility(View.VISIBLE);
            registrationOpenTimer.setVisibility(View.GONE);
            registrationCloseTimer.setVisibility(View.GONE);
            battleStartTimer.setVisibility(View.GONE);
            participateButton.setEnabled(false);
            participantsTitle.setVisibility(View.GONE);
            participantsList.setVisibility(View.GONE);
        }
    }

    public ArrayList<ParticipantItem> buildParticipantItems(int playerId, List<CharacterSummary> participants) {
        ArrayList<ParticipantItem> items = new ArrayList<>(participants.size());
        for (CharacterSummary participant : participants) {
            items.add(new ParticipantItem(playerId,
                    false,
                    participant,
                    new ArenaParticipantListener(this)));
        }
        return items;
    }

    /**
     * Cancels any pending refresh, then after afterSeconds on the computation scheduler fetches
     * the schedule again and hands it to showTournamentInfo.
     */
    public void scheduleRefresh(int afterSeconds) {
        try {
            if (countdownDisposable != null) {
                DisposeHelper.dispose(countdownDisposable);
            }

            // Emit a single value after the delay, then reload the tournament info
            JustStream tick = new JustStream(new Object());
            long delay = afterSeconds;
            TimeUnit unit = TimeUnit.SECONDS;
            TaskScheduler scheduler = BackgroundSchedulers.computation;
            if (unit == null) {
                throw new NullPointerException("unit is null");
            }
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            DelayStream delayed = new DelayStream(tick, delay, unit, scheduler);
            int bufferSize = StreamDefaults.bufferSize;
            ArgChecks.requirePositive(Integer.MAX_VALUE, "maxConcurrency");
            ArgChecks.requirePositive(bufferSize, "bufferSize");
            RxStream refresh;
            // A DelayStream is never a ScalarSource, so the FlatMapStream branch is what runs.
            if ((Object) delayed instanceof ScalarSource) {
                Object value = ((ScalarSource) (Object) delayed).call();
                refresh = value == null
                        ? EmptyStream.INSTANCE
                        : new ScalarMapStream((v) -> arenaService.requestTournamentInfo(), value);
            } else {
                refresh = new FlatMapStream(delayed, (v) -> arenaService.requestTournamentInfo(), bufferSize);
            }

            CallbackObserver observer = new CallbackObserver<>(this::showTournamentInfo, this::refreshFail);
            refresh.subscribeOn(BackgroundSchedulers.io)
                    .observeOn(UiSchedulers.mainThread())
                    .subscribe(observer);
            // Stored after subscribing so the next scheduleRefresh or reschedule can dispose it.
            countdownDisposable = observer;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void refreshFail(Throwable t) {
        LOG.error(t, "Refreshing failed");
    }

    public void joinArena() {
        // Same double-tap guard as enterArena: the listener returns after 170 ms or once the
        // request completes.
        participateButton.setOnClickListener(null);
        Runnable restoreClick = () -> participateButton.setOnClickListener((e) -> joinArena());
        participateButton.postDelayed(restoreClick, 170);

        arenaService.joinArena()
                .subscribeOn(BackgroundSchedulers.io)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new CallbackObserver<>((joinResponse) -> {
                    restoreClick.run();
                    joinArenaSuccess(joinResponse);
                }, (t) -> {
                    restoreClick.run();
                    joinArenaFail(t);
                }));
    }

    private void joinArenaSuccess(JoinArenaResponse response) {
        if (response.success) {
            joinArenaDone(R.string.tournament_join_done);
        } else {
            joinArenaDone(R.string.tournament_join_declined);
        }
    }

    private void joinArenaDone(int messageResId) {
        // Reloads even when the server declines, so the button and list show the server's state.
        loadTournamentInfo();
        A().runOnUiThread(() -> MessageToast.show(this.requireContext(), G().getText(messageResId)));
    }

    private void joinArenaFail(Throwable t) {
        A().runOnUiThread(() -> MessageToast.show(this.requireContext(), G().getText(R.string.error_connection)));
    }

    // Rethrows without wrapping, in case call() declares checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
