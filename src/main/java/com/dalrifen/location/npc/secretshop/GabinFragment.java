/*
 * Runs the Gabin NPC screen. Its panes share one container: quest choice, gold shop, item
 * selector, finish screen and a billing error frame. onActivityCreated injects dependencies and
 * builds the billing manager. onViewCreated binds the views, sets click listeners and registers
 * with EventBus. While gabinGreeting is null, onResume runs a price check over the billing manager
 * and sends the result to GabinFragmentCallback indexes 0 and 1. EventBus handlers on the main
 * thread react to billing and registration events by showing messages, a thanks scene or the error
 * frame. After a registration result they call loadItemSelector, which fetches the purchasable
 * goods.
 */
package com.dalrifen.location.npc.secretshop;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.method.ScrollingMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.BlurTransition;
import com.dalrifen.TransitionController;
import com.dalrifen.location.R;
import com.dalrifen.location.npc.ToolbarNpcFragment;
import com.dalrifen.location.npc.quest.QuestChoiceAdapter;

import eightbitlab.com.blurview.BlurView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.InjectionHost;
import unnamed.BillingCancelledEvent;
import unnamed.BillingConfig;
import unnamed.BillingErrorEvent;
import unnamed.BillingSuccessEvent;
import unnamed.BottomPaddingDecoration;
import unnamed.GabinClickListener;
import unnamed.GabinFragmentCallback;
import unnamed.GoodsConsumer;
import unnamed.KeyedValue;
import unnamed.NpcInfo;
import unnamed.OfferItem;
import unnamed.OfferwallAdapter;
import unnamed.PlayerInfoProvider;
import unnamed.PriceCheckRequest;
import unnamed.PriceCheckResult;
import unnamed.BillingPurchaseManager;
import unnamed.PurchaseHistoryHandler;
import unnamed.PlayBillingClient;
import unnamed.PurchaseRegistrationErrorEvent;
import unnamed.SubscriptionPurchaseRegistrationResultEvent;
import unnamed.ItemDividerDecoration;
import unnamed.TopPaddingDecoration;
import unnamed.CompositeDisposable;
import unnamed.EventBus;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.MainThreadScheduler;
import unnamed.ResultObserver;
import unnamed.Single;
import androidx.transition.TransitionManager;
import unnamed.ConstantsHolder;

/**
 * getNpcInfo comes from ToolbarNpcFragment and supplies the prices that loadItemSelector shows.
 */
public class GabinFragment extends ToolbarNpcFragment<NpcInfo> {

    public static final Logger2 LOG = LoggerFactory.getLogger("POCKET.GAB");

    public PlayerInfoProvider session;
    public BillingPurchaseManager billingManager;
    public BillingConfig billingConfig;
    public RetrofitGabinService gabinService;

    /**
     * onResume starts the price check only while this is null. loadItemSelector reads its
     * offerwallEnabled, so it must be set before any registration event leads there.
     */
    public PriceCheckResult gabinGreeting;
    /**
     * Searched by the purchase thanks scene for the bought product's icon and title, so it must be
     * non-null when a successful registration event arrives.
     */
    public List<OfferItem> purchasableGoods;

