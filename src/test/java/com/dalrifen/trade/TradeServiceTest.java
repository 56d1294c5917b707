/*
 * Runs an HTTP server on loopback that logs every request and keeps one trade state field, and
 * builds a Retrofit trade service against it. The invite path sets the state to INITIATED. The
 * select path accepts only backpack indices 1 and 2 and then moves the state to SELECTED; any
 * other index yields success false with needRefresh true. Every other path returns the current
 * summary. Each service call is awaited through await, and the test checks both the decoded
 * responses and the raw requests sent.
 */
package com.dalrifen.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Loopback;
import unnamed.ConstantsHolder;
import unnamed.InviteResponse;
import unnamed.MainThreadScheduler;
import unnamed.ResultObserver;
import unnamed.RetrofitBuilder;
import unnamed.SelectionRequest;
import unnamed.SelectionResponse;
import unnamed.Single;
import unnamed.TradeState;

/** A trade's invitation, acceptance, selection and cancel against a small trade server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class TradeServiceTest {
    /**
     * Fixed inviter and invitee JSON embedded in every summary while a trade exists.
     */
    private static final String ME = "{\"playerId\":1,\"name\":\"Ada\",\"level\":10}";
    private static final String BOB = "{\"playerId\":2,\"name\":\"Bob\",\"level\":11}";
    private HttpServer server;
    /**
     * Each entry joins method, path and body with spaces, in arrival order, so index 0 is the
     * first call of a test.
     */
    private final List<String> requests = new ArrayList<>();
    /** The trade's state as the server keeps it; null when there is no trade. */
    private String state;
    private RetrofitTradeService trade;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String in = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path + " " + in);
            // Every answer has status 200, refusals included; a refusal shows only in the body's
            // success field.
            int status = 200;
            String body;
            if (path.equals("/api/trade/invite")) {
                state = "INITIATED";
                body = "{\"summary\":" + summary() + "}";
            } else if (path.equals("/api/trade/select")) {
                // Only backpack items 1 and 2 can be traded.
                List<String> wanted = new ArrayList<>();
                new ObjectMapper().readTree(in).get("indices").forEach(i -> wanted.add(i.asText()));
                // containsAll passes for [2] but fails for [1, 7] because 7 is not allowed; an
                // empty list also passes.
                boolean ok = Arrays.asList("1", "2").containsAll(wanted);
                if (ok) {
                    state = "SELECTED";
                }
                // For [1, 7] the state stays INITIATED, and the body carries success false, the
                // message, the unchanged summary and needRefresh true.
                body = "{\"success\":" + ok + (ok ? "" : ",\"message\":\"Item is gone\"")
                        + ",\"state\":" + summary() + ",\"items\":{\"needRefresh\":" + !ok + ",\"items\":[]}}";
            } else {
                body = summary();
            }
            Loopback.answer(exchange, status, body);
        });
        server.start();
        RetrofitBuilder builder = Loopback.retrofitTo(server);
        trade = builder.build().create(RetrofitTradeService.class);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * With no trade, both state and partner are null; otherwise the current state is paired with
     * the fixed inviter and invitee.
     */
    private String summary() {
        if (state == null) {
            return "{\"state\":null,\"tradePartner\":null}";
        }
        return "{\"state\":\"" + state + "\",\"tradePartner\":{\"inviter\":" + ME + ",\"invitee\":" + BOB + "}}";
    }

    /**
     * Stores either the result or the error in the same reference, so the caller gets whichever
     * arrived and must cast it. It sleeps 10 ms and then idles the main looper, so the observer
     * runs on the main thread, for up to 500 rounds. If nothing arrived in about 5 s, it returns
     * null.
     */
    private static Object await(Single<?> call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        call.subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver(result::set, result::set));
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void invitedPartnerAndASelectionThatTheServerRefuses() throws Exception {
        InviteResponse invite = (InviteResponse) await(trade.inviteTradePartner(2));
        // The invite sends the partner id as the form body id=2.
        assertEquals("POST /api/trade/invite id=2", requests.get(0));
        assertEquals(TradeState.INITIATED, invite.summary.state);
        assertEquals(2, invite.summary.tradePartner.invitee.playerId);

        SelectionRequest request = new SelectionRequest();
        request.indices = Arrays.asList("1", "7");
        SelectionResponse refused = (SelectionResponse) await(trade.submitSelection(request));
        // Strips the logged method and path to parse the JSON body actually sent, which shows
        // index 7 went out unchanged.
        JsonNode sent = new ObjectMapper().readTree(requests.get(1).substring("POST /api/trade/select ".length()));
        assertEquals("7", sent.get("indices").get(1).asText());
        assertFalse(refused.success);
        assertEquals("Item is gone", refused.message);
        assertTrue(refused.items.needRefresh);
        // The refusal left the server state at INITIATED.
        assertEquals(TradeState.INITIATED, refused.state.state);

        // Reuses the same request with only index 2, which the server accepts.
        request.indices = Arrays.asList("2");
        SelectionResponse selected = (SelectionResponse) await(trade.submitSelection(request));
        assertTrue(selected.success);
        assertEquals(TradeState.SELECTED, selected.state.state);
    }
}
