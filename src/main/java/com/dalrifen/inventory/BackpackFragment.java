/*
 * Shows the player's backpack as a list. loadContent asks the inventory service for it off the
 * main thread and hands the result to the base class through setContent. The bindContent override
 * then fills the capacity and money labels, updates the adapter and toggles the empty view.
 * onViewCreated must create the adapter that bindContent updates. The static dropItem removes an
 * item and, on success, tells the host activity that the inventory changed.
 */
package com.dalrifen.inventory;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.character.ContentLoadingFragment;

import androidx.recyclerview.widget.DiffUtil;

import unnamed.BackpackListAdapter;
import unnamed.ConstantsHolder;
import unnamed.InjectionHost;
import unnamed.BottomPaddingDecoration;
import unnamed.HostActivity;
import unnamed.ItemData;
import unnamed.ItemDividerDecoration;
import unnamed.ItemsProvider;
import unnamed.ListDiffCallback2;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.MainThreadScheduler;
import unnamed.PlayerInfoProvider;
import unnamed.ResultObserver;
import unnamed.Single;
import unnamed.TopPaddingDecoration;

public class BackpackFragment extends ContentLoadingFragment<ItemsProvider> {

    public static final Logger2 logger = LoggerFactory.getLogger("POCKET.BACKPACK");

    public PlayerInfoProvider player;

    public RetrofitInventoryService inventoryService;
    public BackpackListAdapter backpackAdapter;
    public TextView capacityView;
    public View emptyView;

    /**
     * Turns on the options menu so onCreateOptionsMenu can add the search action, and enables the
     * base class shimmer placeholder in the shimmer container view.
     */
    public BackpackFragment() {
        setHasOptionsMenu(true);
        shimmerEnabled = true;
        shimmerViewId = R.id.shimmer_view_container;
    }

    /**
     * The request runs on the RESULT_ERROR_TYPE scheduler and delivers on the main thread, so
     * notifyHost reaches the activity from the UI thread. A failed drop is swallowed with no
     * message or retry.
     */
    public static void dropItem(BackpackFragment fragment, ItemData item) {
        Single result = fragment.inventoryService.dropItem(item.id)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());

        result.subscribe(new ResultObserver(
                // Success callback
                dropItemResponse -> fragment.notifyHost(),
                // Error callback
                error -> { /* no-op */ }
        ));
    }

    /**
     * getActivity returns null once the fragment is detached, for example when a drop finishes
     * after the screen closed, and the callback is then skipped. When attached, the host must
     * implement HostActivity or the cast throws.
     */
    public final void notifyHost() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            ((HostActivity) activity).onInventoryChanged();
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((InjectionHost) getActivity().getApplication()).inject(this);
        // This must follow inject(this), because copying earlier would hand the base class
        // whatever player held before injection.
        this.playerService = player;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.backpack_app_menu, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // The listener receives this fragment. The adapter's searchQuery is read again in
        // bindContent, so old and new lists are diffed under the same query.
        searchView.setOnQueryTextListener(new SearchTextListener(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.backpack, container, false);
    }

    @Override
    public final void onViewCreated(View contentRootView, Bundle savedInstanceState) {
        super.onViewCreated(contentRootView, savedInstanceState);

        capacityView = contentRootView.findViewById(R.id.backpack_capacity);

        // The adapter only exists after this runs, which is why bindContent checks it for null.
        backpackAdapter = new BackpackListAdapter(new BackpackItemListener(this));
        emptyView = contentRootView.findViewById(R.id.empty_backpack);

        RecyclerView itemsView = contentRootView.findViewById(R.id.backpack_items_list);

        // Paddings and the divider are resolved through a wrapper carrying the BackpackItemsList
        // style. Decorations apply in the order they are added: top padding, bottom padding, then
        // dividers.
        ContextThemeWrapper itemsListThemeWrapper = new ContextThemeWrapper(contentRootView.getContext(), R.style.BackpackItemsList);
        itemsView.addItemDecoration(new TopPaddingDecoration(
                itemsListThemeWrapper.getResources().getDimensionPixelSize(R.dimen.backpack_padding_top)
        ));
        itemsView.addItemDecoration(new BottomPaddingDecoration(
                itemsListThemeWrapper.getResources().getDimensionPixelSize(R.dimen.backpack_padding_bottom)
        ));
        itemsView.addItemDecoration(new ItemDividerDecoration(itemsListThemeWrapper));

        itemsView.setAdapter(backpackAdapter);
    }

    @Override
    public final void onContentMissing() {
        // With no content the list is scrolled back to the top. Used weight shows the literal
        // "??", while the maximum still comes from the player info.
        RecyclerView itemsView = getView().findViewById(R.id.backpack_items_list);
        itemsView.scrollToPosition(0);
        capacityView.setText(requireContext().getString(R.string.capacity_indicator, "??", player.getInfo().maxWeight));
    }

    @Override
    public final void loadContent() {
        // This uses the same threading as dropItem, so setContent and the views are touched only
        // on the main thread.
        Single<ItemsProvider> o = inventoryService.getBackpack()
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());
        o.subscribe(new ResultObserver(
                content -> setContent((ItemsProvider) content),
                error -> logger.logException("Could not load the backpack", (Throwable) error)
        ));
    }

    @Override
    public final void bindContent(View contentRootView, ItemsProvider contentData) {
        Context context = contentRootView.getContext();
        capacityView.setText(
                context.getString(R.string.capacity_indicator,
                        String.valueOf(contentData.usedCapacity),
                        contentData.character.maxWeight
                )
        );

        ((TextView) contentRootView.findViewById(R.id.money))
                .setText(context.getString(R.string.money_indicator, contentData.character.money));

        if (backpackAdapter != null) {
            ItemsProvider oldValue = backpackAdapter.content;
            // On the first bind there is no old list to compare, so the adapter takes the content
            // and refreshes in full.
            if (oldValue == null) {
                backpackAdapter.content = contentData;
                backpackAdapter.refresh();
            } else {
                // detectMoves is false, so reordered items show up as removals plus insertions,
                // which is cheaper to compute.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                        new ListDiffCallback2(
                                backpackAdapter.searchQuery,
                                oldValue,
                                contentData
                        ),
                        false);

                // The new content must be assigned before dispatchUpdatesTo, because the
                // notifications it sends make the adapter rebind rows from its current content.
                backpackAdapter.content = contentData;
                diffResult.dispatchUpdatesTo(backpackAdapter);
            }
        }

        // The empty view depends only on the full item list, not on the search query, so a query
        // that matches nothing does not show it.
        if (contentData.items.isEmpty()) {
            emptyView.setVisibility(android.view.View.VISIBLE);
        } else {
            emptyView.setVisibility(android.view.View.GONE);
        }
    }

}