    public ViewGroup contentContainer;
    public View loader;
    public TextView loadingError;
    public ViewGroup questChoiceScreen;
    public TextView questChoiceText;
    public QuestChoiceAdapter questChoiceAdapter;
    public ViewGroup goldShopScreen;
    public ViewGroup itemSelectorScreen;
    public ViewGroup billingErrorFrame;
    /**
     * Holds the subscribers from onResume and loadItemSelector; disposed in onDestroy so late
     * results stop reaching this fragment.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public RecyclerView itemSelectorList;
    public ViewGroup finishScreen;
    public TextView finishText;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((InjectionHost) requireActivity().getApplication()).inject(this);
        // Built after inject, because it needs the injected billingConfig.service.
        BillingPurchaseManager manager = new BillingPurchaseManager(getContext(), billingConfig.service);
        BillingPurchaseManager.LOG.logDebug("Initializing BillingManager");
        Context managerContext = manager.context;
        // getContext() returns null when the fragment is not attached; failing here stops a
        // billing client being built without a context.
        if (managerContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // The client receives the manager itself as its second argument; only after this is
        // billingManager published to the field.
        manager.billingClient = new PlayBillingClient(managerContext, manager);
        billingManager = manager;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
            R.layout.gabin_layout,
            container,
            false
        );
    }

    @Override
    public final void onDestroy() {
        // Disposed in onDestroy rather than onDestroyView, so a request can still deliver while
        // the view is being rebuilt.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Pairs with the register call at the end of onViewCreated, so events are handled only
        // while views exist.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Once gabinGreeting is set, later resumes keep the current pane instead of reloading.
        if (gabinGreeting == null) {
            loader.setVisibility(View.VISIBLE);
            questChoiceScreen.setVisibility(View.GONE);
            itemSelectorScreen.setVisibility(View.GONE);
            finishScreen.setVisibility(View.GONE);

            CompositeDisposable disposables = this.disposables;
            BillingPurchaseManager _billingManager = billingManager;
            // The price check is built on a purchase-history query over the billing manager
            // created in onActivityCreated.
            PurchaseHistoryHandler billingQuery = new PurchaseHistoryHandler(_billingManager);
            Single billingDetailsRequest = new PriceCheckRequest(billingQuery).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                                                              .observeOn(MainThreadScheduler.get());
            ResultObserver billingDetailsSubscriber = new ResultObserver(
                new GabinFragmentCallback(this, 0),
                new GabinFragmentCallback(this, 1)
            );
            billingDetailsRequest.subscribe(billingDetailsSubscriber);
            // Registered in disposables so onDestroy() can dispose it when the view goes away.
            disposables.add(billingDetailsSubscriber);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context uiContext = view.getContext();

        loader = view.findViewById(R.id.loader);
        loadingError = view.findViewById(R.id.loading_error);

        contentContainer = view.findViewById(R.id.gabin_content);

        questChoiceScreen = view.findViewById(R.id.quest_screen_choice);
        questChoiceText = view.findViewById(R.id.quest_screen_choice_text);
        // Lets long quest text scroll inside its own TextView.
        questChoiceText.setMovementMethod(new ScrollingMovementMethod());

        // Hyphenation frequency exists only from API 23, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 23) {
            questChoiceText.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NORMAL);
        }

        // Index 2 tells the shared callback class that a quest option was chosen.
        questChoiceAdapter = new QuestChoiceAdapter(new GabinFragmentCallback(this, 2));
        RecyclerView questOptionsList = view.findViewById(R.id.quest_screen_choice_options);
        questOptionsList.setAdapter(questChoiceAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(uiContext, RecyclerView.VERTICAL, false);
        // Stacks from the end, so a short list of options sits at the bottom of the list.
        linearLayoutManager.setStackFromEnd(true);
        questOptionsList.setLayoutManager(linearLayoutManager);
        questOptionsList.addItemDecoration(new TopPaddingDecoration(
            uiContext.getResources().getDimensionPixelSize(R.dimen.quest_options_padding_top)
        ));
        questOptionsList.addItemDecoration(new BottomPaddingDecoration(
            uiContext.getResources().getDimensionPixelSize(R.dimen.quest_options_padding_bottom)
        ));

        goldShopScreen = view.findViewById(R.id.gold_shop_fragment);

        itemSelectorScreen = view.findViewById(R.id.item_selector_screen);
        itemSelectorList = view.findViewById(R.id.item_selector_list);
        ItemDividerDecoration dividerDecoration = new ItemDividerDecoration(
            new ContextThemeWrapper(view.getContext(), R.style.BackpackItemsList)
        );
        itemSelectorList.addItemDecoration(dividerDecoration);
        View itemSelectorClose = view.findViewById(R.id.item_selector_close);
        // Indexes 0, 1 and 2 select the close, finish and billing-error close actions inside
        // GabinClickListener.
        itemSelectorClose.setOnClickListener(new GabinClickListener(this, 0));

        finishScreen = view.findViewById(R.id.finish_screen);
        finishText = view.findViewById(R.id.finish_screen_text);
        View finishButton = view.findViewById(R.id.finish_screen_button);
        finishButton.setOnClickListener(new GabinClickListener(this, 1));

        billingErrorFrame = view.findViewById(R.id.billing_error_frame);
        View closeBillingError = billingErrorFrame.findViewById(R.id.close_billing_error);
        closeBillingError.setOnClickListener(new GabinClickListener(this, 2));

        // Registered last, so every field used by the event handlers is already bound when the
        // first event arrives.
        EventBus.getDefault().register(this);
    }

    /**
     * Leaves the loader and the billing error frame as they are; only the three content panes are
     * hidden.
     */
    public final void showFinishScreen() {
        TransitionManager.beginDelayedTransition(contentContainer, null);
        questChoiceScreen.setVisibility(View.GONE);
        itemSelectorScreen.setVisibility(View.GONE);
        goldShopScreen.setVisibility(View.GONE);
        finishScreen.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseRegistrationResult(KeyedValue event) {
        View view = getView();
        if (view != null) {
            if (event.result.success) {
                TransitionController host = (TransitionController) requireActivity();
                if (host == null) {
                    return;
                }
                // A blurred overlay scene, created by the host from createView and then set up in
                // onViewShown.
                BlurTransition billingAcceptedScreen = new BlurTransition() {
                    @Override
                    public final View createView(LayoutInflater inflater, BlurView blurTarget) {
                        return inflater.inflate(
                            R.layout.gabin_gold_purchase_thanks,
                            blurTarget,
                            false
                        );
                    }

                    @Override
                    public final void onViewShown(View thanksScreen) {
                        // Tapping the backdrop frame or the close button both dismiss through
                        // DismissClickListener.
                        thanksScreen.findViewById(R.id.frame).setOnClickListener(new DismissClickListener(host, 0));
                        View closeButton = thanksScreen.findViewById(R.id.close_billing_thanks);
                        closeButton.setOnClickListener(new DismissClickListener(host, 1));

                        ImageView productIcon = thanksScreen.findViewById(R.id.purchase_product_icon);
                        TextView productTitle = thanksScreen.findViewById(R.id.purchase_product_title);
                        // The icon and title come from the first offer whose sku matches the
                        // event's; if none matches, both stay as the layout sets them.
                        for (OfferItem item : purchasableGoods) {
                            if (item.sku.equals(event.productId)) {
                                ImageRequest imageRequest = ImageLoader.getInstance()
                                                      .load(item.icon);
                                // The icon load is deferred and center-cropped into the product
                                // icon view.
                                imageRequest.deferred = true;
                                imageRequest.options.centerCrop = true;
                                imageRequest.into(productIcon);
                                productTitle.setText(item.name);
                                break;
                            }
                        }
                    }
                };
                // The host shows the scene; this fragment keeps no reference to it.
                host.addScene(billingAcceptedScreen);
            } else {
                showMessage(view.getResources().getString(R.string.billing_error));
            }
            // Refreshes the goods so the list reflects the result of the purchase.
            loadItemSelector();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBillingSuccess(BillingSuccessEvent ignored) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBillingCancelled(BillingCancelledEvent event) {
        View view = getView();
        if (view != null) {
            showMessage(view.getResources().getString(R.string.billing_cancelled));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBillingError(BillingErrorEvent event) {
        View view = getView();
        if (view != null) {
            showMessage(view.getResources().getString(R.string.billing_error));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseRegistrationError(PurchaseRegistrationErrorEvent event) {
        if (getView() != null) {
            billingErrorFrame.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscriptionPurchaseRegistrationResult(SubscriptionPurchaseRegistrationResultEvent event) {
        View view = getView();
        if (view != null) {
            if (event.result.success) {
                event.productId.contains("premium");
            } else {
                // A failed subscription registration shows the billing_cancelled text, not
                // billing_error.
                showMessage(view.getResources().getString(R.string.billing_cancelled));
            }
            loadItemSelector();
        }
    }

    /**
     * Requires gabinGreeting and getNpcInfo() to be non-null. Each call builds a new
     * OfferwallAdapter from the NPC prices, fetches the goods into it through GoodsConsumer, and
     * sends errors to callback index 4.
     */
    public final void loadItemSelector() {
        NpcInfo npcInfo = getNpcInfo();

        // Index 3 routes offer clicks from the adapter back through GabinFragmentCallback.
        OfferwallAdapter adapter = new OfferwallAdapter(
            npcInfo.prices,
            gabinGreeting.offerwallEnabled,
            new GabinFragmentCallback(this, 3)
        );
        itemSelectorList.setAdapter(adapter);

        CompositeDisposable disposables = this.disposables;
        Single request = gabinService.getPurchasableGoods()
                                  .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                                  .observeOn(MainThreadScheduler.get());
        ResultObserver subscriber = new ResultObserver(
            new GoodsConsumer(4, this, adapter),
            new GabinFragmentCallback(this, 4));
        request.subscribe(subscriber);
        disposables.add(subscriber);

        // The pane switches right away, before the goods request finishes, so the list starts out
        // filled only from the prices.
        TransitionManager.beginDelayedTransition(contentContainer, null);
        questChoiceScreen.setVisibility(View.GONE);
        itemSelectorScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Skipped when the view is gone, since the message needs the view's resources.
     */
    public final void showBillingFlowError() {
        View view = getView();
        if (view != null) {
            showMessage(view.getResources().getString(R.string.billing_flow_error));
        }
    }

}
