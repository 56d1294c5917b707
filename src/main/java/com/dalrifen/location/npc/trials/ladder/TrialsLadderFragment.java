package com.dalrifen.location.npc.trials.ladder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalrifen.location.R;
import com.dalrifen.location.npc.LocationNpcFragment;

import unnamed.AppInjector;
import unnamed.AsyncSingle;
import unnamed.DisposableSet;
import unnamed.DisposalUtils;
import unnamed.ItemListAdapter;
import unnamed.LadderCallback;
import unnamed.LadderClickAction;
import unnamed.SingleCallbackObserver;
import unnamed.TagLogger;
import unnamed.TagLoggers;
import unnamed.TrialsLadderNpc;
import unnamed.UiSchedulers;
import unnamed.WorkSchedulers;

/**
 * NPC screen showing a ladder's results with swipe-to-refresh and a retry form on load failure.
 */
public class TrialsLadderFragment
        extends LocationNpcFragment<TrialsLadderNpc> {

    public static final TagLogger LOG =
            TagLoggers.forTag("POCKET.LADDER");

    public ViewGroup contentFrame;
    public View loaderProgress;
    public ViewGroup loaderRetryForm;
    public SwipeRefreshLayout contentScroller;
    public RecyclerView resultList;

    public ItemListAdapter adapter;

    public RetrofitTrialsLadderService service;

    /**
     * Disposed in S(), so every request added here is cancelled when the view is torn down.
     */
    public final DisposableSet disposables =
            new DisposableSet(0);

    /**
     * The latest ladder request, kept so a refresh or retry can cancel the one still in flight.
     */
    public SingleCallbackObserver subscription;

    @Override
    public void O(Bundle savedInstanceState) {
        super.O(savedInstanceState);
        ((AppInjector) A().getApplication())
                .inject(this);
    }

    @Override
    public View Q(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.trials_ladder_fragment, container, false);
    }

    @Override
    public void S() {
        // Dispose before calling super so no callback reaches views that are being released.
        disposables.dispose();
        super.S();
    }

    @Override
    public void b0(View view, Bundle savedInstanceState) {
        contentFrame = view.findViewById(R.id.content_frame);
        loaderProgress = view.findViewById(R.id.loader_progress);
        loaderRetryForm = view.findViewById(R.id.loader_retry_form);
        loaderRetryForm.findViewById(R.id.load_retry_button)
                .setOnClickListener(new LadderClickAction(this, 0));

        view.findViewById(R.id.trials_ladder_close)
                .setOnClickListener(new LadderClickAction(this, 1));

        contentScroller = view.findViewById(R.id.content_scroller);
        contentScroller.setOnRefreshListener(new LadderCallback(this, 0));

        resultList = contentScroller.findViewById(R.id.trials_ladder_result_list);
        adapter = new ItemListAdapter();
        resultList.setAdapter(adapter);

        // The first load starts as soon as the views exist; the retry button and refresh listener
        // call back into loadLadder.
        loadLadder();
    }

    /**
     * Starts a fresh ladder request, replacing any previous one so only the newest result reaches
     * the callbacks.
     */
    public void loadLadder() {
        if (subscription != null) {
            // Cancelling the old request first stops a slower earlier response from overwriting a
            // newer one.
            DisposalUtils.dispose(subscription);
        }

        AsyncSingle single = service.getLadderSummary(getNpcInfo().ladderId)
                .subscribeOn(WorkSchedulers.background)
                .observeOn(UiSchedulers.mainThread());
        SingleCallbackObserver observer = new SingleCallbackObserver(
                new LadderCallback(this, 1),
                new LadderCallback(this, 2)
        );
        single.subscribe(observer);
        subscription = observer;
        // Also tracked in the set so the request is cancelled with the fragment even if no further
        // reload happens.
        disposables.add(subscription);
    }
}
