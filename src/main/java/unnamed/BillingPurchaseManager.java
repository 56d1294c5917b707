package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.dalrifen.billing.RetrofitBillingService;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Launches Play purchases and registers completed ones with the game server; pending callbacks may
 * be touched from several threads.
 */
public class BillingPurchaseManager implements PurchaseManager, PurchaseUpdateListener {
    public static final AppLogger LOG = AppLoggerFactory.getLogger("POCKET.BILL");
    public PlayBillingClient billingClient;
    public final Context context;
    public volatile boolean connected;
    public final RetrofitBillingService billingService;
    public final ConcurrentHashMap pendingCallbacks = new ConcurrentHashMap();

    public BillingPurchaseManager(Context context, RetrofitBillingService retrofitBillingService) {
        this.context = context;
        this.billingService = retrofitBillingService;
    }

    /**
     * Runs the purchase at once when connected, otherwise connects first and runs it from the
     * connection callback.
     */
    public final ResultHolder startPurchase(FragmentActivity fragmentActivity, ProductOffer productInfo) {
        ResultHolder result = new ResultHolder();
        DeferredRunnable item = new DeferredRunnable(this, fragmentActivity, productInfo, result, 3);
        if (this.connected) {
            item.run();
        } else {
            this.billingClient.startConnection(new ConnectionCallback(this, item, result));
        }
        return result;
    }

    public final void onPurchasesUpdated(BillingResponse response, List list) {
        int responseCode = response.responseCode;
        LOG.debug(Integer.valueOf(responseCode), "Purchases updated, response code {}");
        // Response codes follow Play Billing: 0 OK, 1 user cancelled, 6 error, 7 item already
        // owned.
        switch (responseCode) {
            case 0:
                if (list == null || list.isEmpty()) {
                    LOG.error("Purchase success, but purchases list is empty.");
                    AppEventBus.getDefault().post(new PurchaseFailedEvent());
                    break;
                } else {
                    LOG.info("Purchase successful, registering on server");
                    // Only the first purchase and its first product id are registered; further
                    // entries in the list are ignored.
                    Purchase item = (Purchase) list.get(0);
                    String productId = (String) item.a().get(0);
                    JSONObject purchaseJsonObject = item.c;
                    // Falls back to the purchaseToken key when no token key is present.
                    String purchaseToken = purchaseJsonObject.optString("token", purchaseJsonObject.optString("purchaseToken"));
                    AppEventBus.getDefault().post(new PurchaseRegisteringEvent());
                    // Products whose id contains monthly register as subscriptions, all others as
                    // one-time purchases.
                    if (productId.contains("monthly")) {
                        ScheduledSource source = this.billingService.registerSubscription(productId, purchaseToken).subscribeOn(WorkerSchedulers.background).observeOn(MainThreadSchedulers.main());
                        RetryFilter retryFilter = SharedUtils.acceptAll;
                        ResultObserver observer = new CallbackObserver(new SuccessHandler(productId, 15), new ErrorHandler(25));
                        try {
                            SwappableDisposable disposable = new SwappableDisposable();
                            observer.onSubscribe(disposable);
                            // Subscribes with up to 3 retries
                            new RetryingSubscriber(observer, 3L, retryFilter, disposable, source).subscribeNext();
                        } catch (NullPointerException e) {
                            throw e;
                        } catch (Throwable e) {
                            SharedUtils.throwIfFatal(e);
                            SharedUtils.onUnhandledError(e);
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
                LOG.info("User cancelled subscription");
                AppEventBus.getDefault().post(new PurchaseCancelledEvent());
                break;
            case 6:
                LOG.error("Billing error");
                AppEventBus.getDefault().post(new PurchaseFailedEvent());
                break;
            // The owned item was never consumed, so a query of in-app purchases is started and its
            // result handled by the listener.
            case 7:
                LOG.error("Player tries to re-purchase unconsumed item");
                PlayBillingClient client = this.billingClient;
                PurchasesQueryCallback listener = new PurchasesQueryCallback(this);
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
                LOG.warn(responseCode, "Unknown purchase response code: {}");
                AppEventBus.getDefault().post(new PurchaseFailedEvent());
                break;
        }
    }

    /**
     * Requires a non-null token; the token is kept in a reference the success callback can read
     * after registration.
     */
    public final void registerPurchase(String str, String str2) {
        if (str2 == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        ValueRef atomicReference = new ValueRef();
        atomicReference.value = str2;
        ScheduledSource source = this.billingService.registerPurchase(str, str2).subscribeOn(WorkerSchedulers.background).observeOn(MainThreadSchedulers.main());
        RetryFilter retryFilter = SharedUtils.acceptAll;
        ResultObserver observer = new CallbackObserver(new RegistrationCallback(this, atomicReference, str, 5), new ErrorHandler(26));
        try {
            SwappableDisposable disposable = new SwappableDisposable();
            observer.onSubscribe(disposable);
            // Subscribes with up to 3 retries
            new RetryingSubscriber(observer, 3L, retryFilter, disposable, source).subscribeNext();
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            SharedUtils.throwIfFatal(e);
            SharedUtils.onUnhandledError(e);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            wrapped.initCause(e);
            throw wrapped;
        }
    }
}
