/*
 * Drives the arena ear shop screen, with one class filling several callback roles that are chosen
 * by kind. Kind 0 and 1 take the summary result or error; kind 2 is the adapter's sell listener;
 * kind 3 observes the paged item list; kind 4 and 5 take a sale's result or error. Loading the
 * summary sets up a paged list of 10-item pages, and each sale refreshes the list, the empty state
 * and the point counter. All instances share the fragment's views and its earSummary state.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.google.android.material.snackbar.Snackbar;

import com.dalrifen.location.R;
import com.dalrifen.location.npc.arenashop.ArenaShopEarsFragment;
import com.dalrifen.location.npc.arenashop.EarsAdapter;
import com.dalrifen.location.npc.arenashop.EarsDataSource;

public final class ArenaShopEarsCallback
        implements PurchaseListener2, EarsAdapter.SellListener, Observer {
    public final ArenaShopEarsFragment fragment;

    public ArenaShopEarsCallback(ArenaShopEarsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Selects the role of this instance; accept handles 0, 1 and 4 explicitly, and any other value
     * takes the sale-error path.
     */
    public final int kind;

    @Override
    public final void onSell(ItemData item) {
        // The sell request subscribes on the scheduler in ConstantsHolder.RESULT_ERROR_TYPE and
        // delivers its result on the main thread, because the handlers touch views.
        Single request = fragment.npcService.sellItem(item.id)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());
        // The success result goes to a kind-4 instance and the error to a kind-5 instance of this
        // class.
        ResultObserver observer = new ResultObserver(
                new ArenaShopEarsCallback(fragment, 4),
                new ArenaShopEarsCallback(fragment, 5));
        request.subscribe(observer);
        // The observer is tracked in the fragment's disposables together with its other
        // subscriptions.
        fragment.disposables.add(observer);
    }

    @Override
    public final void onChanged(Object value) {
        PagedList items = (PagedList) value;
        // summaryLoaded makes the swap from shimmer to list happen only for the first list
        // delivered; later lists just replace the adapter contents.
        if (!fragment.summaryLoaded) {
            ArenaShopEarsFragment.logger.logDebug("Received initial arena ear shop items list");
            fragment.summaryLoaded = true;

            fragment.shimmerContainer.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);

            Activity activity = fragment.requireActivity();
            if (activity != null) {
                // The options menu is rebuilt once items exist, presumably so it can reflect the
                // loaded state.
                activity.invalidateOptionsMenu();
            }
        }
        fragment.adapter.submitList(items);
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                EarShopSummary summary = (EarShopSummary) value;

                ArenaShopEarsFragment.logger.logDebug("Ear shop summary received");
                fragment.earSummary = summary;

                View rootView = fragment.getView();
                if (rootView != null) {
                    Context context = rootView.getContext();
                    fragment.moneyView.setText(context.getString(R.string.arena_points_indicator, summary.arenaPoints));

                    // With a count of 0 no adapter or paged list is ever created, so only the
                    // empty view is shown.
                    if (summary.itemCount == 0) {
                        fragment.shimmerContainer.setVisibility(View.GONE);
                        rootView.findViewById(R.id.arenashop_no_items).setVisibility(View.VISIBLE);
                    } else {
                        fragment.adapter = new EarsAdapter(
                                new ArenaShopEarsCallback(fragment, 2),
                                summary.playerInfo);
                        fragment.recyclerView.setAdapter(fragment.adapter);

                        EarsDataSource.EarsDataSourceFactory earsDataSourceFactory =
                                new EarsDataSource.EarsDataSourceFactory(fragment.npcService);
                        PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
                        // Pages hold 10 items; with prefetch 5, the next page is requested once
                        // the user is within 5 items of the loaded end.
                        configBuilder.setPageSize(10);
                        configBuilder.setPrefetchDistance(5);
                        configBuilder.setEnablePlaceholders(false);
                        PagedList.Config pagedListConfig = configBuilder.build();
                        LiveData pagedListLoader = new LivePagedListBuilder(earsDataSourceFactory, pagedListConfig)
                                .setInitialLoadKey(0).build();
                        // observeForever keeps this kind-3 observer registered regardless of
                        // lifecycle until it is removed, and each new list reaches onChanged.
                        pagedListLoader.observeForever(new ArenaShopEarsCallback(fragment, 3));
                    }
                }

                return;
            }
            case 1: {
                Throwable error = (Throwable) value;

                ArenaShopEarsFragment.logger.logException("Couldn't load ear shop summary", error);

                fragment.showServerError();
                return;
            }
            case 4: {
                EarSaleResult result = (EarSaleResult) value;

                View rootView = fragment.getView();
                if (rootView != null) {
                    if (result.success) {
                        // A successful sale of 0 ears shows the no-items message; any other count
                        // shows the sold message. The -1 is Snackbar's short duration.
                        int msgId = result.soldCount == 0 ?
                                R.string.npc_arenashop_no_items_sold : R.string.npc_arenashop_ear_sold;
                        Snackbar.make(rootView, rootView.getContext().getString(msgId), -1).show();
                    }

                    // Invalidate the current list's data source
                    EarsAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        PagedList items = adapter.getCurrentList();
                        if (items != null) {
                            // Invalidation also happens when success is false. It makes the paging
                            // builder create a new data source, so a fresh list reaches the kind-3
                            // observer.
                            items.getDataSource().invalidate();
                        }
                    }
                    fragment.earSummary.setItemCount(result.remaining);

                    // When remaining drops to 0 or below, the list is hidden and the empty view
                    // shown. The menu is rebuilt, mirroring the first-load case.
                    if (result.remaining < 1) {
                        fragment.recyclerView.setVisibility(View.GONE);
                        rootView.findViewById(R.id.arenashop_no_items).setVisibility(View.VISIBLE);

                        fragment.requireActivity().invalidateOptionsMenu();
                    }

                    // The old value must be read before setArenaPoints below overwrites it. For
                    // example, 120 going to 150 counts the label up through the formatted string
                    // over 350 ms at a steady rate.
                    long oldMoney = fragment.earSummary.arenaPoints;
                    long newMoney = result.arenaPoints;
                    ObjectAnimator moneyAnimator = ObjectAnimator.ofObject(
                            fragment.moneyView,
                            new FormattedTextProperty<>(Long.class,
                                    fragment.moneyView.getContext().getResources(),
                                    R.string.arena_points_indicator),
                            new LongEvaluator(),
                            oldMoney, newMoney
                    );
                    moneyAnimator.setInterpolator(new LinearInterpolator());
                    moneyAnimator.setDuration(350);
                    moneyAnimator.start();

                    fragment.earSummary.setArenaPoints(result.arenaPoints);
                    return;
                }

                return;
            }
            default: {
                // Reached for kind 5, and for any kind other than 0, 1 and 4.
                Throwable error = (Throwable) value;

                ArenaShopEarsFragment.logger.logException("Couldn't sell item", error);

                fragment.showServerError();

                // Invalidate the current list's data source
                EarsAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    PagedList items = adapter.getCurrentList();
                    if (items != null) {
                        // The list is reloaded after a failed sale so it shows the server's
                        // current state.
                        items.getDataSource().invalidate();
                    }
                }

                return;
            }
        }
    }
}
