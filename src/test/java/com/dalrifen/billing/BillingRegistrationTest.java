/*
 * Builds the billing service through BillingServiceProvider from an SdkModule and a builder for a
 * loopback HttpServer, then registers a subscription. It checks both the form post the server saw
 * and the parsed success flag. The server is created inside the test and stopped in @After.
 */
package com.dalrifen.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Loopback;
import unnamed.BillingServiceProvider;
import unnamed.ConstantsHolder;
import unnamed.MainThreadScheduler;
import unnamed.ResultObserver;
import unnamed.RetrofitBuilder;
import unnamed.SdkModule;
import unnamed.SuccessResponse;

/** A finished store purchase is registered with the game server as a form post. */
@RunWith(RobolectricTestRunner.class)
public class BillingRegistrationTest {
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void subscriptionIsPostedAsSkuAndTokenFormFields() throws Exception {
        // Written on the server's thread and read by the test once the loop has ended.
        AtomicReference<String> request = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            request.set(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"success\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RetrofitBuilder builder = Loopback.retrofitTo(server);
        // The provider's result is cast to RetrofitBillingService, the type this test expects it
        // to build.
        RetrofitBillingService service = (RetrofitBillingService)
                new BillingServiceProvider(new SdkModule(), builder::build).get();

        AtomicReference<Object> result = new AtomicReference<>();
        // Both callbacks write the same slot, so the loop ends on either one. An error then fails
        // the SuccessResponse cast below.
        service.registerSubscription("gold_monthly", "t0k=n").subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get()).subscribe(new ResultObserver(result::set, result::set));
        // At most 500 rounds of 10 ms, about 5 s, idling the main looper each round so delivery
        // can run.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // In the form body, the token's "=" is percent-encoded as %3D, while the underscore in the
        // sku is left as it is.
        assertEquals("POST /api/billing/sub sku=gold_monthly&token=t0k%3Dn", request.get());
        assertTrue(((SuccessResponse) result.get()).success);
    }
}
