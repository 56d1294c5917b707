/*
 * Drives the trade screen as a set of panels in one layout, chosen by the trade's state. On each
 * start the fragment fetches the trade summary. showTradeState then hides every panel through
 * resetLayouts and reveals the one that matches the summary's state. Button handlers show the
 * loader and call the trade service on the ConstantsHolder scheduler, and the results come back on
 * the main thread into showTradeState, showReview or the retry form. Event bus notifications,
 * delivered only between onStart and onStop, move the screen forward when the partner acts.
 * selectedItems and review carry the selection and review across saved state.
 */
package com.dalrifen.trade;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BackPressHandler;
import unnamed.BottomPaddingDecoration;
import unnamed.ConfirmResponse;
import unnamed.ConstantsHolder;
import unnamed.GameNavigator;
import unnamed.ItemDividerDecoration;
import unnamed.EventBus;
import unnamed.InjectionHost;
import unnamed.InviteResponse;
import unnamed.LoggerFactory;
import unnamed.Logger2;
import unnamed.MainThreadScheduler;
import unnamed.PlayerSummary;
import unnamed.ProgressDrawable;
import unnamed.PlayerInfoProvider;
import unnamed.ReceiverConnectedEvent;
import unnamed.ResultObserver;
import unnamed.SelectableItemsAdapter;
import unnamed.SelectionRequest;
import unnamed.SelectionResponse;
import unnamed.SelectionState;
import unnamed.Single;
import unnamed.TextFormatter;
import unnamed.TopPaddingDecoration;
import unnamed.TradableItems;
import unnamed.TradeAcceptedNotification;
import unnamed.TradeCancelledEvent;
import unnamed.TradeCompletedEvent;
import unnamed.TradeInterruptedEvent;
import unnamed.TradeInvitationNotification;
import unnamed.TradeItemsAdapter;
import unnamed.TradeFragmentCallback;
import unnamed.TradeItemsSelectedEvent;
import unnamed.TradeParty;
import unnamed.TradePartner;
import unnamed.TradeReview;
import unnamed.TradeState;
import unnamed.TradeSummary;

public class TradeFragment extends Fragment implements BackPressHandler {
    public static final Logger2 LOG = LoggerFactory.getLogger("POCKET.TRADE");

    /**
     * Holds the items ticked in the selection list. It is replaced by each list the selection
     * adapter reports, saved raw as a Serializable, and read back as BackpackItem when the
     * selection is submitted. showTradeState swaps in a new empty list whenever a summary carries
     * a non-null state other than SELECTING.
     */
    public List selectedItems = new ArrayList<>();
    /**
     * Review restored from saved state. showTradeState keeps it only for SELECTED and CONFIRMED,
     * and with CONFIRMED it redraws it without a request.
     */
    public TradeReview review;

    /**
     * Injected in onActivityCreated, which runs before onStart's summary request, so it is set by
     * the time any request is made.
     */
    public RetrofitTradeService tradeService;
    /**
     * Gives the current player's id, which showTradeState uses to tell which side of the trade
     * party is the other user.
     */
    public PlayerInfoProvider session;

    /**
     * Assigned in onCreateOptionsMenu. resetLayouts dereferences it on every state change, so the
     * options menu has to exist before any summary is shown.
     */
    public MenuItem searchMenuItem;

    /**
     * The loader, the retry form and the content view are swapped by hand around every request:
     * the loader shows while waiting, the retry form on failure, and the content once
     * showTradeState runs.
     */
    public View summaryLoader;
    public View loaderRetryForm;
    public View contentView;
    public View welcomeLayout;
    public View partnerFilterLayout;
    public AutoCompleteTextView partnerFilter;
    public TradeAutocompleteAdapter partnerAdapter;
    public View partnerErrorLayout;
    public TextView partnerErrorText;
    public View awaitingAcceptanceLayout;
    public TextView awaitingAcceptanceText;
    public View invitationLayout;
    public TextView invitationText;
    public View selectionLayout;
    public View selectionLoadError;
    public ShimmerFrameLayout selectionShimmer;
    public TextView selectionHeader;
    public RecyclerView selectionItems;
    /**
     * Built in onViewCreated from the restored selection when there is one. Its listener reports
     * each new selection back through showSelectionCount.
     */
    public SelectableItemsAdapter selectionAdapter;
    public View selectionActions;
    public View awaitingSelectionLayout;
    public TextView awaitingSelectionText;
    public View reviewLayout;
    public View reviewLoadError;
    public ShimmerFrameLayout reviewShimmer;
    public ViewGroup reviewContent;
    public TextView transferringHeader;
    public RecyclerView transferringItems;
    public TradeItemsAdapter transferringAdapter;
    public TextView receivingHeader;
    public RecyclerView receivingItems;
    public TradeItemsAdapter receivingAdapter;
    public View reviewActions;
    public View reviewAwaitingConfirmation;
    public TextView awaitingConfirmationText;
    public ViewGroup completedLayout;
    public ViewGroup cancelledLayout;

