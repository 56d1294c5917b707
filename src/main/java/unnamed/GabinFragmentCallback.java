/*
 * One callback class serves GabinFragment in several roles, chosen by the mode given at
 * construction. As a click listener it starts a Play Store purchase, and as an option listener it
 * switches screens. As a result consumer (accept) it handles one step of an asynchronous chain: a
 * price check result (mode 0) starts the greeting request (modes 9 and 10), and a purchase click
 * subscribes new instances with modes 5/6 or 7/8. Each subscription it creates is added to
 * fragment.disposables, so it can be disposed along with the fragment.
 */
package unnamed;

import androidx.fragment.app.FragmentTransaction;
import androidx.transition.TransitionManager;

import com.android.billingclient.api.SkuDetails;
import com.dalrifen.location.R;
import com.dalrifen.location.npc.quest.QuestChoiceAdapter;
import com.dalrifen.location.npc.secretshop.GabinFragment;
import com.dalrifen.location.npc.secretshop.GoldShopFragment;

import java.util.ArrayList;

public final class GabinFragmentCallback implements PurchaseListener2, QuestChoiceAdapter.OptionSelectListener, OfferwallAdapter.ActionListener {
    /**
     * Picks the branch in accept; onItemClick and onOptionSelected ignore it. Modes 0, 5, 7 and 9
     * expect a result object, while 1, 4, 6, 8 and every other value expect a Throwable, so a
     * mismatched mode fails with a ClassCastException.
     */
    public final int mode;
    public final GabinFragment fragment;

