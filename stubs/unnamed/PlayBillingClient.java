package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for Play Billing's client (the app's copy of BillingClientImpl): Play Billing is not
 * served and the store is not rebuilt. It answers unpaid: it connects at once, this install owns
 * no purchase unless a test's own call adds one (addPurchase), and the store it talks to
 * (billingService) lists no products and has no billing, so no purchase screen opens.
 */
public class PlayBillingClient {
    public final Context context;
    public final PurchaseUpdateListener listener;
    public final DiagnosticsLogger diagnosticsLogger = new DiagnosticsLogger();
    public final StoreService billingService = new StoreService();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<Purchase> inApp = new ArrayList<>();
    private final List<Purchase> subscriptions = new ArrayList<>();
    private volatile boolean ready;
    private volatile BillingResponse lastResult = BillingResponses.serviceDisconnected;

    public PlayBillingClient(Context context, PurchaseUpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Connects at once and calls the listener before returning, whereas Play Billing binds to the
     * Play Store's service and reports setup later; this stub never calls
     * onBillingServiceDisconnected.
     */
    public void startConnection(ConnectionListener connectionListener) {
        ready = true;
        lastResult = BillingResponses.ok;
        connectionListener.onBillingSetupFinished(lastResult);
    }

    /** Tells the listener the result of a purchase flow that ended before the store's screen. */
    public void notifyResult(BillingResponse result) {
        handler.post(() -> listener.onPurchasesUpdated(result, null));
    }

    /**
     * Play Billing's launchBillingFlow: asks the store for the purchase screen. This store has no
     * billing and answers every product alike (so the params are not read): the flow ends at once
     * (SERVICE_DISCONNECTED when not connected, else the store's BILLING_UNAVAILABLE), and the
     * listener is told so too.
     */
    public BillingResponse launchBillingFlow(Activity activity, BillingParams params) {
        BillingResponse result = ready
                ? storeAnswer(billingService.requestBundle(6, context.getPackageName(), null, null, new Bundle()))
                : BillingResponses.serviceDisconnected;
        diagnosticsLogger.record(BillingEvents.failure(3, 2, result));
        notifyResult(result);
        return result;
    }

    /**
     * Play Billing's querySkuDetailsAsync: the listener gets, on the main thread, the store's
     * answer (OK, with no products), or SERVICE_DISCONNECTED when not connected.
     */
    public void querySkuDetails(SkuRequestBuilder request, InventoryCallback skuListener) {
        BillingResponse result = ready
                ? storeAnswer(billingService.getSkuDetails(3, context.getPackageName(), request.skuType, new Bundle()))
                : BillingResponses.serviceDisconnected;
        handler.post(() -> skuListener.onSkuDetailsResponse(result, null));
    }

    private static BillingResponse storeAnswer(Bundle response) {
        BillingResponse result = new BillingResponse();
        result.responseCode = response.getInt("RESPONSE_CODE");
        result.debugMessage = response.getString("DEBUG_MESSAGE");
        return result;
    }

    public Handler getHandler() {
        return handler;
    }

    public BillingResponse getLastResult() {
        return lastResult;
    }

    /**
     * Runs the task on the client's thread; when it has not ended within the timeout, it is
     * cancelled and onTimeout runs on the given handler.
     */
    public Future<?> executeAsync(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler timeoutHandler) {
        Future<?> future = executor.submit(task);
        timeoutHandler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }

    /** The purchases of the type ("inapp" or "subs") that this install owns. */
    public synchronized List<Purchase> queryPurchases(String type) {
        return new ArrayList<>("subs".equals(type) ? subscriptions : inApp);
    }

    /** Consumes the owned one-off purchase with the token: OK, or ITEM_NOT_OWNED when none has it. */
    public synchronized BillingResponse consume(String purchaseToken) {
        for (Purchase purchase : inApp) {
            if (purchase.c.optString("purchaseToken", purchase.c.optString("token")).equals(purchaseToken)) {
                inApp.remove(purchase);
                return BillingResponses.ok;
            }
        }
        return BillingResponses.itemNotOwned;
    }

    /** For tests: this install owns the purchase from now on. */
    public synchronized void addPurchase(String type, Purchase purchase) {
        ("subs".equals(type) ? subscriptions : inApp).add(purchase);
    }

    /** Play Billing's connection listener. */
    public interface ConnectionListener {
        void onBillingSetupFinished(BillingResponse result);

        void onBillingServiceDisconnected();
    }

    /** Play Billing's purchases-query listener: the owned purchases, or null when the query failed. */
    public interface PurchasesListener {
        void onQueryFinished(List<Purchase> purchases);
    }

    /**
     * The store's billing service as the client reaches it: it lists no products for this app (a
     * product query is answered OK, with none), and it has no billing for it, so every other
     * request is answered BILLING_UNAVAILABLE (3), with no purchase screen.
     */
    public static final class StoreService {
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
            Bundle response = new Bundle();
            response.putInt("RESPONSE_CODE", 0);
            return response;
        }

        public Bundle requestBundle(int apiVersion, String packageName, String sku, String type, Bundle extras) {
            Bundle response = new Bundle();
            response.putInt("RESPONSE_CODE", 3);
            response.putString("DEBUG_MESSAGE", "Billing is not available for " + packageName);
            return response;
        }
    }

    /** The client's diagnostics: each record goes to the Android log. */
    public static final class DiagnosticsLogger {
        public void record(String event) {
            Log.w("BillingClient", event);
        }
    }
}
