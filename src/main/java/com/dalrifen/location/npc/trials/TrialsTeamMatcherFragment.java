/*
 * Team matcher screen for a trials entrance NPC. On view creation it registers for bus events and
 * sets up the loader, retry form, pull-to-refresh and list, then loads the team summary.
 * loadSummary keeps one summary request at a time and hands its result to TrialsCallback modes 1
 * and 2. buildItems turns a summary into list rows. A location change leaves the screen.
 */
package com.dalrifen.location.npc.trials;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalrifen.TransitionController;
import com.dalrifen.location.R;
import com.dalrifen.location.npc.LocationNpcFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CompositeDisposable;
import unnamed.ConstantsHolder;
import unnamed.CreateTeamItem;
import unnamed.EventBus;
import unnamed.InjectionHost;
import unnamed.InstanceTeamItem;
import unnamed.IntKeyItem;
import unnamed.ItemAdapter;
import unnamed.ListItem;
import unnamed.LocationChangedEvent;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.MainThreadScheduler;
import unnamed.PlayerInfoProvider;
import unnamed.RetryClickListener;
import unnamed.ResultObserver;
import unnamed.Single;
import unnamed.TeamDetailsItem;
import unnamed.TeamInfo;
import unnamed.TeamSummary;
import unnamed.TrialsCallback;
import unnamed.TrialsTeamChangedEvent;
import unnamed.TrialsTeamMatcherNpc;

/**
 * Team matching screen. It shows the player's own team, or a team creation row, then the other
 * teams with separators between rows, and reloads when the team changes.
 */
public class TrialsTeamMatcherFragment extends LocationNpcFragment<TrialsTeamMatcherNpc> {

    public static final Logger2 LOG = LoggerFactory.getLogger("POCKET.TRIAL.TEAM");

    /**
     * Holds the observers of requests started for the current view and is cleared in
     * onDestroyView; being final, the same container serves the next view.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public ViewGroup contentFrame;
    public View loaderProgress;
    public ViewGroup retryForm;
    public SwipeRefreshLayout scroller;
    public ItemAdapter adapter;

    /**
     * Supplies the current player's info to each team row.
     */
    public PlayerInfoProvider currentPlayer;
    public RetrofitTrialsService trialsService;

    public RecyclerView teamList;

    /**
     * The latest summary request, kept so the next loadSummary can dispose of it before starting
     * another.
     */
    public ResultObserver summaryObserver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((InjectionHost) requireActivity().getApplication()).inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.instance_team_matcher, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Registered on view creation and unregistered in onDestroyView. Both must stay paired, or
        // events would reach a fragment that has no views.
        EventBus.getDefault().register(this);

        contentFrame = view.findViewById(R.id.content_frame);
        loaderProgress = view.findViewById(R.id.loader_progress);
        retryForm = view.findViewById(R.id.loader_retry_form);
        retryForm.findViewById(R.id.load_retry_button)
                .setOnClickListener(new RetryClickListener(this, 11));

        scroller = view.findViewById(R.id.content_scroller);
        scroller.setOnRefreshListener(new TrialsCallback(this, 0));
        teamList = scroller.findViewById(R.id.instance_team_matcher_list);
        adapter = new ItemAdapter();
        teamList.setAdapter(adapter);

        // Runs last, so the adapter and loader views exist before any result is handled.
        loadSummary();
    }

    @Override
    public final void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // The bus is unregistered first, so no team-change event can start a new request after the
        // container is cleared.
        disposables.clear();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(LocationChangedEvent locationChangedEvent) {
        // A location change closes this screen: any running transition is started, then the
        // activity goes up (the game window to the location).
        TransitionController dialog = (TransitionController) getActivity();
        if (dialog != null) {
            if (dialog.isRunning()) {
                dialog.start2();
            }
            ((AppCompatActivity) dialog).onSupportNavigateUp();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamChanged(TrialsTeamChangedEvent teamChangedEvent) {
        // Each team change restarts the summary request. The previous one is disposed of first, so
        // only the latest answer is awaited.
        loadSummary();
    }

    /**
     * Returns the rows in order: the own team card or the create-team row, then the other teams or
     * a no-teams row. For example, own team 7 with teams 7, 9 and 12 gives the own card, team 9
     * and team 12, which become 5 entries with two separators.
     */
    public final ArrayList<ListItem> buildItems(TeamSummary summary) {
        // Build items
        ArrayList<ListItem> items = new ArrayList<>();

        // Self-team
        if (summary.myTeam == null) {
            // With no own team, the team creation row takes the place of the team card.
            items.add(new CreateTeamItem(new TrialsCallback(this, 11)));
        } else {
            items.add(
                    new TeamDetailsItem(
                            summary.myTeam,
                            currentPlayer.getInfo(),
                            new TeamMemberActionListener(this)));
        }

        // Other teams
        if (summary.teams == null || summary.teams.isEmpty()) {
            items.add(new IntKeyItem(R.layout.instance_team_matcher_no_teams));
        } else {
            for (TeamInfo teamEntry : summary.teams) {
                if (summary.myTeam != null && teamEntry.id == summary.myTeam.id) {
                    // Player's team is already listed above
                    continue;
                }
                items.add(new InstanceTeamItem(
                        teamEntry,
                        currentPlayer.getInfo(),
                        new TeamMatcherListener(this)));
            }
        }

        // Add separators
        ArrayList<ListItem> fullList = new ArrayList<>(items.size() * 2);
        for (int i = 0; i < items.size(); i++) {
            fullList.add(items.get(i));
            if (i < items.size() - 1) {
                // If not last -> add divider
                fullList.add(new IntKeyItem(R.layout.layout_section_separator));
            }
        }
        return fullList;
    }

    public final void loadSummary() {
        if (summaryObserver != null) {
            summaryObserver.dispose();
        }
        Single<TeamSummary> call = trialsService
                .requestTeamsSummary(getNpcInfo().id)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());
        ResultObserver observer = new ResultObserver(
                new TrialsCallback(this, 1),
                new TrialsCallback(this, 2)
        );
        call.subscribe(observer);
        summaryObserver = observer;
        // Also added to disposables, so onDestroyView clears it with the other requests.
        disposables.add(observer);
    }
}
