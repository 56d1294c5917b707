package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.dalrifen.BlurTransition;
import com.dalrifen.GameActivity;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

/**
 * Runs one of several deferred actions chosen by kind; the four slots hold that action's
 * arguments, cast to the types each case expects, so a caller must pass them in the order its case
 * reads them.
 */
public final class DeferredActionRunnable implements Runnable {

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    // selects which deferred action run() performs
    public final int kind;

    public DeferredActionRunnable(final Object first, final Object second, final Object third, final Object fourth, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object fourth = this.fourth;
        final Object third = this.third;
        final Object second = this.second;
        final Object first = this.first;
        // Any kind other than 1 to 3 falls to the default branch and is treated as a product
        // query, so an unknown kind is never rejected. (Kind 0 was a copy of the data transport
        // library's own scheduling callback; its stand-in runs its own.)
        switch (kind) {
            default: {
                final BillingPurchaseManager purchaseManager = (BillingPurchaseManager)first;
                final SkuRequestBuilder request = (SkuRequestBuilder)second;
                final SkuRequestBuilder skuRequestBuilder = (SkuRequestBuilder)third;
                final InventoryCallback purchaseListener = (InventoryCallback)fourth;
                // The query result goes to a ScheduleTask of kind 6 that carries the second
                // builder and the listener.
                purchaseManager.billingClient.queryAsync(request, new ScheduleTask(purchaseManager, skuRequestBuilder, purchaseListener, 6));
                return;
            }
            case 1: {
                final GameActivity gameActivity = (GameActivity)first;
                final BlurView blurView = (BlurView)second;
                final BlurTransition blurTransition = (BlurTransition)third;
                final BlurTransition.Timing timing = (BlurTransition.Timing)fourth;
                // Clearing first keeps a single overlay view inside the blur container.
                blurView.removeAllViews();
                final View view = blurTransition.createView((LayoutInflater)gameActivity.getSystemService("layout_inflater"), blurView);
                // The view starts fully transparent and fades to opaque after the timing's start
                // delay.
                view.setAlpha(0.0f);
                blurView.addView(view);
                blurTransition.onViewShown(view);
                view.animate().alpha(1.0f).setStartDelay(timing.getStartDelay()).setDuration(timing.getEnterDuration()).start();
                return;
            }
            case 2: {
                final GameActivity gameActivity2 = (GameActivity)first;
                final Runnable runnable = (Runnable)second;
                final BlurTransition blurTransition2 = (BlurTransition)third;
                final BlurView blurView2 = (BlurView)fourth;
                // The completion runnable is optional and runs before the overlay check, so it
                // runs even when a newer overlay has replaced this one.
                if (runnable != null) {
                    runnable.run();
                }
                // Only the overlay that started this exit is torn down; if another transition took
                // its place meanwhile, the view is left alone.
                if (gameActivity2.overlayTransition == blurTransition2) {
                    blurView2.removeAllViews();
                    // 8 is View.GONE.
                    blurView2.setVisibility(8);
                    gameActivity2.overlayTransition = null;
                }
                return;
            }
            case 3: {
                final BillingPurchaseManager purchaseManager2 = (BillingPurchaseManager)first;
                final Activity activity = (Activity)second;
                final BillingParams billingParams = (BillingParams)third;
                final BillingCallback billingCallback = (BillingCallback)fourth;
                final PlayBillingClient client = purchaseManager2.billingClient;
                // Every branch below sets result before it is read, and the callback receives true
                // only when the final code is 0.
                BillingOutcome result;
                if (!client.isReady()) {
                    final BillingLogger billingLogger = client.logger;
                    result = BillingResults.NOT_READY;
                    billingLogger.log(BillingLogUtil.entry(2, 2, result));
                    client.notifyResult(result);
                }
                else {
                    final ArrayList<SkuDetails> skuList = new ArrayList<>();
                    skuList.addAll(billingParams.skuDetailsList);
                    final zzu productList = billingParams.productDetailsList;
                    final Iterator<SkuDetails> skuIterator = skuList.iterator();
                    // An empty SKU list leaves skuDetails null, and the getSku call below then
                    // throws, so at least one SkuDetails is required.
                    final SkuDetails skuDetails = skuIterator.hasNext() ? skuIterator.next() : null;
                    final Iterator productIterator = productList.iterator();
                    Unchecked.consume(productIterator.hasNext() ? productIterator.next() : null);
                    // The first SKU and its type name the primary item; any further SKUs are sent
                    // as additional items.
                    final String sku = skuDetails.getSku();
                    final String skuType = skuDetails.getType();
                    if (skuType.equals("subs") && !client.subscriptionsSupported) {
                        zzb.f("BillingClient", "Current client doesn't support subscriptions.");
                        final BillingLogger billingLogger = client.logger;
                        result = BillingResults.SUBSCRIPTIONS_UNSUPPORTED;
                        billingLogger.log(BillingLogUtil.entry(9, 2, result));
                        client.notifyResult(result);
                    }
                    else {
                        final SubscriptionUpdate update = billingParams.subscriptionUpdate;
                        // True when any optional purchase field is set; such a request needs a
                        // client with extra-params support.
                        final boolean hasExtraParams = !(billingParams.accountId == null && billingParams.profileId == null
                                && (String)update.externalTransactionId == null && update.fallbackProrationMode == 0
                                && update.prorationMode == 0 && !billingParams.extraOption && !billingParams.personalizedOffer);
                        if (hasExtraParams && !client.extraParamsSupported) {
                            zzb.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                            final BillingLogger billingLogger = client.logger;
                            result = BillingResults.EXTRA_PARAMS_UNSUPPORTED;
                            billingLogger.log(BillingLogUtil.entry(18, 2, result));
                            client.notifyResult(result);
                        }
                        else if (skuList.size() > 1 && !client.multiItemSupported) {
                            zzb.f("BillingClient", "Current client doesn't support multi-item purchases.");
                            final BillingLogger billingLogger = client.logger;
                            result = BillingResults.MULTI_ITEM_UNSUPPORTED;
                            billingLogger.log(BillingLogUtil.entry(19, 2, result));
                            client.notifyResult(result);
                        }
                        else if (!productList.isEmpty() && !client.productDetailsSupported) {
                            zzb.f("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            final BillingLogger billingLogger = client.logger;
                            result = BillingResults.PRODUCT_DETAILS_UNSUPPORTED;
                            billingLogger.log(BillingLogUtil.entry(20, 2, result));
                            client.notifyResult(result);
                        }
                        else {
                            final boolean extraParamsSupported = client.extraParamsSupported;
                            final Handler handler = client.handler;
                            launch: {
                                final Future future;
                                if (extraParamsSupported) {
                                    final boolean pendingPurchases = client.pendingPurchasesEnabled;
                                    final boolean alternativeBilling = client.alternativeBillingEnabled;
                                    final Bundle bundle = new Bundle();
                                    bundle.putString("playBillingLibraryVersion", client.libraryVersion);
                                    final SubscriptionUpdate subscriptionUpdate = billingParams.subscriptionUpdate;
                                    final int prorationMode = subscriptionUpdate.prorationMode;
                                    // A nonzero proration mode wins; the fallback mode is used
                                    // only when the primary one is 0.
                                    if (prorationMode != 0) {
                                        bundle.putInt("prorationMode", prorationMode);
                                    }
                                    else {
                                        final int fallbackProrationMode = subscriptionUpdate.fallbackProrationMode;
                                        if (fallbackProrationMode != 0) {
                                            bundle.putInt("prorationMode", fallbackProrationMode);
                                        }
                                    }
                                    if (!TextUtils.isEmpty(billingParams.accountId)) {
                                        bundle.putString("accountId", billingParams.accountId);
                                    }
                                    if (!TextUtils.isEmpty(billingParams.profileId)) {
                                        bundle.putString("obfuscatedProfileId", billingParams.profileId);
                                    }
                                    if (billingParams.personalizedOffer) {
                                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty((String)billingParams.subscriptionUpdate.oldPurchaseToken)) {
                                        bundle.putString("oldSkuPurchaseToken", (String)billingParams.subscriptionUpdate.oldPurchaseToken);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty((String)billingParams.subscriptionUpdate.externalTransactionId)) {
                                        bundle.putString("originalExternalTransactionId", (String)billingParams.subscriptionUpdate.externalTransactionId);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("paymentsPurchaseParams", null);
                                    }
                                    if (pendingPurchases) {
                                        bundle.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (alternativeBilling) {
                                        bundle.putBoolean("enableAlternativeBilling", true);
                                    }
                                    if (!skuList.isEmpty()) {
                                        final ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        final ArrayList<String> offerIdTokens = new ArrayList<>();
                                        final ArrayList<String> offerIds = new ArrayList<>();
                                        final ArrayList<Integer> offerTypes = new ArrayList<>();
                                        final ArrayList<String> serializedDocIds = new ArrayList<>();
                                        boolean hasOfferIdToken = false;
                                        boolean hasOfferId = false;
                                        boolean hasOfferType = false;
                                        boolean hasSerializedDocId = false;
                                        // Each per-item list gets one entry for every SKU, empty
                                        // or 0 included, so index i in each list matches SKU i; a
                                        // list is sent only if at least one entry is set.
                                        for (final SkuDetails item : skuList) {
                                            final boolean noToken = item.b.optString("skuDetailsToken").isEmpty();
                                            final JSONObject json = item.b;
                                            if (!noToken) {
                                                skuDetailsTokens.add(json.optString("skuDetailsToken"));
                                            }
                                            String offerIdToken = json.optString("offerIdToken");
                                            // The camel-case key is read first and the snake-case
                                            // key is the fallback.
                                            if (offerIdToken.isEmpty()) {
                                                offerIdToken = json.optString("offer_id_token");
                                            }
                                            final String offerId = json.optString("offer_id");
                                            final int offerType = json.optInt("offer_type");
                                            final String serializedDocId = json.optString("serializedDocid");
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferId |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(Integer.valueOf(offerType));
                                            hasOfferType |= offerType != 0;
                                            hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                            serializedDocIds.add(serializedDocId);
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (hasOfferIdToken) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferId) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferType) {
                                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        if (hasSerializedDocId) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        if (skuList.size() > 1) {
                                            final ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                                            final ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                                            // Index 0 is the primary SKU already passed on its
                                            // own, so only items from index 1 onward are added.
                                            // With three SKUs, two additional entries are sent.
                                            for (int index = 1; index < skuList.size(); index++) {
                                                additionalSkus.add(skuList.get(index).getSku());
                                                additionalSkuTypes.add(skuList.get(index).getType());
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    else {
                                        final ArrayList<String> additionalSkus = new ArrayList<>(productList.size() - 1);
                                        final ArrayList<String> additionalSkuTypes = new ArrayList<>(productList.size() - 1);
                                        final ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        final ArrayList<String> offerIdTokens = new ArrayList<>();
                                        final ArrayList<String> serializedDocIds = new ArrayList<>();
                                        // A non-empty product list throws here, so only the
                                        // empty-product path goes on to build the bundle.
                                        if (productList.size() > 0) {
                                            Unchecked.consume(productList.get(0));
                                            throw null;
                                        }
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (!serializedDocIds.isEmpty()) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // Offer tokens need client support; without it the launch ends
                                    // with an error and no request is made.
                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.offerTokenSupported) {
                                        final BillingLogger billingLogger = client.logger;
                                        result = BillingResults.OFFER_TOKEN_UNSUPPORTED;
                                        billingLogger.log(BillingLogUtil.entry(21, 2, result));
                                        client.notifyResult(result);
                                        break launch;
                                    }
                                    final JSONObject skuJson = skuDetails.b;
                                    final boolean hasPackageName;
                                    if (!TextUtils.isEmpty(skuJson.optString("packageName"))) {
                                        bundle.putString("skuPackageName", skuJson.optString("packageName"));
                                        hasPackageName = true;
                                    }
                                    else {
                                        hasPackageName = false;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null);
                                    }
                                    final Intent activityIntent = activity.getIntent();
                                    if (activityIntent == null) {
                                        zzb.f("BillingClient", "Activity's intent is null.");
                                    }
                                    else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                        final String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                        bundle.putString("proxyPackage", proxyPackage);
                                        try {
                                            bundle.putString("proxyPackageVersion",
                                                    client.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        }
                                        catch (final PackageManager.NameNotFoundException ex) {
                                            bundle.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // Picks the request version from the most specific feature in
                                    // use: 17 for product details, 15 for a package name, 9 for
                                    // pending purchases, otherwise 6.
                                    final int apiVersion = client.productDetailsSupported && !productList.isEmpty() ? 17
                                            : client.packageNameSupported && hasPackageName ? 15
                                            : client.pendingPurchasesEnabled ? 9 : 6;
                                    // Both paths allow 5000 ms for submission and the same amount
                                    // again for the wait below.
                                    future = client.submit(new ExtraParamsBuyIntentCall(client, apiVersion, sku, skuType, billingParams, bundle), 5000L, null, handler);
                                }
                                else {
                                    future = client.submit(new BuyIntentCall(client, sku, skuType, 1), 5000L, null, handler);
                                }
                                try {
                                    final Bundle response = (Bundle)future.get(5000L, TimeUnit.MILLISECONDS);
                                    final int code = zzb.a(response, "BillingClient");
                                    final String message = zzb.c(response, "BillingClient");
                                    // A nonzero response code from the service ends the launch as
                                    // a failure and passes on the service's message.
                                    if (code != 0) {
                                        zzb.f("BillingClient", "Unable to buy item, Error response code: " + code);
                                        final BillingOutcome builder = BillingOutcome.newBuilder();
                                        builder.responseCode = code;
                                        builder.debugMessage = message;
                                        result = builder.build();
                                        client.logger.log(BillingLogUtil.entry(3, 2, result));
                                        client.notifyResult(result);
                                        break launch;
                                    }
                                    // The purchase screen opens through a proxy activity that
                                    // receives the returned PendingIntent.
                                    final Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                    intent.putExtra("BUY_INTENT", (PendingIntent)response.getParcelable("BUY_INTENT"));
                                    activity.startActivity(intent);
                                }
                                catch (final TimeoutException | CancellationException ex) {
                                    zzb.g("BillingClient", "Time out while launching billing flow. Try to reconnect", ex);
                                    final BillingLogger billingLogger = client.logger;
                                    result = BillingResults.TIMEOUT;
                                    billingLogger.log(BillingLogUtil.entry(4, 2, result));
                                    client.notifyResult(result);
                                    break launch;
                                }
                                catch (final Exception ex) {
                                    zzb.g("BillingClient", "Exception while launching billing flow. Try to reconnect", ex);
                                    final BillingLogger billingLogger = client.logger;
                                    result = BillingResults.NOT_READY;
                                    billingLogger.log(BillingLogUtil.entry(5, 2, result));
                                    client.notifyResult(result);
                                    break launch;
                                }
                                result = BillingResults.OK;
                            }
                        }
                    }
                }
                final int responseCode = result.responseCode;
                if (responseCode == 0) {
                    billingCallback.complete(new FlagHolder(true));
                }
                else {
                    BillingPurchaseManager.LOG.logFormatted(Integer.valueOf(responseCode), "Couldn't launch billing flow, result code {}");
                    billingCallback.complete(new FlagHolder(false));
                }
                return;
            }
        }
    }
}
