/*
 * Runs the blacksmith refine screen. Each onResume asks the service for refine content on
 * ConstantsHolder.RESULT_ERROR_TYPE and observes it on the main thread through a ResultObserver
 * built from two RefinePreviewHandler callbacks. bindRefineContent turns a PlayerState into the
 * money and steel counters and the item list. It sets the text directly on the first bind and
 * animates from the stored last values afterwards. onViewCreated wires a preview overlay with its
 * own list, risk choice and confirm button. hidePreview disposes the observer kept in disposable
 * before hiding that overlay.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dalrifen.location.R;
import com.dalrifen.location.npc.LocationNpcFragment;

import unnamed.InjectionHost;
import unnamed.BlacksmithRepairAdapter;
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
import unnamed.PlayerState;
import unnamed.RefinePreviewHandler;
import unnamed.RefineClickListener;
import androidx.transition.TransitionManager;

public class BlacksmithRefineFragment extends LocationNpcFragment {
    public static final Logger2 LOGGER = LoggerFactory.getLogger("POCKET.REFINE");

    public ShimmerFrameLayout loadingShimmer;
    public TextView moneyView;
    public TextView steelView;
    /**
     * Last money and steel values written to the counters; the next bind animates from them, so
     * they must match what is on screen.
     */
    public long lastMoney;
    public long lastSteel;

    public RefineAdapter itemsAdapter;

    public View previewFrame;
    public TextView previewTitle;
    public RecyclerView previewItemsList;
    public BlacksmithRepairAdapter previewAdapter;
    public RadioGroup riskGroup;
    public RadioButton riskAcceptedButton;
    public RadioButton riskInsuredButton;
    public Button confirmButton;

    /**
     * Not assigned in this class yet dereferenced in onResume, so it has to be populated before
     * the fragment resumes.
     */
    public RetrofitBlacksmithService service;

    /**
     * Observer of an in-flight preview request, if any; hidePreview disposes it and sets it to
     * null, so a second call skips disposal.
     */
    public ResultObserver disposable;

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The Application must implement InjectionHost or this cast throws ClassCastException;
        // injection happens here, before onResume uses the service.
        InjectionHost appComponent = ((InjectionHost) requireActivity().getApplication());
        appComponent.inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.blacksmith_refine, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        loadingShimmer = view.findViewById(R.id.shimmer_view_container);
        moneyView = view.findViewById(R.id.money);
        steelView = view.findViewById(R.id.steel);

        previewFrame = view.findViewById(R.id.refine_preview_frame);
        previewTitle = previewFrame.findViewById(R.id.refine_preview_title);
        // The frame, its close button and the cancel button all get a RefineClickListener on this
        // fragment, told apart only by the indexes 0, 1 and 2.
        previewFrame.setOnClickListener(new RefineClickListener(this, 0));
        previewFrame.findViewById(R.id.refine_preview_close)
                .setOnClickListener(new RefineClickListener(this, 1));
        previewFrame.findViewById(R.id.refine_cancel)
                .setOnClickListener(new RefineClickListener(this, 2));
        previewItemsList = previewFrame.findViewById(R.id.refine_preview_item);
        previewAdapter = new BlacksmithRepairAdapter();
        previewItemsList.setAdapter(previewAdapter);
        riskGroup = previewFrame.findViewById(R.id.refine_risk);
        riskAcceptedButton = previewFrame.findViewById(R.id.refine_risk_accepted);
        riskInsuredButton = previewFrame.findViewById(R.id.refine_risk_insured);
        confirmButton = previewFrame.findViewById(R.id.refine_confirm);

        Context itemListContext = new ContextThemeWrapper(view.getContext(), R.style.BackpackItemsList);
        var itemsList = (RecyclerView) view.findViewById(R.id.blacksmith_items_list);
        // Index 2 makes this RefinePreviewHandler the list's item callback, while indexes 0 and 1
        // receive the load result in onResume.
        itemsAdapter = new RefineAdapter(new RefinePreviewHandler(this, 2));
        itemsList.setAdapter(itemsAdapter);
        itemsList.addItemDecoration(new ItemDividerDecoration(itemListContext));
        itemsList.addItemDecoration(new TopPaddingDecoration(
                itemListContext.getResources().getDimensionPixelSize(R.dimen.backpack_padding_top)));
        itemsList.addItemDecoration(new BottomPaddingDecoration(
                itemListContext.getResources().getDimensionPixelSize(R.dimen.backpack_padding_bottom)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so content is reloaded whenever the user returns; observing on the
        // main thread lets the callbacks touch views.
        service.getRefineContent()
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver(new RefinePreviewHandler(this, 0), new RefinePreviewHandler(this, 1)));
    }

    public final void bindRefineContent(PlayerState content) {
        View view = getView();
        if (view == null) {
            return;
        }

        long money = content.playerInfo.money;
        long steel = content.steel;
        Context context = view.getContext();

        // The shimmer's visibility serves as the first-load flag, since it is visible only until
        // the first bind. Example: a first bind with money 500 sets the text to 500; a later bind
        // with 420 animates 500 to 420, and an unchanged value starts no animation.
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
        // Stored after either branch so the next animation starts from the value now shown.
        lastMoney = money;
        lastSteel = steel;

        RefineAdapter adapter = itemsAdapter;
        PlayerState oldContent = adapter.data;
        // A diff is only computed against a non-empty old list, with detectMoves on so reorders
        // appear as moves; the first load or an empty old list gets a full refresh.
        if (oldContent != null && !oldContent.items.isEmpty()) {
            DiffUtil.DiffResult diffResult =
                    DiffUtil.calculateDiff(
                            new RefineAdapter.RefineDiffCallback(oldContent, content),
                            true
                    );
            // data is swapped after calculateDiff, which compares old and new through the
            // callback, and before dispatch, since the dispatched notifications make the adapter
            // rebind from data.
            adapter.data = content;
            diffResult.dispatchUpdatesTo(adapter);
        } else {
            adapter.data = content;
            adapter.notifyDataSetChanged();
        }

        if (content.items.isEmpty()) {
            view.findViewById(R.id.blacksmith_no_items).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.blacksmith_no_items).setVisibility(View.GONE);
        }
    }

    /**
     * Disposing first stops a pending preview response from arriving after the overlay is hidden.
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
     * Animates a counter for 350 ms with linear timing. LongEvaluator supplies values between
     * fromValue and toValue, and the FormattedTextProperty built from labelResource writes them
     * into view. The values are boxed because ofObject takes an Object array.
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
