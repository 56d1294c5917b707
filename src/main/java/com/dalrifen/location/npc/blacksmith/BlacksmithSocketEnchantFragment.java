/*
 * Runs the blacksmith socket enchant screen in the same way as refine. Each onResume loads enchant
 * content on ConstantsHolder.RESULT_ERROR_TYPE and delivers it on the main thread to
 * EnchantPreviewCallback indexes 0 and 1. bindEnchantContent updates the money and steel counters
 * and the item list. The first bind sets the text directly while the shimmer is visible, and later
 * binds animate from lastMoney and lastSteel. The preview overlay has a single risk CheckBox and a
 * confirm button, and hidePreview disposes the stored observer before hiding it.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dalrifen.location.R;
import com.dalrifen.location.npc.LocationNpcFragment;

import unnamed.InjectionHost;
import unnamed.ConstantsHolder;
import unnamed.ResultObserver;
import androidx.recyclerview.widget.DiffUtil;
import unnamed.SocketEnchantClickListener;
import unnamed.BlacksmithRepairAdapter2;
import unnamed.EnchantPreviewCallback;
import unnamed.PlayerState;
import unnamed.ItemDividerDecoration;
import unnamed.LongEvaluator;
import unnamed.FormattedTextProperty;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.MainThreadScheduler;
import unnamed.BottomPaddingDecoration;
import unnamed.TopPaddingDecoration;
import androidx.transition.TransitionManager;

public class BlacksmithSocketEnchantFragment extends LocationNpcFragment {
    public static final Logger2 LOGGER = LoggerFactory.getLogger("POCKET.SENCHANT");

    public ShimmerFrameLayout loadingShimmer;
    public TextView moneyView;
    public TextView steelView;
    /**
     * Values last shown by the counters, used as the start of the next animation.
     */
    public long lastMoney;
    public long lastSteel;

    /**
     * Its data field is both the list source and the old content that bindEnchantContent diffs
     * against.
     */
    public EnchantAdapter enchantAdapter;

    public View previewFrame;
    public TextView previewTitle;
    public RecyclerView previewItemsList;
    public BlacksmithRepairAdapter2 previewAdapter;
    public CheckBox riskAcceptedBox;
    public Button confirmButton;

    /**
     * Not assigned here; onResume dereferences it, so it must be set before the fragment resumes.
     */
    public RetrofitBlacksmithService service;

    /**
     * Observer of a pending preview request; hidePreview sets it to null after disposing it.
     */
    public ResultObserver disposable;

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        InjectionHost appComponent = ((InjectionHost) requireActivity().getApplication());
        // Requires the Application to implement InjectionHost, otherwise the cast throws
        // ClassCastException.
        appComponent.inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.blacksmith_enchant, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        loadingShimmer = view.findViewById(R.id.shimmer_view_container);
        moneyView = view.findViewById(R.id.money);
        steelView = view.findViewById(R.id.steel);

        previewFrame = view.findViewById(R.id.enchant_preview_frame);
        previewTitle = previewFrame.findViewById(R.id.enchant_preview_title);
        // Indexes 0, 1 and 2 select SocketEnchantClickListener's action for the frame, the close button
        // and the cancel button.
        previewFrame.setOnClickListener(new SocketEnchantClickListener(this, 0));
        previewFrame.findViewById(R.id.close)
                .setOnClickListener(new SocketEnchantClickListener(this, 1));
        previewFrame.findViewById(R.id.enchant_cancel)
                .setOnClickListener(new SocketEnchantClickListener(this, 2));
        previewItemsList = previewFrame.findViewById(R.id.enchant_preview_item);
        // Adapter for the overlay's own item list, separate from enchantAdapter.
        previewAdapter = new BlacksmithRepairAdapter2();
        previewItemsList.setAdapter(previewAdapter);
        // A single CheckBox takes the place of the refine screen's accepted and insured radio
        // pair.
        riskAcceptedBox = previewFrame.findViewById(R.id.enchant_risk_accepted);
        confirmButton = previewFrame.findViewById(R.id.enchant_confirm);

        // Themed context so that the divider and padding resources resolve under
        // BackpackItemsList.
        Context itemListContext = new ContextThemeWrapper(view.getContext(), R.style.BackpackItemsList);
        var itemsList = (RecyclerView) view.findViewById(R.id.blacksmith_items_list);
        // Index 2 is the list's item callback, while 0 and 1 handle the load result in onResume.
        enchantAdapter = new EnchantAdapter(new EnchantPreviewCallback(this, 2));
        itemsList.setAdapter(enchantAdapter);
        itemsList.addItemDecoration(new ItemDividerDecoration(itemListContext));
        itemsList.addItemDecoration(new TopPaddingDecoration(
                itemListContext.getResources().getDimensionPixelSize(R.dimen.backpack_padding_top)));
        itemsList.addItemDecoration(new BottomPaddingDecoration(
                itemListContext.getResources().getDimensionPixelSize(R.dimen.backpack_padding_bottom)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, so the list is fetched again after the user returns
        // to it.
        service.getEnchantContent()
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver(
                        new EnchantPreviewCallback(this, 0),
                        new EnchantPreviewCallback(this, 1)));
    }

    /**
     * Main-thread binder for each loaded PlayerState; does nothing after the view is destroyed.
     */
    public final void bindEnchantContent(PlayerState content) {
        View view = getView();
        if (view == null) {
            return;
        }

        long money = content.playerInfo.money;
        long steel = content.steel;
        Context context = view.getContext();

        // A visible shimmer marks the first load. Example: a first bind with steel 8 sets the text
        // to 8; a later bind with steel 5 animates 8 to 5, and an equal value starts no animation.
        if (loadingShimmer.getVisibility() == View.VISIBLE) {
            loadingShimmer.setVisibility(View.GONE);
            moneyView.setText(context.getString(R.string.money_indicator, money));
            steelView.setText(context.getString(R.string.steel_indicator, steel));
        } else {
            if (lastMoney != money) {
                animateValue(moneyView, R.string.money_indicator, lastMoney, money, context);
            }
            if (lastSteel != steel) {
                animateValue(steelView, R.string.steel_indicator, lastSteel, steel, context);
            }
        }
        // Saved after both branches so the next bind animates from what is displayed.
        lastMoney = money;
        lastSteel = steel;

        EnchantAdapter adapter = enchantAdapter;
        PlayerState oldContent = adapter.data;
        // The diff runs only against a non-empty old list, with detectMoves on; otherwise the
        // adapter gets a full refresh.
        if (oldContent != null && !oldContent.items.isEmpty()) {
            DiffUtil.DiffResult diffResult =
                    DiffUtil.calculateDiff(
                            new EnchantAdapter.EnchantDiffCallback(oldContent, content),
                            true
                    );
            // Swapped after calculateDiff and before dispatch, because the dispatched
            // notifications make the adapter rebind from data.
            adapter.data = content;
            diffResult.dispatchUpdatesTo(adapter);
        } else {
            adapter.data = content;
            adapter.notifyDataSetChanged();
        }

        // Placeholder visibility follows the new list.
        if (content.items.isEmpty()) {
            view.findViewById(R.id.blacksmith_no_items).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.blacksmith_no_items).setVisibility(View.GONE);
        }
    }

    /**
     * Disposing before hiding stops a pending preview response from landing on a closed overlay;
     * nulling makes repeated calls skip disposal.
     */
    public final void hidePreview() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        TransitionManager.beginDelayedTransition((ViewGroup) getView(), null);
        previewFrame.setVisibility(View.GONE);
    }

    /**
     * Linear 350 ms animation of a counter: LongEvaluator supplies values from fromValue to
     * toValue, and the FormattedTextProperty built from labelResource writes them into view.
     */
    public final void animateValue(
            TextView view,
            int labelResource,
            Long fromValue,
            Long toValue,
            Context context
    ) {
        ObjectAnimator anim = ObjectAnimator.ofObject(view,
                new FormattedTextProperty<>(Long.class, context.getResources(), labelResource),
                new LongEvaluator(), new Long[] {fromValue, toValue});
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(350L);
        anim.start();
    }
}
