/*
 * Shows one battle's log as a paged list. The application injects battleService in onCreate.
 * onStart reads the battle id from the arguments, builds a BattleLogSource and observes a
 * LivePagedListBuilder over it, with page size 30 and fetches on the IO executor; onStop drops
 * that observer. onViewCreated, which runs before onStart, sets up the toolbar and a RecyclerView
 * with a BattleLogAdapter.
 */
package com.dalrifen.battle.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.battle.RetrofitBattleService;
import com.dalrifen.battle.ResourceIds;

import java.util.concurrent.Executor;

import unnamed.BackPressHandler;
import unnamed.BattleLogAdapter;
import unnamed.BattleLogSource;
import unnamed.Collector;
import unnamed.InjectionHost;
import unnamed.LogViewPool;
import unnamed.LoggerFactory;
import unnamed.ProgressDrawable;

public class BattleDetailsFragment extends Fragment implements BackPressHandler {

    static {
        LoggerFactory.getLogger("POCKET.B.DETAILS");
    }

    public BattleLogAdapter logAdapter;

    public RetrofitBattleService battleService;

    /**
     * Live paged list observed since the last onStart, or null when stopped; activeHandler is its
     * observer.
     */
    private LiveData activeRequest;

    private Collector activeHandler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host application must implement InjectionHost, or this cast throws.
        InjectionHost instanceHolder = (InjectionHost) this.getActivity().getApplication();
        instanceHolder.inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.LayoutIds.battle_details_layout, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();

        Bundle args = getArguments();
        // getArguments() must not be null; a missing "battle-id" key yields 0.
        long battleId = args.getLong("battle-id");
        BattleLogSource dataSource = new BattleLogSource(battleService, battleId);
        BattleDetailsScreen screen = new BattleDetailsScreen(dataSource);

        PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
        configBuilder.setPageSize(30);
        PagedList.Config config = configBuilder.build();
        // Page fetches run on the shared IO executor, off the main thread.
        Executor pipeline = ArchTaskExecutor.getIOThreadExecutor();

        // A new paged request and observer are created on every onStart; onStop removes them.
        LiveData request = new LivePagedListBuilder(screen, config).setFetchExecutor(pipeline).build();
        Collector handler = new Collector(this, 13);
        // observeForever is not tied to the fragment's lifecycle, which is why the removal has to
        // be done by hand.
        request.observeForever(handler);
        this.activeRequest = request;
        this.activeHandler = handler;
    }

    @Override
    public final void onStop() {
        // The null check makes a second stop without a start in between harmless.
        if (activeRequest != null) {
            activeRequest.removeObserver(activeHandler);
            activeRequest = null;
            activeHandler = null;
        }
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) view.findViewById(ResourceIds.ViewIds.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The host activity must be an AppCompatActivity for this cast and for the support action
        // bar calls.
        activity.setSupportActionBar(toolbar);

        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(ResourceIds.StringIds.battle_details_title);

        // Relies on the toolbar's child at index 1 being an ImageButton; a different child order
        // throws here.
        ImageButton menuButton = (ImageButton) toolbar.getChildAt(1);
        menuButton.setId(ResourceIds.ViewIds.toolbar_menu_button);

        ProgressDrawable drawable = new ProgressDrawable(actionBar.getThemedContext());
        drawable.setProgress(1.0F);
        menuButton.setImageDrawable(drawable);
        // BattleHistoryFragment sets the same transition name on its button, so the two can be
        // paired in a shared-element transition.
        menuButton.setTransitionName("toolbar-menu-button");

        setHasOptionsMenu(true);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(ResourceIds.ViewIds.battle_log);
        BattleLogAdapter adapter = new BattleLogAdapter();
        this.logAdapter = adapter;
        // Stable ids are enabled before the adapter is attached to the RecyclerView.
        adapter.enableStableIds();

        recyclerView.setRecycledViewPool(new LogViewPool());
        recyclerView.setAdapter(this.logAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    public final boolean onBackPressed() {
        // Returning false leaves back handling to the caller.
        return false;
    }
}