    /**
     * Enables options-menu callbacks, so onCreateOptionsMenu runs and can create the search item
     * and keep it hidden.
     */
    public TradeFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ((InjectionHost) requireActivity().getApplication()).inject(this);
        // onViewCreated runs before onActivityCreated, so the autocomplete adapter already exists
        // here and can take the injected service that its filter queries.
        this.partnerAdapter.tradeService = this.tradeService;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.trade_menu, menu);
        // The search item is looked up with an id from the inventory module's R class. It starts
        // hidden, and its listener declines both query callbacks.
        this.searchMenuItem = menu.findItem(com.dalrifen.inventory.R.id.action_search);
        this.searchMenuItem.setVisible(false);
        ((SearchView) this.searchMenuItem.getActionView()).setOnQueryTextListener(new SearchQueryListener());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.trade_fragment_layout, container, false);
    }

    @Override
    public final void onStop() {
        // Pairs with the registration in onStart, so bus events are not delivered while the
        // fragment is stopped; onStart refetches the summary to catch up.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // Every start refetches the summary, so the screen reflects any trade change made while it
        // was stopped.
        this.loadSummary(getView());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The cast works only if the list class is Serializable, and writing it also needs its
        // items to be serializable. review is written even when it is null.
        outState.putSerializable("selectedItems", (Serializable) this.selectedItems);
        outState.putSerializable("review", this.review);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.trade_title);

        // Expects the toolbar's child at index 1 to be an ImageButton. It gets a fixed id, a
        // transition name for shared transitions, and a progress drawable set to full progress.
        ImageButton menuButton = (ImageButton) toolbar.getChildAt(1);
        menuButton.setId(R.id.toolbar_menu_button);
        ProgressDrawable drawable = new ProgressDrawable(actionBar.getThemedContext());
        drawable.setProgress(1.0F);
        menuButton.setImageDrawable(drawable);
        menuButton.setTransitionName("toolbar-menu-button");

        // The review is restored here, before onStart loads the summary, so a CONFIRMED summary
        // can redraw it without another request.
        if (savedInstanceState != null && savedInstanceState.containsKey("review")) {
            this.review = (TradeReview) savedInstanceState.getSerializable("review");
        }

        this.summaryLoader = view.findViewById(R.id.trade_summary_loader);
        this.loaderRetryForm = view.findViewById(R.id.trade_loader_retry_form);
        // Retry reloads the summary with the root view captured here.
        view.findViewById(R.id.trade_loader_retry_button).setOnClickListener(l -> this.loadSummary(view));
        this.contentView = view.findViewById(R.id.trade_content_view);
        this.welcomeLayout = view.findViewById(R.id.trade_welcome_layout);
        this.partnerFilterLayout = view.findViewById(R.id.trade_partner_filter_layout);
        this.partnerAdapter = new TradeAutocompleteAdapter(view.getContext());
        this.partnerFilter = view.findViewById(R.id.trade_partner_filter);
        // Picking a suggestion invites that partner. The content is hidden behind the loader, and
        // the invite reply's summary then picks the panel.
        this.partnerFilter.setOnItemClickListener((parent, v, position, id) -> {
            TradePartner partner = this.partnerAdapter.getItem(position);
            this.loaderRetryForm.setVisibility(View.GONE);
            this.contentView.setVisibility(View.GONE);
            this.summaryLoader.setVisibility(View.VISIBLE);
            Single<InviteResponse> response = this.tradeService.inviteTradePartner(partner.id);
            // The request runs on the scheduler held in ConstantsHolder.RESULT_ERROR_TYPE, and the
            // result is delivered on the main thread, where views may be touched. Every request in
            // this class follows the same pattern, with the retry form replacing the loader on
            // failure.
            response.subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new ResultObserver((i) -> {
                        LOG.logDebug("Received invite response");
                        this.showTradeSummary(this, ((InviteResponse) i).summary);
                    }, (throwable) -> {
                        this.loaderRetryForm.setVisibility(View.VISIBLE);
                        this.summaryLoader.setVisibility(View.GONE);
                        LOG.logError("error inviting trade partner", (Throwable) throwable);
                    }));
        });
        this.partnerFilter.setAdapter(this.partnerAdapter);
        // A threshold of 1 starts filtering, and so a suggestion request, from the first typed
        // character.
        this.partnerFilter.setThreshold(1);
        this.partnerErrorLayout = view.findViewById(R.id.trade_partner_error_layout);
        this.partnerErrorText = view.findViewById(R.id.trade_partner_error);
        // Tapping the error panel reruns the filter on the current text and fades back to the
        // filter field. The text view is passed as the filter listener so it can update its
        // dropdown when filtering finishes.
        this.partnerErrorLayout.setOnClickListener((v) -> {
            this.partnerAdapter.getFilter().filter(this.partnerFilter.getText(), this.partnerFilter);
            TransitionManager.beginDelayedTransition((ViewGroup) v.getParent(), new Fade());
            this.partnerErrorLayout.setVisibility(View.GONE);
            this.partnerFilterLayout.setVisibility(View.VISIBLE);
        });
        this.awaitingAcceptanceLayout = view.findViewById(R.id.trade_awaiting_acceptance_layout);
        this.awaitingAcceptanceText = view.findViewById(R.id.awaiting_acceptance_text);
        // Every cancel button shares one sequence: hide the content, show the loader, then call
        // cancelTrade, whose reply summary redraws the screen.
        view.findViewById(R.id.awaiting_acceptance_cancel).setOnClickListener((v) -> {
            this.loaderRetryForm.setVisibility(View.GONE);
            this.contentView.setVisibility(View.GONE);
            this.summaryLoader.setVisibility(View.VISIBLE);
            this.cancelTrade();
        });
        this.invitationLayout = view.findViewById(R.id.trade_invitation_layout);
        this.invitationText = view.findViewById(R.id.trade_invitation_text);
        view.findViewById(R.id.trade_invitation_decline).setOnClickListener((v) -> {
            this.loaderRetryForm.setVisibility(View.GONE);
            this.contentView.setVisibility(View.GONE);
            this.summaryLoader.setVisibility(View.VISIBLE);
            this.cancelTrade();
        });
        // Accepting answers with the updated summary, which showTradeState turns into the next
        // panel.
        view.findViewById(R.id.trade_invitation_accept).setOnClickListener((v) -> {
            this.loaderRetryForm.setVisibility(View.GONE);
            this.contentView.setVisibility(View.GONE);
            this.summaryLoader.setVisibility(View.VISIBLE);
            Single<TradeSummary> summary = this.tradeService.acceptInvitation();
            summary.subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new ResultObserver((i) -> {
                        LOG.logDebug("Received accept response");
                        this.showTradeSummary(this, (TradeSummary) i);
                    }, (throwable) -> {
                        this.loaderRetryForm.setVisibility(View.VISIBLE);
                        this.summaryLoader.setVisibility(View.GONE);
                        LOG.logError("error accepting invitation", (Throwable) throwable);
                    }));
        });
        this.selectionLayout = view.findViewById(R.id.trade_selection_layout);
        this.selectionShimmer = view.findViewById(R.id.trade_selection_shimmer);
        this.selectionHeader = view.findViewById(R.id.trade_selection_header);
        this.selectionLoadError = view.findViewById(R.id.trade_selection_load_error);
        this.selectionItems = view.findViewById(R.id.trade_selection_items);
        // A restored selection is handed to the adapter so ticked items survive recreation.
        // Otherwise the adapter starts from its own empty list, and selectedItems keeps its
        // initial empty list.
        if (savedInstanceState != null && savedInstanceState.containsKey("selectedItems")) {
            this.selectedItems = (List) savedInstanceState.getSerializable("selectedItems");
            this.selectionAdapter = new SelectableItemsAdapter((items) -> {
                this.showSelectionCount(items.second);
            }, this.selectedItems);
        } else {
            this.selectionAdapter = new SelectableItemsAdapter((items) -> {
                this.showSelectionCount(items.second);
            }, new ArrayList<>());
        }
        this.selectionItems.setAdapter(this.selectionAdapter);
        // The themed context gives the list decorations the backpack list style, and the padding
        // sizes come from dimension resources.
        Context inventoryContext = new ContextThemeWrapper(view.getContext(), R.style.BackpackItemsList);
        this.selectionItems.addItemDecoration(new ItemDividerDecoration(inventoryContext));
        this.selectionItems.addItemDecoration(new TopPaddingDecoration(inventoryContext
                .getResources().getDimensionPixelSize(R.dimen.backpack_padding_top)));
        this.selectionItems.addItemDecoration(new BottomPaddingDecoration(inventoryContext
                .getResources().getDimensionPixelSize(R.dimen.backpack_padding_bottom)));
        this.selectionItems.setLayoutManager(new LinearLayoutManager(view.getContext()));
        this.selectionActions = view.findViewById(R.id.trade_selection_actions);
        view.findViewById(R.id.trade_selection_retry_button).setOnClickListener((v) -> {
            this.loadSelectableItems();
        });
        view.findViewById(R.id.trade_selection_abort).setOnClickListener((v) -> {
            this.loaderRetryForm.setVisibility(View.GONE);
            this.contentView.setVisibility(View.GONE);
            this.summaryLoader.setVisibility(View.VISIBLE);
            this.cancelTrade();
        });
        view.findViewById(R.id.trade_selection_complete).setOnClickListener((v) -> {
            this.loaderRetryForm.setVisibility(View.GONE);
            this.contentView.setVisibility(View.GONE);
            this.summaryLoader.setVisibility(View.VISIBLE);
            SelectionRequest request = new SelectionRequest();
            request.indices = new ArrayList<>();
            // Submitting sends each selected item's strIndex in list order. Every entry has to be
            // a BackpackItem, or the cast fails before the request is sent.
            for (Object item : this.selectedItems) {
                request.indices.add(((BackpackItem) item).strIndex);
            }
            Single<SelectionResponse> response = this.tradeService.submitSelection(request);
            response.subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                    .observeOn(MainThreadScheduler.get())
                    // The answer is a SelectionResponse: the callback shows its state, or its
                    // message and items when the selection was refused.
                    .subscribe(new ResultObserver(new TradeFragmentCallback(this, 2),
                            new TradeFragmentCallback(this, 3)));
        });
        this.awaitingSelectionLayout = view.findViewById(R.id.trade_awaiting_selection_layout);
        this.awaitingSelectionText = view.findViewById(R.id.awaiting_selection_text);
        view.findViewById(R.id.awaiting_selection_cancel).setOnClickListener((v) -> {
            this.loaderRetryForm.setVisibility(View.GONE);
            this.contentView.setVisibility(View.GONE);
            this.summaryLoader.setVisibility(View.VISIBLE);
            this.cancelTrade();
        });
        this.reviewLayout = view.findViewById(R.id.trade_review_layout);
        this.reviewShimmer = view.findViewById(R.id.trade_review_shimmer);
        this.reviewLoadError = view.findViewById(R.id.trade_review_load_error);
        this.reviewContent = view.findViewById(R.id.trade_review_content);
        this.transferringHeader = view.findViewById(R.id.trade_review_header_transferring);
        this.transferringItems = view.findViewById(R.id.trade_review_items_transferring);
        this.transferringItems.addItemDecoration(new ItemDividerDecoration(inventoryContext));
        this.transferringItems.setLayoutManager(new LinearLayoutManager(view.getContext()));
        this.transferringAdapter = new TradeItemsAdapter();
        this.transferringItems.setAdapter(this.transferringAdapter);
        this.receivingHeader = view.findViewById(R.id.trade_review_header_receiving);
        this.receivingItems = view.findViewById(R.id.trade_review_items_receiving);
        this.receivingItems.addItemDecoration(new ItemDividerDecoration(inventoryContext));
        this.receivingItems.setLayoutManager(new LinearLayoutManager(view.getContext()));
        this.receivingAdapter = new TradeItemsAdapter();
        this.receivingItems.setAdapter(this.receivingAdapter);
        this.reviewAwaitingConfirmation = view.findViewById(R.id.trade_review_awaiting_confirmation);
        this.awaitingConfirmationText = view.findViewById(R.id.trade_awaiting_confirmation_text);
        this.reviewActions = view.findViewById(R.id.trade_review_actions);
        view.findViewById(R.id.trade_review_retry_button).setOnClickListener((v) -> {
            this.loadReview();
        });
        view.findViewById(R.id.trade_review_cancel).setOnClickListener((v) -> {
            this.loaderRetryForm.setVisibility(View.GONE);
            this.contentView.setVisibility(View.GONE);
            this.summaryLoader.setVisibility(View.VISIBLE);
            this.cancelTrade();
        });
        // Declining the review returns to the selection panel. The item load is posted, so it runs
        // on a later main-thread pass after the fade and the visibility change are queued.
        view.findViewById(R.id.trade_review_decline).setOnClickListener((v) -> {
            TransitionManager.beginDelayedTransition((ViewGroup) v.getParent(), new Fade());
            this.reviewLayout.setVisibility(View.GONE);
            this.selectionLayout.setVisibility(View.VISIBLE);
            view.post(() -> this.loadSelectableItems());
        });
        view.findViewById(R.id.trade_review_confirm).setOnClickListener((v) -> {
            this.loaderRetryForm.setVisibility(View.GONE);
            this.contentView.setVisibility(View.GONE);
            this.summaryLoader.setVisibility(View.VISIBLE);
            Single<ConfirmResponse> response = this.tradeService.confirmTrade();
            response.subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(new ResultObserver((i) -> {
                        LOG.logDebug("Received confirm response");
                        // When completed is true, the reply's summary picks the panel; otherwise
                        // the reply's review is drawn in place.
                        if (((ConfirmResponse) i).completed) {
                            this.showTradeState(view, ((ConfirmResponse) i).summary);
                        } else {
                            // The review shows again where the content was hidden for the request.
                            this.contentView.setVisibility(View.VISIBLE);
                            this.showReview(((ConfirmResponse) i).review);
                        }
                    }, (throwable) -> {
                        this.loaderRetryForm.setVisibility(View.VISIBLE);
                        this.summaryLoader.setVisibility(View.GONE);
                        LOG.logError("error confirming trade", (Throwable) throwable);
                    }));
        });
        this.completedLayout = view.findViewById(R.id.trade_completed_layout);
        // Both close buttons reset the panels, make the root visible and leave through the host
        // activity.
        view.findViewById(R.id.trade_completed_close).setOnClickListener((v) -> {
            TransitionManager.beginDelayedTransition((ViewGroup) v.getParent(), new Fade());
            this.resetLayouts();
            view.setVisibility(View.VISIBLE);
            this.closeHost();
        });
        this.cancelledLayout = view.findViewById(R.id.trade_cancelled_layout);
        view.findViewById(R.id.trade_cancelled_close).setOnClickListener((v) -> {
            TransitionManager.beginDelayedTransition((ViewGroup) v.getParent(), new Fade());
            this.resetLayouts();
            view.setVisibility(View.VISIBLE);
            this.closeHost();
        });
    }

    /**
     * Takes the fragment explicitly. When getView() is null, as after the view has been destroyed,
     * the summary is ignored instead of touching views.
     */
    public static void showTradeSummary(TradeFragment fragment, TradeSummary summary) {
        fragment.LOG.logDebug("Received Trade Summary");
        View view = fragment.getView();
        if (view != null) {
            fragment.showTradeState(view, summary);
        }
    }

    /**
     * An accept notification moves straight to the selection panel without fetching the summary,
     * and the item load is posted to run after the transition is queued.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onTradeInvitationAccepted(TradeAcceptedNotification notification) {
        LOG.logDebug("Received trade accept event");
        ViewGroup viewGroup = (ViewGroup) this.getView();
        TransitionManager.beginDelayedTransition(viewGroup, new Fade());
        this.resetLayouts();
        this.selectionLayout.setVisibility(View.VISIBLE);
        viewGroup.post(() -> this.loadSelectableItems());
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onInvitationReceived(TradeInvitationNotification notification) {
        // An invitation is shown by reloading the whole summary, which carries the inviter shown
        // in the invitation text.
        LOG.logDebug("Received invitation event");
        this.loadSummary(this.getView());
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onTradeInterrupted(TradeInterruptedEvent event) {
        LOG.logDebug("received trade interruption event");
        ViewGroup viewGroup = (ViewGroup) this.getView();
        TransitionManager.beginDelayedTransition(viewGroup, new Fade());
        // Interruption and cancellation end the same way: the loading layout is hidden, every
        // panel is reset, and only the cancelled panel is shown.
        viewGroup.findViewById(R.id.trade_loading_layout).setVisibility(View.GONE);
        this.resetLayouts();
        this.contentView.setVisibility(View.VISIBLE);
        this.cancelledLayout.setVisibility(View.VISIBLE);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onTradeCancellationReceived(TradeCancelledEvent event) {
        LOG.logDebug("Received cancellation event");
        ViewGroup viewGroup = (ViewGroup) this.getView();
        TransitionManager.beginDelayedTransition(viewGroup, new Fade());
        viewGroup.findViewById(R.id.trade_loading_layout).setVisibility(View.GONE);
        this.resetLayouts();
        this.contentView.setVisibility(View.VISIBLE);
        this.cancelledLayout.setVisibility(View.VISIBLE);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onTradeItemsSelected(TradeItemsSelectedEvent event) {
        LOG.logDebug("Received items selected event");
        ViewGroup viewGroup = (ViewGroup) this.getView();
        if (this.reviewLayout.getVisibility() == View.VISIBLE) {
            return; // already presenting review screen, don't process event
        }

        // If the review panel is not already up, the screen switches to it and posts the review
        // load to run after the transition.
        TransitionManager.beginDelayedTransition(viewGroup, new Fade());
        this.resetLayouts();
        this.reviewLayout.setVisibility(View.VISIBLE);
        viewGroup.post(() -> this.loadReview());
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onTradeCompleted(TradeCompletedEvent event) {
        LOG.logDebug("Received trade completed event");
        ViewGroup viewGroup = (ViewGroup) this.getView();
        TransitionManager.beginDelayedTransition(viewGroup, new Fade());
        // resetLayouts already hides the review panel, so the completed panel is left as the only
        // one visible.
        this.resetLayouts();
        TransitionManager.beginDelayedTransition(viewGroup, new Fade());
        this.reviewLayout.setVisibility(View.GONE);
        this.completedLayout.setVisibility(View.VISIBLE);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onReconnect(ReceiverConnectedEvent event) {
        // Reconnection reloads only while the view exists, because loadSummary looks up the
        // loading layout in it.
        View view = this.getView();
        if (view != null) {
            this.LOG.logDebug("Reconnected to server, loading trade summary");
            this.loadSummary(view);
        }
    }

    /**
     * Back always navigates up through the host activity, and returning true reports the press as
     * consumed.
     */
    @Override
    public final boolean onBackPressed() {
        ((AppCompatActivity) requireActivity()).onSupportNavigateUp();
        return true;
    }

    /**
     * Shows the loading layout with the loader and hides the retry form and the content before
     * requesting. Success goes through showTradeSummary, so a summary that arrives after the view
     * is gone is dropped.
     */
    public final void loadSummary(View view) {
        view.findViewById(R.id.trade_loading_layout).setVisibility(View.VISIBLE);
        this.summaryLoader.setVisibility(View.VISIBLE);
        this.loaderRetryForm.setVisibility(View.GONE);
        this.contentView.setVisibility(View.GONE);
        Single<TradeSummary> response = this.tradeService.getTradeSummary();
        response.subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver((s) -> showTradeSummary(this, (TradeSummary) s),
                        (throwable) -> {
                            this.loaderRetryForm.setVisibility(View.VISIBLE);
                            this.summaryLoader.setVisibility(View.GONE);
                            this.LOG.logError("error retrieving trade summary", (Throwable) throwable);
                        }));
    }

    /**
     * The view has to be the fragment's root ViewGroup, because it is cast and searched for the
     * loading layout.
     */
    public final void showTradeState(View view, TradeSummary summary) {
        ViewGroup viewGroup = (ViewGroup) view;
        TransitionManager.beginDelayedTransition(viewGroup, new Fade());
        viewGroup.findViewById(R.id.trade_loading_layout).setVisibility(View.GONE);
        this.resetLayouts();
        // A null state means no trade is in progress. The welcome panel appears with the partner
        // filter enabled and emptied, and the method returns before any selection or review is
        // cleared.
        if (summary.state == null) {
            this.welcomeLayout.setVisibility(View.VISIBLE);
            this.partnerFilter.setEnabled(true);
            this.partnerFilter.setText("");
            return;
        }
        // Any non-null state other than SELECTING clears the kept selection, both the fragment's
        // list and the adapter's own selection set.
        if (summary.state != TradeState.SELECTING) {
            this.selectedItems = new ArrayList<>();
            this.selectionAdapter.selection.clear();
        }
        // The kept review is dropped unless the state is SELECTED or CONFIRMED, so the CONFIRMED
        // case below can reuse it only if it survived this check.
        if (!(summary.state == TradeState.SELECTED || summary.state == TradeState.CONFIRMED)) {
            this.review = null;
        }
        // States not listed here leave every panel hidden, with only the empty content container
        // visible.
        switch (summary.state) {
            // The invitation text names the inviter, while INITIATED below names the invitee.
            case INVITED:
                this.invitationLayout.setVisibility(View.VISIBLE);
                Context context = this.invitationText.getContext();
                this.invitationText.setText(TextFormatter.format(
                        this.getResources().getString(R.string.trade_invitation_text), summary.tradePartner.inviter.formatName(context)));
                break;
            case INITIATED:
                this.awaitingAcceptanceLayout.setVisibility(View.VISIBLE);
                context = this.awaitingAcceptanceText.getContext();
                this.awaitingAcceptanceText.setText(TextFormatter.format(
                        this.getResources().getString(R.string.trade_awaiting_acceptance), summary.tradePartner.invitee.formatName(context)));
                break;
            case SELECTING:
                this.selectionLayout.setVisibility(View.VISIBLE);
                // The item load is posted, so it runs after this transition and visibility change.
                viewGroup.post(() -> this.loadSelectableItems());
                break;
            case SELECTED:
                // When the partner's selection state is also SELECTED, the review opens. Otherwise
                // the text names whichever party is not the current player: for example, with my
                // id 7 and an inviter id of 7, the invitee is named.
                if (summary.tradePartner.selectionState == SelectionState.SELECTED) {
                    this.reviewLayout.setVisibility(View.VISIBLE);
                    viewGroup.post(() -> this.loadReview());
                } else {
                    this.awaitingSelectionLayout.setVisibility(View.VISIBLE);
                    context = this.awaitingSelectionText.getContext();
                    int myId = this.session.getInfo().playerId;
                    TradeParty party = summary.tradePartner;
                    PlayerSummary otherUser;
                    if (myId == party.inviter.playerId) {
                        otherUser = party.invitee;
                    } else {
                        otherUser = party.inviter;
                    }
                    this.awaitingSelectionText.setText(TextFormatter.format(
                            this.getResources().getString(R.string.trade_awaiting_selection), otherUser.formatName(context)));
                }
                break;
            case CONFIRMED:
                // A review kept from saved state is redrawn without a request; otherwise it is
                // fetched.
                if (this.review != null) {
                    this.reviewLayout.setVisibility(View.VISIBLE);
                    viewGroup.post(() -> this.showReview(this.review));
                } else {
                    this.reviewLayout.setVisibility(View.VISIBLE);
                    viewGroup.post(() -> this.loadReview());
                }
                break;
        }
    }

    /**
     * Sends the cancel and shows the returned summary. Callers show the loader first, and on
     * failure only the retry form comes back.
     */
    public final void cancelTrade() {
        Single<TradeSummary> response = this.tradeService.cancelTrade();
        response.subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver((s) -> showTradeSummary(this, (TradeSummary) s),
                        (throwable) -> {
                            this.loaderRetryForm.setVisibility(View.VISIBLE);
                            this.summaryLoader.setVisibility(View.GONE);
                            this.LOG.logError("error posting trade cancel", (Throwable) throwable);
                        }));
    }

    /**
     * Puts the selection panel back into its shimmer placeholder before requesting. On failure the
     * shimmer is faded to zero alpha rather than stopped, and the error view and the action
     * buttons appear so the user can retry or abort.
     */
    public final void loadSelectableItems() {
        this.selectionShimmer.setVisibility(View.VISIBLE);
        this.selectionShimmer.setAlpha(1.0F);
        this.selectionShimmer.startShimmer();
        this.selectionLoadError.setVisibility(View.GONE);
        this.selectionItems.setVisibility(View.GONE);
        this.selectionActions.setVisibility(View.GONE);
        Single<TradableItems> tradableItems = this.tradeService.loadTradableItems();
        tradableItems.subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver((i) -> {
                    this.LOG.logDebug("Received tradable items");
                    this.showSelectableItems((TradableItems) i);
                }, (throwable) -> {
                    this.selectionShimmer.setAlpha(0);
                    this.selectionLoadError.setVisibility(View.VISIBLE);
                    this.selectionActions.setVisibility(View.VISIBLE);
                    this.LOG.logError("error loading selectable items", (Throwable) throwable);
                }));
    }

    public final void showSelectableItems(final TradableItems items) {
        View view = this.getView();
        // When the reply asks for a refresh, the summary is reloaded and the items are not shown;
        // if the view is gone, nothing happens.
        if (items.needRefresh) {
            if (view != null) {
                this.loadSummary(view);
            }
            return;
        }

        this.selectionShimmer.stopShimmer();
        this.selectionShimmer.setVisibility(View.GONE);

        // The items are copied into a new list for the adapter, and the list scrolls back to the
        // top.
        this.selectionAdapter.items = new ArrayList<>(items.items);
        this.selectionAdapter.notifyDataSetChanged();
        this.selectionItems.setVisibility(View.VISIBLE);
        this.selectionItems.scrollToPosition(0);

        this.selectionActions.setVisibility(View.VISIBLE);

        // Reapplying the current selection updates the header: for example, two restored items
        // show the plural header filled with 2.
        if (this.selectedItems != null) {
            this.showSelectionCount(this.selectedItems);
        }
    }

    /**
     * Also stores the list as the current selection, because the adapter's listener reports
     * through here. A count of 0 picks the plain header; any other count picks the plural form,
     * and the count is passed both to choose the form and to fill it.
     */
    public final void showSelectionCount(List selected) {
        this.selectedItems = selected;
        int count = selected.size();
        if (count == 0) {
            this.selectionHeader.setText(R.string.trade_selection_header);
        } else {
            this.selectionHeader.setText(
                    this.getResources().getQuantityString(
                            R.plurals.trade_selection_header_plurals, count, count));
        }
    }

    /**
     * Puts the review panel into a loading state before requesting; on error the error view and
     * the review actions come back.
     */
    public final void loadReview() {
        this.selectionShimmer.setVisibility(View.VISIBLE);
        this.selectionShimmer.setAlpha(1.0F);
        this.selectionShimmer.startShimmer();
        this.reviewLoadError.setVisibility(View.GONE);
        this.reviewContent.setVisibility(View.GONE);
        this.reviewAwaitingConfirmation.setVisibility(View.GONE);
        this.reviewActions.setVisibility(View.GONE);
        Single<TradeReview> tradeReview = this.tradeService.loadTradeReview();
        tradeReview.subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver((i) -> {
                    this.LOG.logDebug("Received trade review");
                    this.showReview((TradeReview) i);
                }, (throwable) -> {
                    this.selectionShimmer.setAlpha(0);
                    this.reviewLoadError.setVisibility(View.VISIBLE);
                    this.reviewActions.setVisibility(View.VISIBLE);
                    this.LOG.logError("error loading trade review", (Throwable) throwable);
                }));
    }

    /**
     * Hides the placeholder and the error view and shows the review content before filling it.
     */
    public final void showReview(final TradeReview tradeReview) {
        this.reviewShimmer.stopShimmer();
        this.reviewShimmer.setVisibility(View.GONE);
        this.reviewLoadError.setVisibility(View.GONE);
        this.reviewContent.setVisibility(View.VISIBLE);

        // An empty side gets its "nothing" header and a hidden list. Otherwise the adapter takes
        // the reply's list directly, without copying it.
        if (tradeReview.transferring.isEmpty()) {
            this.transferringHeader.setText(R.string.trade_transferring_header_nothing);
            this.transferringItems.setVisibility(View.GONE);
        } else {
            this.transferringHeader.setText(R.string.trade_transferring_header);
            this.transferringAdapter.items = tradeReview.transferring;
            this.transferringAdapter.notifyDataSetChanged();
            this.transferringItems.setVisibility(View.VISIBLE);
        }

        if (tradeReview.receiving.isEmpty()) {
            this.receivingHeader.setText(R.string.trade_receiving_header_nothing);
            this.receivingItems.setVisibility(View.GONE);
        } else {
            this.receivingHeader.setText(R.string.trade_receiving_header);
            this.receivingAdapter.items = tradeReview.receiving;
            this.receivingAdapter.notifyDataSetChanged();
            this.receivingItems.setVisibility(View.VISIBLE);
        }

        // When confirmed is true, the actions are hidden and a waiting message names the partner,
        // so the confirm button is not offered again; when false, the actions show.
        if (tradeReview.confirmed) {
            Context context = this.awaitingConfirmationText.getContext();
            this.awaitingConfirmationText.setText(
                    TextFormatter.format(this.getResources().getString(R.string.trade_awaiting_confirmation),
                            tradeReview.tradePartner.formatName(context)));
            this.reviewAwaitingConfirmation.setVisibility(View.VISIBLE);
            this.reviewActions.setVisibility(View.GONE);
        } else {
            this.reviewAwaitingConfirmation.setVisibility(View.GONE);
            this.reviewActions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the content container visible with every state panel and the search item hidden, so
     * callers can reveal one panel after it. It does not touch the loading layout.
     */
    public final void resetLayouts() {
        this.contentView.setVisibility(View.VISIBLE);
        this.welcomeLayout.setVisibility(View.GONE);
        this.awaitingAcceptanceLayout.setVisibility(View.GONE);
        this.invitationLayout.setVisibility(View.GONE);
        this.selectionLayout.setVisibility(View.GONE);
        this.awaitingSelectionLayout.setVisibility(View.GONE);
        this.reviewLayout.setVisibility(View.GONE);
        this.completedLayout.setVisibility(View.GONE);
        this.cancelledLayout.setVisibility(View.GONE);
        this.searchMenuItem.setVisible(false);
    }

    public final void closeHost() {
        FragmentActivity activity = requireActivity();
        // The host activity must implement GameNavigator: closing goes back to the location. It is
        // null once detached.
        if (activity != null) {
            ((GameNavigator) activity).navigateToLocation();
        }
    }
}
