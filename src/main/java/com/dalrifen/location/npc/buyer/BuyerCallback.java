/*
 * Handles the asynchronous results of the buyer NPC screen, with one role per kind. Kind 1
 * receives the player's inventory summary and shows the money, then either an empty-state view or
 * a paged item list. That path creates a kind 2 instance as the adapter's sell listener and a kind
 * 3 instance as the paged list observer. Selling through kind 2 subscribes kind 4 for success and
 * kind 5 for failure, and kind 0 handles the success of a bulk sale. Every kind reads and writes
 * state on the one shared fragment.
 */
package com.dalrifen.location.npc.buyer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dalrifen.character.PlayerInfo;
import com.dalrifen.location.R;

import unnamed.ItemData;
import unnamed.SellResult;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import unnamed.PlayerInventoryInfo;
import unnamed.MainThreadScheduler;
import unnamed.ResultObserver;
import unnamed.Single;
import unnamed.PurchaseListener2;
import unnamed.ConstantsHolder;

public final class BuyerCallback implements PurchaseListener2, BuyerItemsAdapter.SellListener, Observer {
    // Selects which result this instance handles in g(Object)
    public final int kind;
    public final DarbyBuyerNpcFragment fragment;

    public BuyerCallback(DarbyBuyerNpcFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onSellItem(ItemData item) {
        DarbyBuyerNpcFragment fragment = this.fragment;
        // Results come back on the main thread, so the kind 4 and kind 5 handlers may update
        // views.
        Single single = fragment.service.sellItem(item.id).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get());
        BuyerCallback onSuccess = new BuyerCallback(fragment, 4);
        BuyerCallback onError = new BuyerCallback(fragment, 5);
        ResultObserver observer = new ResultObserver(onSuccess, onError);
        single.subscribe(observer);
        // Keeping the observer in the fragment's disposables lets the pending request be disposed
        // together with the fragment's other subscriptions.
        fragment.disposables.add(observer);
    }

    @Override
    public final void onChanged(Object value) {
        PagedList items = (PagedList) value;
        DarbyBuyerNpcFragment fragment = this.fragment;
        // hasItems makes this first-list setup run once; later lists only replace the adapter's
        // contents.
        if (!fragment.hasItems) {
            DarbyBuyerNpcFragment.LOG.logDebug("Received initial buyers items list");
            fragment.hasItems = true;
            // 8 is View.GONE and 0 is View.VISIBLE, so the loading shimmer gives way to the list.
            fragment.shimmerContainer.setVisibility(8);
            fragment.itemsList.setVisibility(0);
            Activity activity = fragment.requireActivity();
            if (activity != null) {
                // Rebuilds the options menu now that a list has arrived.
                activity.invalidateOptionsMenu();
            }
        }

        // Every list, the first and each later one, is handed to the adapter.
        fragment.itemsAdapter.submitList(items);
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        DarbyBuyerNpcFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // A finished bulk sale goes through onItemSold, the same handler as a single sale.
                SellResult bulkResult = (SellResult) value;
                fragment.onItemSold(bulkResult);
                break;
            case 1:
                PlayerInventoryInfo summary = (PlayerInventoryInfo) value;
                DarbyBuyerNpcFragment.LOG.logDebug("Buyer summary received");
                // The summary is stored even when the view is gone; only the UI updates below
                // depend on a live view.
                fragment.summary = summary;
                View view = fragment.getView();
                if (view != null) {
                    Context context = view.getContext();
                    fragment.moneyView.setText(context.getString(R.string.money_indicator, Long.valueOf(summary.playerInfo.money)));
                    // With zero items, no adapter or data source is created, so no paging loads
                    // are started.
                    if (summary.itemsCount == 0) {
                        fragment.shimmerContainer.setVisibility(8);
                        view.findViewById(R.id.buyer_no_items).setVisibility(0);
                    } else {
                        PlayerInfo playerInfo = summary.playerInfo;
                        // The adapter gets the player info and a kind 2 callback, whose onSellItem
                        // sends each sale request.
                        BuyerItemsAdapter adapter = fragment.itemsAdapter = new BuyerItemsAdapter(new BuyerCallback(fragment, 2), playerInfo);
                        fragment.itemsList.setAdapter(adapter);
                        RetrofitBuyerNpcService service = fragment.service;
                        // The factory is kept on the fragment as well as being passed to the list
                        // builder below.
                        BuyerDataSource.BuyerDataSourceFactory factory = fragment.dataSourceFactory = new BuyerDataSource.BuyerDataSourceFactory(service);
                        // Paging config: pages of 10, prefetched 5 ahead, with placeholders disabled.
                        PagedList.Config.Builder config = new PagedList.Config.Builder();
                        config.setPageSize(10);
                        config.setPrefetchDistance(5);
                        config.setEnablePlaceholders(false);
                        PagedList.Config builtConfig = config.build();
                        Integer initialKey = 0;
                        // Initial key 0 starts loading at the first position.
                        LiveData pagedItems = new LivePagedListBuilder(factory, builtConfig).setInitialLoadKey(initialKey).build();
                        BuyerCallback observer = new BuyerCallback(fragment, 3);
                        // Each new paged list is passed to the kind 3 callback, which shows it in
                        // onChanged(Object).
                        pagedItems.observeForever(observer);
                    }
                }
                break;
            case 4:
                SellResult saleResult = (SellResult) value;
                fragment.onItemSold(saleResult);
                break;
            // Kind 5, and any kind not matched above, lands here. The error is logged, a server
            // error is shown and fragment.invalidateDataSource is called.
            default:
                Throwable error = (Throwable) value;
                DarbyBuyerNpcFragment.LOG.logException("Couldn't sell item", error);
                fragment.showServerError();
                fragment.invalidateDataSource();
        }
    }
}
