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
import unnamed.ContentObserver;
import unnamed.DiffHelper;
import unnamed.DiffResult;
import unnamed.DisposableHelper;
import unnamed.EnchantClickListener;
import unnamed.EnchantPreviewAdapter;
import unnamed.EnchantPreviewCallback;
import unnamed.EnchantState;
import unnamed.ItemDividerDecoration;
import unnamed.LongEvaluator;
import unnamed.LongTextEvaluator;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.MainThreadScheduler;
import unnamed.PaddingBottomDecoration;
import unnamed.PaddingTopDecoration;
import unnamed.TransitionHelper;

/**
 * Socket enchant screen: the same money, steel and list flow as refine, with a single risk
 * checkbox in the preview.
 */
public class BlacksmithSocketEnchantFragment extends LocationNpcFragment {
    public static final Logger2 LOGGER = LoggerFactory.getLogger("POCKET.SENCHANT");

    public ShimmerFrameLayout loadingShimmer;
    public TextView moneyView;
    public TextView steelView;
    /**
     * Last values shown, kept so the next update animates from them.
     */
    public long lastMoney;
    public long lastSteel;

    public EnchantAdapter enchantAdapter;

    public View previewFrame;
    public TextView previewTitle;
    public RecyclerView previewItemsList;
    public EnchantPreviewAdapter previewAdapter;
    public CheckBox riskAcceptedBox;
    public Button confirmButton;

    public RetrofitBlacksmithService service;

    public ContentObserver disposable;

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Injection needs the application to implement AppComponent; service is null until this
        // runs.
        AppComponent appComponent = ((AppComponent) requireActivity().getApplication());
        appComponent.inject(this);
    }

    @Override
    public final View Q(
            LayoutInflater inflater,
            ViewGroup container
    ) {
        return inflater.inflate(R.layout.blacksmith_enchant, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        loadingShimmer = view.findViewById(R.id.shimmer_view_container);
        moneyView = view.findViewById(R.id.money);
        steelView = view.findViewById(R.id.steel);

        previewFrame = view.findViewById(R.id.enchant_preview_frame);
        previewTitle = previewFrame.findViewById(R.id.enchant_preview_title);
        // Indexes 0, 1 and 2 select EnchantClickListener's action for the frame, the close button
        // and the cancel button.
        previewFrame.setOnClickListener(new EnchantClickListener(this, 0));
        previewFrame.findViewById(R.id.close)
                .setOnClickListener(new EnchantClickListener(this, 1));
        previewFrame.findViewById(R.id.enchant_cancel)
                .setOnClickListener(new EnchantClickListener(this, 2));
        previewItemsList = previewFrame.findViewById(R.id.enchant_preview_item);
        previewAdapter = new EnchantPreviewAdapter();
        previewItemsList.setAdapter(previewAdapter);
        riskAcceptedBox = previewFrame.findViewById(R.id.enchant_risk_accepted);
        confirmButton = previewFrame.findViewById(R.id.enchant_confirm);

        Context itemListContext = new ContextThemeWrapper(view.getContext(), R.style.BackpackItemsList);
        var itemsList = (RecyclerView) view.findViewById(R.id.blacksmith_items_list);
        // Callback index 2 handles item taps; 0 and 1 are used as the load success and error
        // handlers in X.
        enchantAdapter = new EnchantAdapter(new EnchantPreviewCallback(this, 2));
        itemsList.setAdapter(enchantAdapter);
        itemsList.addItemDecoration(new ItemDividerDecoration(itemListContext));
        itemsList.addItemDecoration(new PaddingTopDecoration(
                itemListContext.getResources().getDimensionPixelSize(R.dimen.backpack_padding_top)));
        itemsList.addItemDecoration(new PaddingBottomDecoration(
                itemListContext.getResources().getDimensionPixelSize(R.dimen.backpack_padding_bottom)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloaded on every resume so the money, steel and item list stay current.
        service.getEnchantContent()
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new ContentObserver(
                        new EnchantPreviewCallback(this, 0),
                        new EnchantPreviewCallback(this, 1)));
    }

    /**
     * Main-thread binder for each loaded EnchantState; does nothing after the view is destroyed.
     */
    public final void bindEnchantContent(EnchantState content) {
        View view = getView();
        if (view == null) {
            return;
        }

        long money = content.playerInfo.money;
        long steel = content.steel;
        Context context = view.getContext();

        // A visible shimmer marks the first load, so values are set directly without animation.
        if (loadingShimmer.getVisibility() == View.VISIBLE) {
            loadingShimmer.setVisibility(View.GONE);
            moneyView.setText(context.getString(R.string.money_indicator, money));
            steelView.setText(context.getString(R.string.steel_indicator, steel));
        } else {
            // Animate only on change to avoid a 350 ms animation with no visible effect.
            if (lastMoney != money) {
                animateValue(moneyView, R.string.money_indicator, lastMoney, money, context);
            }
            if (lastSteel != steel) {
                animateValue(steelView, R.string.steel_indicator, lastSteel, steel, context);
            }
        }
        lastMoney = money;
        lastSteel = steel;

        EnchantAdapter adapter = enchantAdapter;
        EnchantState oldContent = adapter.content;
        // Diff only against an earlier non-empty list; otherwise do a full refresh.
        if (oldContent != null && !oldContent.items.isEmpty()) {
            DiffResult diffResult =
                    DiffHelper.calculateDiff(
                            new EnchantAdapter.EnchantDiffCallback(oldContent, content),
                            true
                    );
            // Content is swapped in before dispatch because the adapter callbacks read the new
            // list.
            adapter.content = content;
            diffResult.dispatchUpdatesTo(adapter);
        } else {
            adapter.content = content;
            adapter.i();
        }

        if (content.items.isEmpty()) {
            view.findViewById(R.id.blacksmith_no_items).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.blacksmith_no_items).setVisibility(View.GONE);
        }
    }

    /**
     * Cancels any in-flight preview request so a late result cannot act on the closed panel.
     */
    public final void hidePreview() {
        if (disposable != null) {
            DisposableHelper.dispose(disposable);
            disposable = null;
        }
        TransitionHelper.beginDelayedTransition((ViewGroup) G, null);
        previewFrame.setVisibility(View.GONE);
    }

    /**
     * Counts the label between the two values over 350 ms at a constant rate.
     */
    public final void animateValue(
            TextView view,
            int labelResource,
            Long fromValue,
            Long toValue,
            Context context
    ) {
        ObjectAnimator anim = ObjectAnimator.ofObject(view,
                new LongTextEvaluator(Long.class, context.getResources(), labelResource),
                new LongEvaluator(), new Long[] {fromValue, toValue});
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(350L);
        anim.start();
    }
}
