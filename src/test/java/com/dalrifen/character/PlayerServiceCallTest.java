/*
 * Runs a player service from the project's RetrofitBuilder against an HTTP server on loopback that
 * answers every path with one fixed player JSON body and the current value of status. The server
 * thread records each request line. Each test subscribes on the ConstantsHolder scheduler and
 * observes on the main thread scheduler, then polls awaitMainThread, which sleeps and drains the
 * Robolectric main looper so the observed callbacks run. The callbacks write the value, the error
 * and the delivering thread into atomic references, which the test thread then asserts on. The
 * last test wraps the same Retrofit in DoubleCheckProvider to check that the service is made once,
 * only on first get.
 */
package com.dalrifen.character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalrifen.premysl.warrior.RetrofitPremyslWarriorService;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Loopback;
import unnamed.ConstantsHolder;
import unnamed.MainThreadScheduler;
import unnamed.DoubleCheckProvider;
import unnamed.LazyProvider;
import unnamed.PremyslModule;
import unnamed.PremyslServiceProvider;
import unnamed.ResultObserver;
import unnamed.Retrofit;
import unnamed.RetrofitBuilder;

/** A service interface made by the project's RetrofitBuilder, called against a server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class PlayerServiceCallTest {
    private HttpServer server;
    /**
     * Volatile because the test thread writes it and the server's handler thread reads it; a test
     * must set it before call() for the answer to use it.
     */
    private volatile int status = 200;
    /**
     * Written on the server thread for each request, so it holds only the last request's method
     * and URI, query included.
     */
    private volatile String requestLine;
    private Retrofit retrofit;
    private RetrofitPlayerService service;
    /**
     * Null means nothing has arrived yet; awaitMainThread stops polling once this or error is set.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();
    private final AtomicReference<Object> error = new AtomicReference<>();
    private final AtomicReference<Thread> thread = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default, so
        // parallel runs do not collide.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The "/" context matches every path, so whatever endpoint the service calls receives the
        // same body.
        server.createContext("/", exchange -> {
            requestLine = exchange.getRequestMethod() + " " + exchange.getRequestURI();
            byte[] body = "{\"id\":7,\"username\":\"Ada\",\"gender\":\"FEMALE\"}"
                    .getBytes(StandardCharsets.UTF_8);
            // The length is known in advance, so the response is sent with a fixed Content-Length,
            // even when status is 500.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RetrofitBuilder builder = Loopback.retrofitTo(server);
        retrofit = builder.build();
        service = retrofit.create(RetrofitPlayerService.class);
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Returns the observer so that a test can dispose it straight after subscribing.
     */
    private ResultObserver call() {
        ResultObserver observer = new ResultObserver(value -> {
            thread.set(Thread.currentThread());
            result.set(value);
        }, error::set);
        service.getSelfInfo().subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get())
                .subscribe(observer);
        return observer;
    }

    private void awaitMainThread() throws InterruptedException {
        // The loop runs at most 500 rounds of 10 ms, about 5 seconds, and leaves early once either
        // callback has fired; on timeout it returns quietly and the assertions fail.
        for (int i = 0; i < 500 && result.get() == null && error.get() == null; i++) {
            Thread.sleep(10);
            // The observeOn hop posts to the main looper, and its tasks run only when idled here.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void answerIsParsedIntoTheModelOnTheMainThread() throws Exception {
        call();
        awaitMainThread();
        PlayerInfo info = (PlayerInfo) result.get();
        assertEquals("GET /api/player/self", requestLine);
        assertEquals("Ada", info.username);
        assertEquals(7, info.playerId);
        // Shows that the value was delivered on the main looper's thread, not on the network
        // thread.
        assertSame(Looper.getMainLooper().getThread(), thread.get());
        assertNull(error.get());
    }

    @Test
    public void serverErrorReachesTheErrorCallback() throws Exception {
        // Set before call(), so the handler answers 500 with the same JSON body, and that body
        // must not be parsed into a result.
        status = 500;
        call();
        awaitMainThread();
        assertTrue(String.valueOf(error.get()), error.get() instanceof java.io.IOException);
        assertNull(result.get());
    }

    @Test
    public void disposedCallDeliversNothing() throws Exception {
        // Disposes at once, then waits 300 ms and drains the looper, giving any late answer the
        // chance to arrive; neither callback may fire.
        call().dispose();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result.get());
        assertNull(error.get());
    }

    @Test
    public void scopedProviderMakesOneServiceLazilyAndItsPostCompletes() throws Exception {
        AtomicInteger made = new AtomicInteger();
        // The counter records how often the Retrofit factory runs.
        LazyProvider retrofitProvider = DoubleCheckProvider.of(() -> {
            made.incrementAndGet();
            return retrofit;
        });
        LazyProvider serviceProvider = DoubleCheckProvider.of(new PremyslServiceProvider(new PremyslModule(), retrofitProvider));
        // Still 0 after both providers are built, so creation waits for the first get().
        assertEquals(0, made.get());
        RetrofitPremyslWarriorService warrior = (RetrofitPremyslWarriorService) serviceProvider.get();
        assertSame(warrior, serviceProvider.get());
        // Two gets returned the same service and made Retrofit only once.
        assertEquals(1, made.get());

        // Only completion matters here, so any value is recorded as "done".
        warrior.enterPremyslHut().subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver(value -> result.set("done"), error::set));
        awaitMainThread();
        assertEquals("POST /api/npc/premysl-hut-warrior/enter", requestLine);
        assertEquals("done", result.get());
    }
}
