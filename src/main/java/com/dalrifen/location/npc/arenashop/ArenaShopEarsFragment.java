/*
 * Arena-shop screen for selling ears. onCreate injects dependencies through the application, and
 * onCreateView inflates arenashop_ears. onViewCreated finds the money view, shimmer and list, and
 * adds divider and padding decorations styled by BackpackItemsList. It then requests the ear-shop
 * summary, observes it on the main thread, and hands the outcome to two ArenaShopEarsCallback
 * instances. The subscription is held in disposables, and onDestroyView clears it.
 */
package com.dalrifen.location.npc.arenashop;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dalrifen.R;
import com.dalrifen.location.npc.LocationNpcFragment;

import unnamed.ArenaShopEarsCallback;
import unnamed.ArenaShopEarsDescriptor;
import unnamed.MainThreadScheduler;
import unnamed.InjectionHost;
import unnamed.BottomPaddingDecoration;
import unnamed.CompositeDisposable;
import unnamed.ConstantsHolder;
import unnamed.EarShopSummary;
import unnamed.ResultObserver;
import unnamed.ItemDividerDecoration;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.Single;
import unnamed.TopPaddingDecoration;

public class ArenaShopEarsFragment extends LocationNpcFragment<ArenaShopEarsDescriptor> {

    public static final Logger2 logger = LoggerFactory.getLogger("POCKET.EARS");

    public TextView moneyView;
    public ShimmerFrameLayout shimmerContainer;
    public RecyclerView recyclerView;

    /**
     * Created once in the constructor, so the same container outlives view recreation and is only
     * cleared, per view, in onDestroyView.
     */
    public final CompositeDisposable disposables;

    public EarShopSummary earSummary;

    /**
     * Must be set by the inject call in onCreate before onViewCreated runs; the summary request
     * uses it directly.
     */
    public RetrofitArenaShopEarsNpcService npcService;
    public boolean summaryLoaded = false;

    public EarsAdapter adapter;

    public ArenaShopEarsFragment() {
        super();
        disposables = new CompositeDisposable();
        // Opts the fragment into the host's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = requireActivity();
        InjectionHost provider = (InjectionHost) activity.getApplication();
        provider.inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.arenashop_ears, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops delivery of a summary that arrives after the view is gone. The
        // callbacks would otherwise touch views that no longer exist.
        disposables.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        shimmerContainer = view.findViewById(R.id.shimmer_view_container);
        moneyView = view.findViewById(R.id.money);
        // The wrapper applies the BackpackItemsList style, so the decorations and padding
        // dimensions resolve from that theme.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(view.getContext(), R.style.BackpackItemsList);
        recyclerView = view.findViewById(R.id.arenashop_ears_list);
        recyclerView.addItemDecoration(new ItemDividerDecoration(wrapper));
        recyclerView.addItemDecoration(new TopPaddingDecoration(wrapper.getResources()
                .getDimensionPixelSize(R.dimen.backpack_padding_top)));
        recyclerView.addItemDecoration(new BottomPaddingDecoration(wrapper.getResources()
                .getDimensionPixelSize(R.dimen.backpack_padding_bottom)));

        // The request is built whenever a view is created, so a recreated view fetches the summary
        // again.
        Single<EarShopSummary> request = npcService.getEarShopSummary()
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());
        ResultObserver consumer = new ResultObserver(
                new ArenaShopEarsCallback(this, 0),
                new ArenaShopEarsCallback(this, 1)
        );
        request.subscribe(consumer);
        disposables.add(consumer);
    }
}