    public GabinFragmentCallback(GabinFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(final OfferItem item) {
        final var fragment = this.fragment;
        ResultObserver subscription;
        // Both branches are the same except for the modes given to the observer: subscriptions
        // report through 5 and 6, other items through 7 and 8.
        if (item.subscription) {
            final var purchaseManager = fragment.billingManager;
            final var requireActivity = fragment.requireActivity();
            final var sku = item.sku;
            final var builder = new BillingParamsBuilder();
            // The SkuDetails for the clicked item are looked up by sku in the billing manager's
            // pendingCallbacks map and wrapped in a one-element list for the billing parameters.
            final var sku2 = (SkuDetails) purchaseManager.pendingCallbacks.get(sku);
            final ArrayList skuList = new ArrayList<>();
            skuList.add(sku2);
            builder.skuDetailsList = skuList;
            // The work is subscribed on ConstantsHolder.RESULT_ERROR_TYPE and observed on the main
            // thread, so accept can update views directly.
            final var single = purchaseManager.startPurchase(requireActivity, builder.build()).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get());
            // The first instance receives the success value and the second the error.
            subscription = new ResultObserver(new GabinFragmentCallback(fragment, 5), new GabinFragmentCallback(fragment, 6));
            single.subscribe(subscription);
        } else {
            final var purchaseManager2 = fragment.billingManager;
            final var requireActivity = fragment.requireActivity();
            final var sku = item.sku;
            final var builder2 = new BillingParamsBuilder();
            final var sku3 = (SkuDetails) purchaseManager2.pendingCallbacks.get(sku);
            final ArrayList skuList2 = new ArrayList<>();
            skuList2.add(sku3);
            builder2.skuDetailsList = skuList2;
            final var single2 = purchaseManager2.startPurchase(requireActivity, builder2.build()).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get());
            subscription = new ResultObserver(new GabinFragmentCallback(fragment, 7), new GabinFragmentCallback(fragment, 8));
            single2.subscribe(subscription);
        }
        // Registered after subscribing, so the fragment's disposables can cancel a pending
        // purchase result.
        fragment.disposables.add(subscription);
    }

    @Override
    public final void onOptionSelected(final int n) {
        final var fragment = this.fragment;
        // Option 1 opens the item selector, 2 shows the gold shop and 99 shows the finish screen;
        // any other value does nothing.
        if (n != 1) {
            if (n == 2) {
                final var fragmentManager = fragment.getChildFragmentManager();
                final FragmentTransaction backStackRecord = fragmentManager.beginTransaction();
                backStackRecord.replace(R.id.gold_shop_fragment, new GoldShopFragment(), null);
                // commitAllowingStateLoss lets the swap go through even after the fragment state
                // has been saved, at the cost of losing it if that state is later restored.
                backStackRecord.commitAllowingStateLoss();
                // Started before the visibility changes so that the switch from the quest choice
                // screen (GONE, 8) to the gold shop (VISIBLE, 0) is animated.
                TransitionManager.beginDelayedTransition(fragment.contentContainer, null);
                fragment.questChoiceScreen.setVisibility(8);
                fragment.goldShopScreen.setVisibility(0);
            } else if (n == 99) {
                fragment.showFinishScreen();
            }
        } else {
            fragment.loadItemSelector();
        }
    }

    @Override
    public final void accept(final Object o) {
        final var fragment = this.fragment;
        switch (mode) {
            // Reached by mode 10 (the greeting error) and by any mode without its own case, such
            // as 2 or 3; all of these are logged as a greeting failure.
            default:
                final var throwable = (Throwable) o;
                GabinFragment.LOG.logException("Couldn't load greetings", throwable);
                fragment.showServerError();
                break;
            case 9:
                // Fills the quest text, the option list and the finish text from the greeting,
                // parsing the HTML into spans, then reveals the quest choice screen with a
                // transition.
                final var greeting = (GabinGreetingResponse) o;
                final var questChoiceText = fragment.questChoiceText;
                fragment.questChoiceScreen.getContext();
                questChoiceText.setText(SpanHtmlParser.parseHtml(greeting.text));
                final var questChoiceAdapter = fragment.questChoiceAdapter;
                questChoiceAdapter.options = greeting.options;
                // The adapter must be told its options changed, or the list keeps showing the old
                // set.
                questChoiceAdapter.notifyDataSetChanged();
                final var finishText = fragment.finishText;
                finishText.getContext();
                finishText.setText(SpanHtmlParser.parseHtml(greeting.finishText));
                TransitionManager.beginDelayedTransition(fragment.contentContainer, null);
                fragment.questChoiceScreen.setVisibility(0);
                break;
            case 4:
                final var throwable3 = (Throwable) o;
                GabinFragment.LOG.logException("Couldn't request purchasable items list", throwable3);
                fragment.showServerError();
                break;
            case 5:
                final var flagHolder = (FlagHolder) o;
                // A false flag means the billing flow could not start and is shown as a billing
                // error; a thrown error arrives in mode 6 or 8 instead.
                if (flagHolder.enabled) {
                    GabinFragment.LOG.logDebug("Billing flow initialized");
                } else {
                    GabinFragment.LOG.logInfo("Couldn't initialize billing flow");
                    fragment.showBillingFlowError();
                }
                break;
            case 7:
                final var flagHolder2 = (FlagHolder) o;
                if (flagHolder2.enabled) {
                    GabinFragment.LOG.logDebug("Billing flow initialized");
                } else {
                    GabinFragment.LOG.logInfo("Couldn't initialize billing flow");
                    fragment.showBillingFlowError();
                }
                break;
            case 6:
                final var throwable4 = (Throwable) o;
                GabinFragment.LOG.logException("Couldn't init subscription purchase", throwable4);
                fragment.showBillingFlowError();
                break;
            case 8:
                final var throwable5 = (Throwable) o;
                GabinFragment.LOG.logException("Couldn't init subscription purchase", throwable5);
                fragment.showBillingFlowError();
                break;
            case 0:
                final var priceCheck = (PriceCheckResult) o;
                // The chain continues only after a successful price check: the result is kept in
                // gabinGreeting and the greeting request starts with modes 9 and 10. A failed
                // check shows the same Play Store error text as a thrown error in mode 1.
                if (priceCheck.success) {
                    fragment.loader.setVisibility(8);
                    fragment.gabinGreeting = priceCheck;
                    final var single = fragment.gabinService.getGabinGreeting().subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get());
                    final var subscription = new ResultObserver(new GabinFragmentCallback(fragment, 9), new GabinFragmentCallback(fragment, 10));
                    single.subscribe(subscription);
                    fragment.disposables.add(subscription);
                } else {
                    fragment.loader.setVisibility(8);
                    fragment.loadingError.setVisibility(0);
                    fragment.loadingError.setText(R.string.gabin_playstore_error);
                }
                break;
            case 1:
                final var throwable6 = (Throwable) o;
                GabinFragment.LOG.logException("Can't load Play Store prices", throwable6);
                fragment.loader.setVisibility(8);
                fragment.loadingError.setVisibility(0);
                fragment.loadingError.setText(R.string.gabin_playstore_error);
                break;
        }
    }
}
