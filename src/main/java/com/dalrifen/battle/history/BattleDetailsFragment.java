package com.dalrifen.battle.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.battle.RetrofitBattleService;
import com.dalrifen.battle.ResourceIds;

import unnamed.BackHandler;
import unnamed.BattleLogAdapter;
import unnamed.BattleLogSource;
import unnamed.BattleLogViewPool;
import unnamed.Collector;
import unnamed.DiffCallback2;
import unnamed.ExecutorHolder;
import unnamed.Injector;
import unnamed.LivePagedRequest;
import unnamed.LoggerFactory;
import unnamed.PageConfig;
import unnamed.PagedRequest;
import unnamed.ProgressDrawable;
import unnamed.TaskExecutor;

/**
 * Shows one battle's log as a paged list; the battle id comes from the "battle-id" argument.
 */
public class BattleDetailsFragment extends Fragment implements BackHandler {

    static {
        // The returned logger is not stored.
        LoggerFactory.getLogger("POCKET.B.DETAILS");
    }

    public BattleLogAdapter logAdapter;

    public RetrofitBattleService battleService;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application must implement Injector, or the cast fails; injection supplies
        // battleService before onStart uses it.
        Injector instanceHolder = (Injector) this.getActivity().getApplication();
        instanceHolder.inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(ResourceIds.LayoutIds.battle_details_layout, container, false);
    }

    @Override
    public final void onStart() {
        // Sets the called flag directly instead of calling super.onStart().
        mCalled = true;

        Bundle args = mArguments;
        // If the "battle-id" argument is absent, getLong returns 0.
        long battleId = args.getLong("battle-id");
        BattleLogSource dataSource = new BattleLogSource(battleService, battleId);
        BattleDetailsScreen screen = new BattleDetailsScreen(dataSource);

        PageConfig configBuilder = new PageConfig(0);
        // Pages are loaded 30 records at a time.
        configBuilder.setPageSize(30);
        PageConfig config = configBuilder.build();
        TaskExecutor pipeline = ExecutorHolder.DEFAULT;

        // A new paged request and observer are created on every onStart, with nothing removing the
        // earlier ones.
        PagedRequest request = new LivePagedRequest(pipeline, null, screen, config, pipeline);
        Collector handler = new Collector(this, 13);
        request.liveData.observe(handler);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) view.findViewById(ResourceIds.ViewIds.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);

        DiffCallback2 activity2 = activity.getSupportActionBar();
        activity2.setDisplayHomeAsUpEnabled(true);
        activity2.setTitle(ResourceIds.StringIds.battle_details_title);

        // Assumes the toolbar's second child is an ImageButton; a different toolbar layout breaks
        // this cast.
        ImageButton menuButton = (ImageButton) toolbar.getChildAt(1);
        menuButton.setId(ResourceIds.ViewIds.toolbar_menu_button);

        ProgressDrawable drawable = new ProgressDrawable(activity2.getThemedContext());
        // Progress 1.0 draws the icon in its finished state.
        drawable.setProgress(1.0F);
        menuButton.setImageDrawable(drawable);
        // The transition name must match the menu button on the other screens for the
        // shared-element transition.
        menuButton.setTransitionName("toolbar-menu-button");

        enableOptionsMenu();

        RecyclerView recyclerView = (RecyclerView) view.findViewById(ResourceIds.ViewIds.battle_log);
        BattleLogAdapter adapter = new BattleLogAdapter();
        this.logAdapter = adapter;
        // Stable ids are enabled before the adapter is attached, as RecyclerView requires.
        adapter.enableStableIds();

        recyclerView.setRecycledViewPool(new BattleLogViewPool());
        recyclerView.setAdapter(this.logAdapter);
        // The argument 1 is passed to the LinearLayoutManager constructor.
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
    }

    @Override
    public final boolean handleBack() {
        // Returning false leaves back handling to the host.
        return false;
    }
}
