package com.dalrifen.location.npc.buyer;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dalrifen.TransitionController;
import com.dalrifen.location.j;
import com.dalrifen.location.npc.LocationNpcFragment;

import unnamed.AppInjector;
import unnamed.BackpackItemDecoration;
import unnamed.BottomPaddingDecoration;
import unnamed.ConstantsHolder;
import unnamed.ErrorConsumer;
import unnamed.FormattedTextProperty;
import unnamed.Logger2;
import unnamed.LongEvaluator;
import unnamed.PlayerInventoryInfo;
import unnamed.SellResult;
import unnamed.TopPaddingDecoration;
import unnamed.af1;
import unnamed.ap;
import unnamed.f4;
import unnamed.gj0;
import unnamed.of0;
import unnamed.rr0;
import unnamed.uu0;

/**
 * Buyer NPC screen. It loads a summary, lists sellable items and animates the money after each
 * sale.
 */
public class DarbyBuyerNpcFragment extends LocationNpcFragment {

    public static final Logger2 LOG = gj0.c("POCKET.BUYER");

    /**
     * This holds the summary subscription, which is disposed in S() so no callback runs after the
     * view is gone.
     */
    public final ap disposables = new ap(0);

    public RetrofitBuyerNpcService service;

    public BuyerDataSource.BuyerDataSourceFactory dataSourceFactory;
    public BuyerItemsAdapter itemsAdapter;

    public PlayerInventoryInfo summary;
    public boolean hasItems = false;

    public TextView moneyView;
    public ShimmerFrameLayout shimmerContainer;
    public RecyclerView itemsList;

    public DarbyBuyerNpcFragment() {
        // The fragment declares an options menu; P() builds it only when there are items.
        n0(true);
    }

    @Override
    public void O(Bundle savedInstanceState) {
        super.O(savedInstanceState);

        Activity activity = A();
        // Dependencies such as the service come from the application injector, so the Application
        // has to implement AppInjector.
        Application application = activity.getApplication();
        ((AppInjector) application).inject(this);
    }

    @Override
    public View Q(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(j.k.location_buyer, container, false);
    }

    @Override
    public void b0(View view, Bundle savedInstanceState) {
        shimmerContainer = view.findViewById(j.h.shimmer_view_container);
        moneyView = view.findViewById(j.h.money);

        Context context = view.getContext();
        Context themeContext = new ContextThemeWrapper(context, j.p.BackpackItemsList);
        itemsList = view.findViewById(j.h.buyer_items_list);
        itemsList.addItemDecoration(new BackpackItemDecoration(themeContext));
        itemsList.addItemDecoration(new TopPaddingDecoration(themeContext.getResources().getDimensionPixelSize(j.f.backpack_padding_top)));
        itemsList.addItemDecoration(new BottomPaddingDecoration(themeContext.getResources().getDimensionPixelSize(j.f.backpack_padding_bottom)));

        // The summary is observed on the thread given by f4.a(), and the result is delivered to
        // BuyerCallback.
        rr0 summaryRequest = service.getBuyerSummary()
            .i(ConstantsHolder.RESULT_ERROR_TYPE)
            .f(f4.a());
        of0 subscription = new of0(
            new BuyerCallback(this, 1),
            new ErrorConsumer(4)
        );
        summaryRequest.g(subscription);
        disposables.a(subscription);
    }

    @Override
    public void P(Menu menu, MenuInflater inflater) {
        // Search and bulk sell are offered only when there are items. summary must already be
        // loaded for this check to work.
        if (hasItems && summary.itemsCount != 0) {
            inflater.inflate(j.l.buyer, menu);
            MenuItem searchItem = menu.findItem(j.h.action_search);
            SearchView searchView = (SearchView) searchItem.getActionView();
            searchView.setOnQueryTextListener(new SearchListener(this));
        }
    }

    @Override
    public void S() {
        this.disposables.e();
        E = true;
    }

    @Override
    public boolean V(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == j.h.action_sell_loot) {
            TransitionController controller = (TransitionController) A();
            controller.addScene(new BulkSellDialog(this, controller));
            return true;
        }
        return false;
    }

    /**
     * The adapter may be holding either of two data source references. The first one that is
     * non-null gets invalidated, which triggers a fresh page load, for example after a sale or a
     * new search query.
     */
    public final void invalidateDataSource() {
        BuyerItemsAdapter adapter = itemsAdapter;
        if (adapter != null) {
            uu0 dataSource = adapter.d.f;
            if (dataSource == null) {
                dataSource = adapter.d.e;
            }
            if (dataSource != null) {
                dataSource.m().b();
            }
        }
    }

    public final void onItemSold(SellResult response) {
        // The view is null once it is destroyed, and the whole update is then skipped.
        final View parentView = G;
        if (parentView != null) {
            if (response.showResult) {
                if (response.soldCount != 0) {
                    af1.f(
                        parentView,
                        parentView.getContext().getString(j.o.npc_buyer_items_sold, response.soldCount),
                        -1
                    ).h();
                } else {
                    af1.f(
                        parentView,
                        parentView.getContext().getString(j.o.npc_buyer_no_items_sold),
                        -1
                    ).h();
                }
            }
            invalidateDataSource();

            summary.setItemsCount(response.itemsCount);
            // With no items left, the list gives way to the empty view and the menu is rebuilt to
            // drop search.
            if (response.itemsCount < 1) {
                itemsList.setVisibility(View.GONE);
                View noItems = parentView.findViewById(j.h.buyer_no_items);
                noItems.setVisibility(View.VISIBLE);
                A().invalidateOptionsMenu();
            }

            // The old money value is read before setMoney below, so the animation counts from the
            // previous value to the new one over 350 ms, for example 100 up to 250.
            final long oldMoney = summary.playerInfo.money;
            final long newMoney = response.money;
            ObjectAnimator moneyAnimation = ObjectAnimator.ofObject(
                moneyView,
                new FormattedTextProperty(Long.class, moneyView.getContext().getResources(), j.o.money_indicator),
                new LongEvaluator(),
                oldMoney, newMoney
            );
            moneyAnimation.setInterpolator(new LinearInterpolator());
            moneyAnimation.setDuration(350);
            moneyAnimation.start();

            summary.playerInfo.setMoney(response.money);
        }
    }

}
