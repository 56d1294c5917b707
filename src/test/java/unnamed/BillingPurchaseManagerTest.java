/*
 * Drives BillingPurchaseManager against a loopback HTTP server that records each request it
 * receives. setUp builds the billing service on Retrofit aimed at that server, then links the
 * manager and its PlayBillingClient to each other. It also registers the test on the default event
 * bus, so every posted event lands in events. The first test starts a purchase and expects a
 * failure with an error and no server call. The second passes an added purchase through
 * onPurchasesUpdated and expects it to reach the server and leave the store.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.dalrifen.billing.RetrofitBillingService;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The purchase manager against the unpaid store: a purchase ends unpaid with nothing registered,
 * and an owned, unconsumed purchase is registered with the game server and consumed.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingPurchaseManagerTest {
    /**
     * The last request the server saw, as method, URI and body joined by spaces; it stays null
     * while no request arrives, which the first test relies on.
     */
    private final AtomicReference<String> request = new AtomicReference<>();
    /**
     * Copy-on-write so the test thread can read the list while events are added from whatever
     * thread posts them.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private FragmentActivity activity;
    private BillingPurchaseManager manager;

    /** Every event the manager posts (billing error, cancel, success, registration result). */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free loopback port; the builder below reads the chosen
        // port from the server, so the server must exist first.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            request.set(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Every path answers 200 with a success body, so any registration call succeeds.
            Loopback.answer(exchange, 200, "{\"success\":true}");
        });
        server.start();
        RetrofitBuilder builder = Loopback.retrofitTo(server);
        RetrofitBillingService service = (RetrofitBillingService)
                new BillingServiceProvider(new SdkModule(), builder::build).get();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Joined as GabinFragment joins them.
        manager = new BillingPurchaseManager(activity, service);
        // The client takes the manager as its listener and the manager holds the client, so the
        // field is set once both exist.
        manager.billingClient = new PlayBillingClient(activity, manager);
        // Registered last so nothing from setup reaches the list; tearDown unregisters so the
        // process-wide bus does not keep this instance for later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
    }

    @Test
    public void purchaseOnTheUnpaidStoreEndsFalseWithAnErrorAndNothingRegistered() throws Exception {
        BillingParams params = new BillingParams();
        params.productId = "gold_pack";
        // blockingGet waits for the flag that starting the purchase emits; the store's work then
        // continues on the main looper, so the loop below idles it 50 times, 10 ms apart, before
        // the checks.
        FlagHolder opened = manager.startPurchase(activity, params).blockingGet();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(opened.enabled);
        // The client did connect, yet exactly one BillingErrorEvent arrived and request stayed
        // null, so nothing was sent to the server.
        assertTrue(manager.connected);
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof BillingErrorEvent);
        assertNull(request.get());
    }

    @Test
    public void ownedUnconsumedPurchaseIsRegisteredAndConsumed() throws Exception {
        // Connects directly, with an empty runnable and a fresh BillingCallback, since this test
        // never calls startPurchase.
        manager.billingClient.startConnection(new ConnectionCallback(manager, () -> { }, new BillingCallback()));
        manager.billingClient.addPurchase("inapp",
                new Purchase("{\"productId\":\"gold_pack\",\"purchaseToken\":\"t0k\"}"));
        BillingResponse owned = new BillingResponse();
        owned.responseCode = 7;
        // Response code 7 comes with a null purchase list, so the token the server later receives
        // can only come from the client's stored purchases.
        manager.onPurchasesUpdated(owned, null);
        // Up to 500 rounds of 10 ms, stopping at the first posted event, since registration and
        // consumption finish asynchronously.
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The request is passed as the message so a failure shows what the server received.
        assertTrue(request.get(), request.get().startsWith("POST ") && request.get().contains("t0k"));
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof KeyedValue);
        // An empty inapp query afterwards shows the purchase was consumed once registered.
        assertTrue(manager.billingClient.queryPurchases("inapp").isEmpty());
    }
}
