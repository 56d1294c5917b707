/*
 * Shows the NPC's trials ladder. Once the view is created, it wires the retry, close and
 * swipe-to-refresh controls, attaches a new ItemAdapter to the result list and calls loadLadder.
 * Each load fetches the ladder summary by the NPC's ladder id, subscribing on the ConstantsHolder
 * scheduler and observing on the main thread, with LadderCallback codes 1 and 2 as the observer's
 * handlers. Every subscription is held in disposables, which onDestroyView clears.
 */
package com.dalrifen.location.npc.trials.ladder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalrifen.location.R;
import com.dalrifen.location.npc.LocationNpcFragment;

import unnamed.CompositeDisposable;
import unnamed.ConstantsHolder;
import unnamed.InjectionHost;
import unnamed.ItemAdapter;
import unnamed.LadderCallback;
import unnamed.LadderClickAction;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.MainThreadScheduler;
import unnamed.ResultObserver;
import unnamed.Single;
import unnamed.TrialsLadderNpc;

public class TrialsLadderFragment
        extends LocationNpcFragment<TrialsLadderNpc> {

    public static final Logger2 LOG =
            LoggerFactory.getLogger("POCKET.LADDER");

    public ViewGroup contentFrame;
    public View loaderProgress;
    public ViewGroup loaderRetryForm;
    public SwipeRefreshLayout contentScroller;
    public RecyclerView resultList;

    public ItemAdapter adapter;

    public RetrofitTrialsLadderService service;

    /**
     * Cleared in onDestroyView(), so every request added here is cancelled when the view is torn down.
     */
    public final CompositeDisposable disposables =
            new CompositeDisposable();

    /**
     * The most recent ladder request, disposed before a new one starts so only one load is live at
     * a time.
     */
    public ResultObserver subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection fills service, so it must run before onViewCreated calls loadLadder.
        super.onCreate(savedInstanceState);
        ((InjectionHost) requireActivity().getApplication())
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.trials_ladder_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        // Clearing first cancels running requests so their callbacks are not delivered once the
        // view is going away.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        contentFrame = view.findViewById(R.id.content_frame);
        loaderProgress = view.findViewById(R.id.loader_progress);
        loaderRetryForm = view.findViewById(R.id.loader_retry_form);
        // Retry and close share LadderClickAction and are told apart by codes 0 and 1.
        loaderRetryForm.findViewById(R.id.load_retry_button)
                .setOnClickListener(new LadderClickAction(this, 0));

        view.findViewById(R.id.trials_ladder_close)
                .setOnClickListener(new LadderClickAction(this, 1));

        contentScroller = view.findViewById(R.id.content_scroller);
        // Pulling to refresh goes to LadderCallback code 0.
        contentScroller.setOnRefreshListener(new LadderCallback(this, 0));

        resultList = contentScroller.findViewById(R.id.trials_ladder_result_list);
        adapter = new ItemAdapter();
        resultList.setAdapter(adapter);

        loadLadder();
    }

    public void loadLadder() {
        if (subscription != null) {
            // Disposing the old observer keeps a slow earlier response from arriving after a newer
            // request.
            subscription.dispose();
        }

        Single single = service.getLadderSummary(getNpcInfo().ladderId)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());
        ResultObserver observer = new ResultObserver(
                new LadderCallback(this, 1),
                new LadderCallback(this, 2)
        );
        single.subscribe(observer);
        subscription = observer;
        disposables.add(subscription);
    }
}
