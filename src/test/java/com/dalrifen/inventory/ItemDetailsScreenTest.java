/*
 * Checks that the item details screen closes itself when the item cannot be loaded. Every request
 * to the local HTTP server gets a 404 with an empty JSON object. Before each test, `start` builds
 * that server and a Retrofit inventory service aimed at it, and stores the service in `App`.
 * `App.inject` then gives that service to the fragment when the screen is injected. `open` commits
 * the fragment onto the back stack, and `await` pumps the main looper until the server has seen a
 * request and the fragment has been removed.
 */
package com.dalrifen.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.Loopback;
import unnamed.InjectionHost;
import unnamed.RetrofitBuilder;

/**
 * The item details screen closes when a loopback server cannot give the item named by its
 * arguments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ItemDetailsScreenTest.App.class)
public class ItemDetailsScreenTest {
    /** The application's injection role, giving the screen a service pointed at the test server. */
    public static class App extends Application implements InjectionHost {
        /**
         * Static because Robolectric, not the test, creates the application instance; `start`
         * replaces it before each test, ahead of any fragment asking for injection.
         */
        static RetrofitInventoryService service;

        @Override
        public boolean isInitialized() {
            // Always true, so the host reports itself ready without any setup step.
            return true;
        }

        /**
         * Only an ItemDetailsFragment is expected here; any other target fails the cast with a
         * ClassCastException.
         */
        @Override
        public void inject(Object target) {
            ((ItemDetailsFragment) target).inventoryService = service;
        }
    }

    private HttpServer server;
    /**
     * A copy-on-write list because the server's handler thread appends while the test thread reads
     * it inside `await`.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        // Registers Picasso's content provider, through which Picasso gets its context, before any
        // screen is opened.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Port 0 lets the system pick a free port; a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // `getQuery` is null when there is none, so such a request is recorded as for example
            // "/items/8?null".
            String query = exchange.getRequestURI().getQuery();
            requests.add(exchange.getRequestURI().getPath() + "?" + query);
            byte[] bytes = "{}".getBytes(StandardCharsets.UTF_8);
            // Every path fails the same way: status 404 with the two-byte body "{}", whatever was
            // asked.
            exchange.sendResponseHeaders(404, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Built after `server.start()`, so the client is aimed at the port that is actually bound.
        RetrofitBuilder builder = Loopback.retrofitTo(server);
        App.service = builder.build().create(RetrofitInventoryService.class);
    }

    @After
    public void stop() {
        // A delay of 0 stops at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    /**
     * The hash argument is derived from the id: for example, id 8 gives "h8".
     */
    private ItemDetailsFragment open(AppCompatActivity activity, long itemId) {
        ItemDetailsFragment fragment = new ItemDetailsFragment();
        Bundle args = new Bundle();
        args.putLong("itemId", itemId);
        args.putString("hash", "h" + itemId);
        fragment.setArguments(args);
        // Added with a back-stack entry so the test can check that the screen's own closing pops
        // it. `commit` is asynchronous and runs only when the main looper is idled.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).addToBackStack(null).commit();
        return fragment;
    }

    /**
     * At most 500 rounds of idling the paused main looper and sleeping 10 ms, which is about 5 s.
     * On timeout it returns quietly, so the assertions that follow report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aFailedLoadClosesTheScreen() throws Exception {
        // `setup` takes the activity through create, start and resume, so a fragment transaction
        // can run on it.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ItemDetailsFragment fragment = open(activity, 8);
        // Also waits for a recorded request, so the screen must have tried the load before closing
        // counts.
        await(() -> !requests.isEmpty() && !fragment.isAdded());

        assertFalse(fragment.isAdded());
        assertTrue(fragment.content == null);
        // Zero entries means the entry added by `open` was popped, not just the fragment removed.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
