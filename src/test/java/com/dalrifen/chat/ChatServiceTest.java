/*
 * Tests the chat service against a loopback HTTP server that keeps messages in memory. The server
 * logs each request as method, path and body. A send appends a message with the next 1-based id,
 * history lists every message with its deleted flag, and any other path reads a message id from
 * the form body, answering 404 when it is out of range and marking the message on delete. await
 * subscribes a Single or a Completable, drains the main looper until an answer arrives, and
 * returns the value, "done" for an empty completion, or the error. The test reads the request log
 * by index, so the order of calls matters.
 */
package com.dalrifen.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Loopback;
import unnamed.Completable;
import unnamed.ConstantsHolder;
import unnamed.HistoryResponse;
import unnamed.MainThreadScheduler;
import unnamed.ResultObserver;
import unnamed.Retrofit;
import unnamed.RetrofitBuilder;
import unnamed.SendMessageRequest;
import unnamed.Single;

/** Sending, history and moderation of the chat against a small chat server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {
    private static final ObjectMapper JSON = new ObjectMapper();
    private HttpServer server;
    /**
     * One entry per request in arrival order; the test reads entries 1 and 4, so every call
     * counts.
     */
    private final List<String> requests = new ArrayList<>();
    /** The server's messages, as JSON objects, in the order they were sent. */
    private final List<String> messages = new ArrayList<>();
    /**
     * Runs parallel to messages: the flag for message id n sits at index n - 1.
     */
    private final List<Boolean> deleted = new ArrayList<>();
    private RetrofitChatService chat;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The whole body is read as text, whether it is JSON for send or a form body for
            // moderation.
            String in = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path + " " + in);
            // Timeout, report and delete answer "{}" with 200 unless the id is out of range.
            String body = "{}";
            int status = 200;
            if (path.equals("/api/chat/send")) {
                JsonNode sent = JSON.readTree(in);
                // The id is size + 1, so the first message is 1. JsonNode's toString keeps the
                // quotes on text. The object is left open so that history can add the deleted flag
                // and the closing brace.
                messages.add("{\"id\":" + (messages.size() + 1) + ",\"channelId\":" + sent.get("channelId")
                        + ",\"type\":\"TEXT\",\"author\":{\"playerId\":7,\"name\":\"Ada\",\"level\":12},\"text\":"
                        + sent.get("message") + ",\"timestamp\":1700000000,\"mentionedIds\":[]");
                deleted.add(false);
            } else if (path.equals("/api/chat/history")) {
                StringBuilder list = new StringBuilder();
                // Adds a comma before every entry but the first, then closes each object with its
                // current deleted flag.
                for (int i = 0; i < messages.size(); i++) {
                    list.append(i == 0 ? "" : ",").append(messages.get(i)).append(",\"deleted\":")
                            .append(deleted.get(i)).append("}");
                }
                body = "{\"messages\":[" + list + "]}";
            } else {
                // Takes the first field and drops the "message=" prefix: "message=1&duration=30"
                // gives 1. This requires message to be the first field of the body.
                int id = Integer.parseInt(in.split("&")[0].substring("message=".length()));
                // With one message stored, report(9) falls outside 1..1 and gets a 404.
                if (id < 1 || id > messages.size()) {
                    status = 404;
                } else if (path.equals("/api/chat/delete")) {
                    deleted.set(id - 1, true);
                }
            }
            Loopback.answer(exchange, status, body);
        });
        server.start();
        RetrofitBuilder builder = Loopback.retrofitTo(server);
        Retrofit retrofit = builder.build();
        chat = retrofit.create(RetrofitChatService.class);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Takes Object because Single and Completable are handled separately. A null success becomes
     * "done", so a Completable's completion counts as a result, and an error lands in the same
     * reference for the caller to tell apart by type.
     */
    private static Object await(Object call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        ResultObserver observer = new ResultObserver(value -> result.set(value == null ? "done" : value), result::set);
        if (call instanceof Single) {
            ((Single<?>) call).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get())
                    .subscribe(observer);
        } else {
            ((Completable) call).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get())
                    .subscribe(observer);
        }
        // Bounded at about 5 seconds; returns null if neither callback has fired by then.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void moderationSendsTheMessageIdAndAnUnknownMessageFails() throws Exception {
        SendMessageRequest request = new SendMessageRequest();
        request.message = "spam";
        request.channelId = 1L;
        // The send is request 0; only its effect on the server is needed.
        await(chat.sendMessage(request));

        assertEquals("done", await(chat.timeoutFor(1, 30)));
        // The id and the duration go as form fields, in the order that the server's parsing
        // expects.
        assertEquals("POST /api/chat/timeout message=1&duration=30", requests.get(1));
        assertEquals("done", await(chat.delete(1)));
        // History is request 3, and message 1 now carries deleted true.
        assertTrue(((HistoryResponse) await(chat.requestHistory())).messages.get(0).deleted);

        Object refused = await(chat.report(9));
        assertEquals("POST /api/chat/report message=9", requests.get(4));
        // The 404 answer reaches the error callback as an IOException.
        assertTrue(String.valueOf(refused), refused instanceof IOException);
    }
}
