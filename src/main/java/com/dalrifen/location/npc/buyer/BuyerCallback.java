package com.dalrifen.location.npc.buyer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dalrifen.character.PlayerInfo;
import com.dalrifen.location.R;

import unnamed.BulkSellResult;
import unnamed.ItemData;
import unnamed.ItemSaleResult;
import unnamed.PlayerInventoryInfo;
import unnamed.dt0;
import unnamed.f4;
import unnamed.fp;
import unnamed.nh0;
import unnamed.o6;
import unnamed.of0;
import unnamed.p6;
import unnamed.pu0;
import unnamed.r00;
import unnamed.rr0;
import unnamed.uu0;
import unnamed.yp;
import unnamed.za1;

/**
 * One class serves several callbacks; kind chooses the branch in g(Object), and a kind of 5 or any
 * other unlisted value is treated as an error.
 */
public final class BuyerCallback implements yp, BuyerItemsAdapter.SellListener, dt0 {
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
        rr0 single = fragment.service.sellItem(item.id).i(za1.b).f(f4.a());
        // Kind 4 handles the sale result and kind 5 reports the failure and reloads the list.
        BuyerCallback onSuccess = new BuyerCallback(fragment, 4);
        BuyerCallback onError = new BuyerCallback(fragment, 5);
        of0 observer = new of0(onSuccess, onError);
        single.g(observer);
        fragment.disposables.a(observer);
    }

    @Override
    public final void e(Object value) {
        uu0 items = (uu0) value;
        DarbyBuyerNpcFragment fragment = this.fragment;
        // Only the first page list swaps the shimmer placeholder for the real list; later lists
        // just update the adapter.
        if (!fragment.hasItems) {
            DarbyBuyerNpcFragment.LOG.k("Received initial buyers items list");
            fragment.hasItems = true;
            fragment.shimmerContainer.setVisibility(8);
            fragment.itemsList.setVisibility(0);
            Activity activity = fragment.A();
            if (activity != null) {
                // Rebuilds the options menu, since its contents can depend on hasItems.
                activity.invalidateOptionsMenu();
            }
        }

        fragment.itemsAdapter.s(items);
    }

    @Override
    public final void g(Object value) {
        int kind = this.kind;
        DarbyBuyerNpcFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                BulkSellResult bulkResult = (BulkSellResult) value;
                fragment.onLootSold(bulkResult);
                break;
            case 1:
                PlayerInventoryInfo summary = (PlayerInventoryInfo) value;
                DarbyBuyerNpcFragment.LOG.k("Buyer summary received");
                fragment.summary = summary;
                // The fragment view may already be gone when the summary arrives; in that case
                // nothing is built.
                View view = fragment.G;
                if (view != null) {
                    Context context = view.getContext();
                    fragment.moneyView.setText(context.getString(R.string.money_indicator, Long.valueOf(summary.playerInfo.money)));
                    // With no items, no adapter or paged list is created and the empty view is
                    // shown instead.
                    if (summary.itemsCount == 0) {
                        fragment.shimmerContainer.setVisibility(8);
                        view.findViewById(R.id.buyer_no_items).setVisibility(0);
                    } else {
                        PlayerInfo playerInfo = summary.playerInfo;
                        BuyerItemsAdapter adapter = fragment.itemsAdapter = new BuyerItemsAdapter(new BuyerCallback(fragment, 2), playerInfo);
                        fragment.itemsList.setAdapter(adapter);
                        RetrofitBuyerNpcService service = fragment.service;
                        BuyerDataSource.BuyerDataSourceFactory factory = fragment.dataSourceFactory = new BuyerDataSource.BuyerDataSourceFactory(service);
                        r00 source = new r00<>(factory);
                        // Paging config: 10 is set as field d and 5 passed through c(5), with
                        // placeholders disabled through c = false.
                        pu0 config = new pu0(0);
                        config.d = 10;
                        config.c(5);
                        config.c = false;
                        pu0 builtConfig = config.a();
                        o6 executor = p6.D;
                        // Paging starts from key 0.
                        Integer initialKey = 0;
                        fp pagedItems = new nh0(executor, initialKey, source, builtConfig, executor);
                        BuyerCallback observer = new BuyerCallback(fragment, 3);
                        // Each new paged list is passed to the kind 3 callback, which shows it in
                        // e(Object).
                        pagedItems.b.e(observer);
                    }
                }
                break;
            case 4:
                ItemSaleResult saleResult = (ItemSaleResult) value;
                fragment.onItemSold(saleResult);
                break;
            default:
                Throwable error = (Throwable) value;
                DarbyBuyerNpcFragment.LOG.j("Couldn't sell item", error);
                fragment.showServerError();
                // Reloads the data so the list matches the server after a failed sale.
                fragment.invalidateDataSource();
        }
    }
}
