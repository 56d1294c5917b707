/*
 * Lists the teams at an instance entrance for this NPC's id. The list starts with the player's own
 * team, or a create or no-team entry, followed by the other teams, with separators in between.
 * loadTeams runs when the view is created, on pull-to-refresh and on every
 * InstanceTeamChangedEvent from the EventBus, while a LocationChangedEvent closes the screen
 * instead. Requests from this fragment and from the item listeners share the disposables
 * container, which is cleared when the view is destroyed. Their results go to InstanceTeamCallback
 * instances selected by integer codes.
 */
package com.dalrifen.location.npc.instance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalrifen.TransitionController;
import com.dalrifen.location.R;
import com.dalrifen.location.npc.LocationNpcFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CompositeDisposable;
import unnamed.ConstantsHolder;
import unnamed.CreateTeamItem;
import unnamed.EventBus;
import unnamed.InjectionHost;
import unnamed.InstanceTeamCallback;
import unnamed.InstanceTeamChangedEvent;
import unnamed.InstanceTeamItem;
import unnamed.InstanceTeamMatcherData;
import unnamed.IntKeyItem;
import unnamed.ItemAdapter;
import unnamed.ListItem;
import unnamed.LocationChangedEvent;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.MainThreadScheduler;
import unnamed.NoTeamItem;
import unnamed.PlayerInfoProvider;
import unnamed.ResultObserver;
import unnamed.RetryClickListener;
import unnamed.Single;
import unnamed.TeamDetailsItem;
import unnamed.TeamInfo;
import unnamed.TeamSummary;

public class InstanceTeamMatcherFragment extends LocationNpcFragment<InstanceTeamMatcherData> {
    public static final Logger2 logger = LoggerFactory.getLogger("POCKET.TEAM");

    public RetrofitInstanceService instanceService;
    public PlayerInfoProvider imageLoader;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ViewGroup contentFrame;

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView teamList;

    public View loaderProgress;
    public ViewGroup loaderRetryForm;

    public ItemAdapter adapter;

    /**
     * Holds the newest teams request, so that a new load can dispose of the previous one before it
     * starts.
     */
    public ResultObserver teamsRequest;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((InjectionHost) getActivity().getApplication()).inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.instance_team_matcher, container, false);
    }

    @Override
    public final void onDestroyView() {
        // Unregisters in onDestroyView to balance registering in onViewCreated, so events stop
        // reaching a fragment without views.
        EventBus.getDefault().unregister(this);

        // Cancels the pending team loads and any join, kick, leave or start requests that the item
        // listeners added.
        disposables.clear();

        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Registered in onViewCreated and unregistered in onDestroyView, so each view registers
        // once.
        EventBus.getDefault().register(this);

        contentFrame = view.findViewById(R.id.content_frame);

        loaderProgress = view.findViewById(R.id.loader_progress);
        loaderRetryForm = view.findViewById(R.id.loader_retry_form);
        Button loaderRetryButton = loaderRetryForm.findViewById(R.id.load_retry_button);
        loaderRetryButton.setOnClickListener(new RetryClickListener(this, 6));

        swipeRefresh = view.findViewById(R.id.content_scroller);
        // Pull-to-refresh is handled by InstanceTeamCallback with code 0.
        swipeRefresh.setOnRefreshListener(new InstanceTeamCallback(this, 0));

        teamList = swipeRefresh.findViewById(R.id.instance_team_matcher_list);

        adapter = new ItemAdapter<>();
        teamList.setAdapter(adapter);

        // The first load starts as soon as the views and the adapter exist.
        loadTeams();
    }

    /**
     * getActivity() returns null once the fragment is detached, and the event is then ignored.
     * Unlike the back handling in the quest fragment, the screen navigates up even after start2
     * has been called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(LocationChangedEvent event) {
        TransitionController host = (TransitionController) getActivity();
        if (host != null) {
            if (host.isRunning()) {
                host.start2();
            }
            ((AppCompatActivity) host).onSupportNavigateUp();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamChanged(InstanceTeamChangedEvent event) {
        loadTeams();
    }

    /**
     * Builds the list from a summary. For example, with no own team, canCreate set and teams [A,
     * B], the list becomes Create, A, B, which grows to five items with separators. If the own
     * team is A, the list is details(A), then B. If teams is null or empty, the no-teams layout
     * follows the first entry. If the only listed team is the player's own team, the list is
     * non-empty but contains just the details item.
     */
    public final ArrayList<ListItem> buildItems(TeamSummary summary) {
        ArrayList items = new ArrayList<>();

        // The first entry is one of three: the create item, the no-team note with the NPC
        // description, or the player's own team details.
        if (summary.myTeam == null) {
            if (summary.canCreate) {
                items.add(new CreateTeamItem(new InstanceTeamCallback(this, 5)));
            } else {
                items.add(new NoTeamItem(getNpcInfo().description));
            }
        } else {
            items.add(new TeamDetailsItem(summary.myTeam, imageLoader.getInfo(), new MemberActionListener(this)));
        }

        if (summary.teams != null && !summary.teams.isEmpty()) {
            for (TeamInfo team : (List<TeamInfo>) summary.teams) {
                // Skips the player's own team so that it is not shown twice.
                if (summary.myTeam != null && team.id == summary.myTeam.id) {
                    continue;
                }
                items.add(new InstanceTeamItem(team, imageLoader.getInfo(), new JoinActionListener(this)));
            }
        } else {
            items.add(new IntKeyItem(R.layout.instance_team_matcher_no_teams));
        }

        // Put a section separator between neighbouring items
        ArrayList<ListItem> items2 = new ArrayList<>(items.size() * 2);
        // A list of n items gains n-1 separators and none after the last; for example, 3 items
        // become 5, which fits within the 2n capacity.
        for (int i = 0; i < items.size(); i++) {
            items2.add((ListItem) items.get(i));
            if (i < items.size() - 1) {
                items2.add(new IntKeyItem(R.layout.layout_section_separator));
            }
        }
        return items2;
    }

    /**
     * Disposing of the earlier request first means that overlapping triggers, such as a swipe and
     * a team event, do not both deliver a result.
     */
    public final void loadTeams() {
        if (teamsRequest != null) {
            teamsRequest.dispose();
        }

        Single<TeamSummary> task = instanceService.requestTeamsSummary(getNpcInfo().id)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());

        // Code 1 takes the summary and code 2 is the second callback of ResultObserver.
        InstanceTeamCallback onSummary = new InstanceTeamCallback(this, 1);
        InstanceTeamCallback onFallback = new InstanceTeamCallback(this, 2);
        teamsRequest = new ResultObserver(onSummary, onFallback);

        task.subscribe(teamsRequest);

        // Also tracked in disposables, so that onDestroyView cancels a load that is still in
        // flight.
        disposables.add(teamsRequest);
    }

}
