/*
 * Launches Google Play purchase flows and handles their results, registering completed purchases
 * with the game server. startPurchase runs the launch at once when connected is set and otherwise
 * hands it to startConnection, returning a BillingCallback that completes with whether the
 * purchase screen opened. onPurchasesUpdated maps each response code to an EventBus event. On
 * success it takes the first purchase's product id and token and registers them through the
 * Retrofit service, using the subscription endpoint for ids containing "monthly" and
 * registerPurchase otherwise. The constructor leaves billingClient unset, so it must be assigned
 * before either method runs.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.dalrifen.billing.RetrofitBillingService;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public class BillingPurchaseManager implements PurchaseUpdateListener {
    public static final Logger2 LOG = LoggerFactory.getLogger("POCKET.BILL");
    public PlayBillingClient billingClient;
    public final Context context;
    /**
     * Volatile because it is read when a purchase starts and may be written from the billing
     * client's connection callback on another thread.
     */
    public volatile boolean connected;
    public final RetrofitBillingService billingService;
    public final ConcurrentHashMap pendingCallbacks = new ConcurrentHashMap();

    public BillingPurchaseManager(Context context, RetrofitBillingService retrofitBillingService) {
        this.context = context;
        this.billingService = retrofitBillingService;
    }

    /**
     * Returns at once; the caller learns the outcome only when the returned callback is completed
     * by the launch runnable.
     */
    public final BillingCallback startPurchase(FragmentActivity fragmentActivity, BillingParams productInfo) {
        BillingCallback result = new BillingCallback();
        Runnable item = () -> {
            int responseCode = this.billingClient.launchBillingFlow(fragmentActivity, productInfo).responseCode;
            // The result is true only when the store's purchase screen opened (code 0).
            if (responseCode == 0) {
                result.complete(new FlagHolder(true));
            } else {
                LOG.logFormatted(Integer.valueOf(responseCode), "Couldn't launch billing flow, result code {}");
                result.complete(new FlagHolder(false));
            }
        };
        if (this.connected) {
            item.run();
        } else {
            // When not connected the launch is not run here; the runnable and result go to the
            // connection callback together, so the result stays incomplete until that callback
            // acts.
            this.billingClient.startConnection(new ConnectionCallback(this, item, result));
        }
        return result;
    }

    public final void onPurchasesUpdated(BillingResponse response, List list) {
        int responseCode = response.responseCode;
        LOG.logEvent(Integer.valueOf(responseCode), "Purchases updated, response code {}");
        switch (responseCode) {
            case 0:
                // A success code with no purchases is treated as an error, so listeners get
                // BillingErrorEvent, not BillingSuccessEvent.
                if (list == null || list.isEmpty()) {
                    LOG.logError("Purchase success, but purchases list is empty.", null);
                    EventBus.getDefault().post(new BillingErrorEvent());
                    break;
                } else {
                    LOG.logInfo("Purchase successful, registering on server");
                    // Only the first purchase, and only its first product id, is registered; any
                    // others in the list are ignored here.
                    Purchase item = (Purchase) list.get(0);
                    String productId = (String) item.a().get(0);
                    JSONObject purchaseJsonObject = item.c;
                    // Uses the "token" field when present and falls back to "purchaseToken"; if
                    // neither exists optString yields an empty string, not null.
                    String purchaseToken = purchaseJsonObject.optString("token", purchaseJsonObject.optString("purchaseToken"));
                    // The success event is posted before server registration starts, so listeners
                    // see success even if registration later fails.
                    EventBus.getDefault().post(new BillingSuccessEvent());
                    // Any product id containing "monthly" takes the subscription path; all other
                    // ids go through registerPurchase.
                    if (productId.contains("monthly")) {
                        Single source = this.billingService.registerSubscription(productId, purchaseToken).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get());
                        Predicate retryFilter = Functions.alwaysTrue();
                        ResultObserver observer = new ResultObserver(new Collector(productId, 15), new ErrorHandler(25));
                        try {
                            // Subscribes with up to 3 retries
                            new Single(source.rx.retry(3L, retryFilter)).subscribe(observer);
                        } catch (NullPointerException e) {
                            throw e;
                        } catch (Throwable e) {
                            Exceptions.throwIfFatal(e);
                            RxJavaPlugins.onError(e);
                            // Exceptions other than NullPointerException are reported to
                            // RxJavaPlugins and rethrown wrapped as a NullPointerException whose
                            // cause is the original error.
                            NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                            wrapped.initCause(e);
                            throw wrapped;
                        }
                    } else {
                        registerPurchase((String) item.a().get(0), purchaseJsonObject.optString("token", purchaseJsonObject.optString("purchaseToken")));
                    }
                    break;
                }
            case 1:
                LOG.logInfo("User cancelled subscription");
                EventBus.getDefault().post(new BillingCancelledEvent());
                break;
            // Code 7 starts a query of owned in-app purchases, handled by PurchasesQueryCallback.
            case 6:
                LOG.logError("Billing error", null);
                EventBus.getDefault().post(new BillingErrorEvent());
                break;
            case 7:
                LOG.logError("Player tries to re-purchase unconsumed item", null);
                PlayBillingClient client = this.billingClient;
                PurchasesQueryCallback listener = new PurchasesQueryCallback(this);
                // When the client is not ready, or the async query cannot be scheduled, a failure
                // is recorded and the listener is called with null, so it runs on every path.
                if (!client.isReady()) {
                    client.diagnosticsLogger.record(BillingEvents.failure(2, 11, BillingResponses.serviceDisconnected));
                    listener.onQueryFinished(null);
                } else if (client.executeAsync(new QueryPurchasesCall(client, "inapp", listener, 2), 30000L, new TimeoutCallback(client, listener, 9), client.getHandler()) != null) {
                    break;
                } else {
                    BillingResponse lastResult = client.getLastResult();
                    client.diagnosticsLogger.record(BillingEvents.failure(25, 11, lastResult));
                    listener.onQueryFinished(null);
                }
                break;
            default:
                LOG.logFormatted(responseCode, "Unknown purchase response code: {}");
                EventBus.getDefault().post(new BillingErrorEvent());
                break;
        }
    }

    /**
     * The token is required because it is what the server registers; the product id str is passed
     * on without a check.
     */
    public final void registerPurchase(String str, String str2) {
        if (str2 == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        // The token is kept in an AtomicReference so the success callback receives it together
        // with the product id.
        AtomicReference atomicReference = new AtomicReference();
        atomicReference.set(str2);
        Single source = this.billingService.registerPurchase(str, str2).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get());
        Predicate retryFilter = Functions.alwaysTrue();
        ResultObserver observer = new ResultObserver(new RegistrationCallback(this, atomicReference, str, 5), new ErrorHandler(26));
        try {
            // Subscribes with up to 3 retries
            new Single(source.rx.retry(3L, retryFilter)).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            wrapped.initCause(e);
            throw wrapped;
        }
    }
}
