/*
 * Runs the blacksmith repair screen. Each onResume requests blacksmith content and hands it to a
 * ResultObserver built from RepairCallback indexes 1 and 2, while index 0 is the list's repair
 * listener. bindRepairContent updates the money counter and the list. It uses the RepairState
 * field rather than shimmer visibility to tell the first load from later ones, and it keeps the
 * scroll position across list updates.
 */
package com.dalrifen.location.npc.blacksmith;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dalrifen.location.R;
import com.dalrifen.location.npc.LocationNpcFragment;

import unnamed.InjectionHost;
import unnamed.BattleInfoDiffCallback;
import unnamed.ConstantsHolder;
import unnamed.ResultObserver;
import androidx.recyclerview.widget.DiffUtil;
import unnamed.ItemDividerDecoration;
import unnamed.LongEvaluator;
import unnamed.FormattedTextProperty;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.MainThreadScheduler;
import unnamed.BottomPaddingDecoration;
import unnamed.TopPaddingDecoration;
import unnamed.RepairCallback;
import unnamed.RepairContent;

public class BlacksmithRepairFragment extends LocationNpcFragment {
    public static final Logger2 LOGGER = LoggerFactory.getLogger("POCKET.BLACKSMITH");

    /**
     * LOADING until the first bind, then IDLE; the field lives on the fragment, so a view
     * recreated after data arrived starts without the shimmer.
     */
    public enum RepairState {
        LOADING, IDLE
    }

    public ShimmerFrameLayout loadingShimmer;
    public TextView moneyView;
    public long lastMoney;

    public RepairItemsAdapter repairAdapter;
    public RecyclerView itemsView;
    public RepairState state = RepairState.LOADING;

    public RetrofitBlacksmithService service;

    public BlacksmithRepairFragment() {
        super();
        // Registers the fragment for options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        InjectionHost appComponent = ((InjectionHost) requireActivity().getApplication());
        appComponent.inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.blacksmith_repair, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        loadingShimmer = view.findViewById(R.id.shimmer_view_container);
        moneyView = view.findViewById(R.id.money);

        Context itemListContext = new ContextThemeWrapper(view.getContext(), R.style.BackpackItemsList);
        repairAdapter = new RepairItemsAdapter(new RepairCallback(this, 0));

        itemsView = view.findViewById(R.id.blacksmith_items_list);
        itemsView.setAdapter(repairAdapter);
        itemsView.addItemDecoration(new ItemDividerDecoration(itemListContext));
        itemsView.addItemDecoration(new TopPaddingDecoration(
                itemListContext.getResources().getDimensionPixelSize(R.dimen.backpack_padding_top)));
        itemsView.addItemDecoration(new BottomPaddingDecoration(
                itemListContext.getResources().getDimensionPixelSize(R.dimen.backpack_padding_bottom)));

        // Sets the shimmer from state in both directions, so a fresh view matches whether data has
        // already been bound.
        if (this.state == RepairState.LOADING) {
            loadingShimmer.setVisibility(View.VISIBLE);
        } else {
            loadingShimmer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume, and results are observed on the main thread because the
        // callbacks update views.
        service.getBlacksmithContent()
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver(new RepairCallback(this, 1), new RepairCallback(this, 2)));
    }

    public final void bindRepairContent(RepairContent content) {
        View view = getView();
        // Both the view and the context are checked, so a response arriving after the view is
        // destroyed or the fragment is detached is dropped.
        Context context = getContext();
        if (view == null || context == null) {
            return;
        }

        long money = content.playerInfo.money;
        if (state == RepairState.LOADING) {
            state = RepairState.IDLE;
            loadingShimmer.setVisibility(View.GONE);
            moneyView.setText(context.getString(R.string.money_indicator, money));
        } else {
            // Unlike the refine screen, this animates even when money is unchanged, which just
            // redraws the same value for 350 ms. Example: lastMoney 120 and money 90 animate from
            // 120 to 90.
            ObjectAnimator anim = ObjectAnimator.ofObject(moneyView,
                    new FormattedTextProperty<>(Long.class, context.getResources(), R.string.money_indicator),
                    new LongEvaluator(), new Long[] {lastMoney, money});
            anim.setInterpolator(new LinearInterpolator());
            anim.setDuration(350);
            anim.start();
        }
        // Saved after both branches so the next animation starts from the shown value.
        lastMoney = money;

        // Remember the first completely visible item so the list stays in place after the update
        LinearLayoutManager layoutManager = (LinearLayoutManager) itemsView.getLayoutManager();
        // The layout manager is not set in this class, so the cast relies on the list already
        // having a LinearLayoutManager; with no fully visible item this returns
        // RecyclerView.NO_POSITION.
        int topPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

        var oldContent = repairAdapter.content;
        // Only a non-empty old list is diffed with BattleInfoDiffCallback, and the first load or
        // an empty old list gets a full refresh. content is swapped after calculateDiff and before
        // dispatch, so rebinding reads the new items.
        if (oldContent != null && !oldContent.items.isEmpty()) {
            DiffUtil.DiffResult diffResult =
                    DiffUtil.calculateDiff(
                            new BattleInfoDiffCallback(oldContent, content),
                            true
                    );
            repairAdapter.content = content;
            diffResult.dispatchUpdatesTo(repairAdapter);
        } else {
            repairAdapter.content = content;
            repairAdapter.notifyDataSetChanged();
        }
        // Applied after the update so that inserts or removals above the remembered item do not
        // shift it out of view.
        itemsView.scrollToPosition(topPosition);

        // The placeholder shows only when the new list is empty.
        if (content.items.isEmpty()) {
            view.findViewById(R.id.blacksmith_no_items).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.blacksmith_no_items).setVisibility(View.GONE);
        }
    }
}
