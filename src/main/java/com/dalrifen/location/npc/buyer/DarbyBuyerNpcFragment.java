/*
 * Screen where the player sells items to a buyer NPC. Injection happens in onCreate, then
 * onViewCreated prepares the list and requests the buyer summary, whose result goes to
 * BuyerCallback on the main-thread scheduler. The subscription is kept in disposables and cleared
 * in onDestroyView. The options menu, with search and sell-all-loot, is created only once items
 * are known to exist; search and item sales invalidate the paged data source so the list reloads.
 * onItemSold shows the outcome, updates the stored count, hides the list when empty and animates
 * the money display to the new total.
 */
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dalrifen.TransitionController;
import com.dalrifen.location.R;
import com.dalrifen.location.npc.LocationNpcFragment;

import unnamed.InjectionHost;
import unnamed.ItemDividerDecoration;
import unnamed.BottomPaddingDecoration;
import unnamed.ConstantsHolder;
import unnamed.ErrorConsumer;
import unnamed.FormattedTextProperty;
import unnamed.Logger2;
import unnamed.LongEvaluator;
import unnamed.PlayerInventoryInfo;
import unnamed.SellResult;
import unnamed.LoggerFactory;
import unnamed.CompositeDisposable;
import androidx.paging.PagedList;
import unnamed.TopPaddingDecoration;
import com.google.android.material.snackbar.Snackbar;
import unnamed.MainThreadScheduler;
import unnamed.ResultObserver;
import unnamed.Single;

public class DarbyBuyerNpcFragment extends LocationNpcFragment {

    public static final Logger2 LOG = LoggerFactory.getLogger("POCKET.BUYER");

    public final CompositeDisposable disposables = new CompositeDisposable();

    public RetrofitBuyerNpcService service;

    public BuyerDataSource.BuyerDataSourceFactory dataSourceFactory;
    public BuyerItemsAdapter itemsAdapter;

    /**
     * Buyer summary; it is not assigned in this class and stays null until filled elsewhere, which
     * onCreateOptionsMenu guards against through hasItems.
     */
    public PlayerInventoryInfo summary;
    public boolean hasItems = false;

    public TextView moneyView;
    public ShimmerFrameLayout shimmerContainer;
    public RecyclerView itemsList;

    public DarbyBuyerNpcFragment() {
        // Required so the fragment takes part in menu creation at all.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = requireActivity();
        // Injection runs here, before onViewCreated uses service; nothing in this class assigns
        // service.
        Application application = activity.getApplication();
        ((InjectionHost) application).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.location_buyer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        shimmerContainer = view.findViewById(R.id.shimmer_view_container);
        moneyView = view.findViewById(R.id.money);
        // The screen's own bar holds its menu (search, sell all loot).
        ((AppCompatActivity) requireActivity()).setSupportActionBar(view.findViewById(R.id.toolbar));

        Context context = view.getContext();
        Context themeContext = new ContextThemeWrapper(context, R.style.BackpackItemsList);
        itemsList = view.findViewById(R.id.buyer_items_list);
        itemsList.addItemDecoration(new ItemDividerDecoration(themeContext));
        itemsList.addItemDecoration(new TopPaddingDecoration(themeContext.getResources().getDimensionPixelSize(R.dimen.backpack_padding_top)));
        itemsList.addItemDecoration(new BottomPaddingDecoration(themeContext.getResources().getDimensionPixelSize(R.dimen.backpack_padding_bottom)));

        // The summary is observed on the thread given by MainThreadScheduler.get(), and the result is delivered to
        // BuyerCallback.
        Single summaryRequest = service.getBuyerSummary()
            .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
            .observeOn(MainThreadScheduler.get());
        ResultObserver subscription = new ResultObserver(
            new BuyerCallback(this, 1),
            new ErrorConsumer(4)
        );
        summaryRequest.subscribe(subscription);
        // Keeping the subscription in disposables lets onDestroyView cancel it, so a late summary
        // is not delivered after the views are gone.
        disposables.add(subscription);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // hasItems is checked first so summary is never dereferenced before it exists; the menu
        // appears only with a non-zero item count.
        if (hasItems && summary.itemsCount != 0) {
            inflater.inflate(R.menu.buyer, menu);
            MenuItem searchItem = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) searchItem.getActionView();
            searchView.setOnQueryTextListener(new SearchListener(this));
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the pending requests before the view is torn down.
        this.disposables.clear();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_sell_loot) {
            TransitionController controller = (TransitionController) requireActivity();
            // Bulk sale opens as a new scene on the activity, which must implement
            // TransitionController.
            controller.addScene(new BulkSellDialog(this, controller));
            return true;
        }
        return false;
    }

    /**
     * With no adapter or no current list yet, nothing happens. Otherwise the list's source is
     * marked stale, and the paging library builds a replacement from the factory that produced the
     * list, picking up the current query.
     */
    public final void invalidateDataSource() {
        BuyerItemsAdapter adapter = itemsAdapter;
        if (adapter != null) {
            PagedList dataSource = adapter.getCurrentList();
            if (dataSource != null) {
                dataSource.getDataSource().invalidate();
            }
        }
    }

    public final void onItemSold(SellResult response) {
        final View parentView = getView();
        if (parentView != null) {
            // The snackbar is shown only when the result asks for it, with a count text or a
            // none-sold text.
            if (response.showResult) {
                if (response.soldCount != 0) {
                    // Duration -1 is Snackbar.LENGTH_SHORT.
                    Snackbar.make(
                        parentView,
                        parentView.getContext().getString(R.string.npc_buyer_items_sold, response.soldCount),
                        -1
                    ).show();
                } else {
                    Snackbar.make(
                        parentView,
                        parentView.getContext().getString(R.string.npc_buyer_no_items_sold),
                        -1
                    ).show();
                }
            }
            // The list is reloaded after every sale, whether or not a message was shown.
            invalidateDataSource();

            summary.setItemsCount(response.itemsCount);
            // When fewer than one item remains, the list is swapped for the empty view and the
            // menu is rebuilt; with a count of 0 onCreateOptionsMenu adds nothing.
            if (response.itemsCount < 1) {
                itemsList.setVisibility(View.GONE);
                View noItems = parentView.findViewById(R.id.buyer_no_items);
                noItems.setVisibility(View.VISIBLE);
                requireActivity().invalidateOptionsMenu();
            }

            // The old amount must be read before setMoney below overwrites it, or the animation
            // would start from the new value.
            final long oldMoney = summary.playerInfo.money;
            final long newMoney = response.money;
            // Counts the text from old to new money over 350 ms at a constant rate; e.g. 1000 to
            // 1450 shows the intermediate values through the money indicator format.
            ObjectAnimator moneyAnimation = ObjectAnimator.ofObject(
                moneyView,
                new FormattedTextProperty(Long.class, moneyView.getContext().getResources(), R.string.money_indicator),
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
