/*
 * Shows a battle history list. The application injects battleService in onCreate. onViewCreated
 * sets up the toolbar, wires the error view's retry button, shows the progress view and calls
 * loadHistory. loadHistory fetches the history as a Single, delivers it on the main thread to two
 * BattleHistoryCallback handlers, and keeps the subscription so a reload or onDestroy can dispose
 * of it.
 */
package com.dalrifen.battle.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.battle.RetrofitBattleService;
import com.dalrifen.battle.ResourceIds;

import unnamed.ActionClickListener;
import unnamed.BackPressHandler;
import unnamed.BattleHistoryCallback;
import unnamed.ConstantsHolder;
import unnamed.InjectionHost;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.ProgressDrawable;
import unnamed.MainThreadScheduler;
import unnamed.ResultObserver;
import unnamed.Single;

public class BattleHistoryFragment extends Fragment implements BackPressHandler {

    public static final Logger2 LOG = LoggerFactory.getLogger("POCKET.BTLHSTR");

    public View progressView;
    public ViewGroup errorView;
    public RecyclerView historyList;

    public BattleHistoryAdapter adapter;

    public RetrofitBattleService battleService;

    /**
     * Subscription of the latest load, or null before the first; it is disposed on reload and in
     * onDestroy.
     */
    public ResultObserver loadSubscription;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application must implement InjectionHost or this cast throws; injecting here comes
        // before loadHistory uses battleService.
        InjectionHost instanceHolder = (InjectionHost) this.getActivity().getApplication();
        instanceHolder.inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.LayoutIds.battles_history_layout, container, false);
    }

    @Override
    public final void onDestroy() {
        ResultObserver subscription = this.loadSubscription;
        if (subscription != null) {
            subscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle state) {
        Toolbar toolbar = (Toolbar) view.findViewById(ResourceIds.ViewIds.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);

        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(ResourceIds.StringIds.battle_logs_title);

        // Same toolbar setup as BattleDetailsFragment, including casting the child at index 1 to
        // ImageButton and setting the shared transition name.
        ImageButton menuButton = (ImageButton) toolbar.getChildAt(1);
        menuButton.setId(ResourceIds.ViewIds.toolbar_menu_button);

        ProgressDrawable drawable = new ProgressDrawable(actionBar.getThemedContext());
        drawable.setProgress(1.0F);
        menuButton.setImageDrawable(drawable);
        menuButton.setTransitionName("toolbar-menu-button");

        this.progressView = view.findViewById(ResourceIds.ViewIds.loader_progress);
        this.errorView = (ViewGroup) view.findViewById(ResourceIds.ViewIds.loading_error);
        // The retry button lives inside errorView, so it is looked up there rather than in the
        // whole layout.
        Button retryButton = (Button) errorView.findViewById(ResourceIds.ViewIds.loader_retry_button);
        retryButton.setOnClickListener(new ActionClickListener(
            7,
            this,
            view
        ));

        this.historyList = (RecyclerView) view.findViewById(ResourceIds.ViewIds.battles_history_list);

        // The progress view is shown before loadHistory starts the request.
        progressView.setVisibility(View.VISIBLE);
        loadHistory();
    }

    @Override
    public final boolean onBackPressed() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((AppCompatActivity) activity).onSupportNavigateUp();
            return true;
        }
        return false;
    }

    public final void loadHistory() {
        // Any earlier subscription is disposed before a new one replaces it, so repeated retries
        // keep one live subscription in this field.
        final ResultObserver previousSubscription = this.loadSubscription;
        if (previousSubscription != null) {
            previousSubscription.dispose();
        }

        // Work is subscribed on the scheduler held in ConstantsHolder.RESULT_ERROR_TYPE, and
        // results are observed on the main thread, where the callbacks may touch views.
        Single battles = battleService.getBattlesHistory()
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());

        // The two callbacks, built with 0 and 1, are passed as the observer's first and second
        // handlers.
        final ResultObserver newSubscription = new ResultObserver(new BattleHistoryCallback(this, 0), new BattleHistoryCallback(this, 1));
        battles.subscribe(newSubscription);
        this.loadSubscription = newSubscription;
    }
}
