/*
 * Calls the battle Retrofit interface against a JDK HttpServer on a free loopback port. The server
 * records each request as one line and answers with the status and body the test set. The recorded
 * line joins method, URI and body with spaces, so a form post reads as "POST /path a=1&b=2". await
 * subscribes on a background scheduler, delivers through MainThreadScheduler, and idles the main
 * looper until a value or an error lands. The asserts therefore run after delivery. Each test sets
 * answer or status before its call, because the handler reads both at request time.
 */
package com.dalrifen.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Loopback;
import unnamed.BattleActionResult;
import unnamed.BattleFinishResponse;
import unnamed.BattleLogRecord;
import unnamed.BattleReward;
import unnamed.BattleState;
import unnamed.ConstantsHolder;
import unnamed.MainThreadScheduler;
import unnamed.ResultObserver;
import unnamed.RetrofitBuilder;
import unnamed.Single;

/** Battle calls made through RetrofitBattleService against a server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class BattleServiceCallTest {
    private HttpServer server;
    /**
     * Read by the server's thread when a request comes in, hence volatile. Tests change these
     * before making a call.
     */
    private volatile int status = 200;
    private volatile String answer = "";
    /**
     * The last request as method, URI and body. The server thread writes it, and the test reads it
     * after await.
     */
    private volatile String request;
    private RetrofitBattleService service;
    /**
     * Each callback has its own slot, and await stops as soon as either slot is non-null.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();
    private final AtomicReference<Object> error = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port. A backlog of 0 leaves the queue length at the
        // system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            request = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // An empty answer is sent with length -1, which the JDK server treats as having no
            // response body. Any other answer declares its exact byte length.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        RetrofitBuilder builder = Loopback.retrofitTo(server);
        service = builder.build().create(RetrofitBattleService.class);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void await(Single<?> call) throws InterruptedException {
        call.subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver(value -> result.set(value == null ? "done" : value), error::set));
        // At most 500 rounds of 10 ms, about 5 s. On timeout the loop just returns, and the test's
        // asserts then meet null slots.
        for (int i = 0; i < 500 && result.get() == null && error.get() == null; i++) {
            Thread.sleep(10);
            // Delivery goes through MainThreadScheduler, so the main looper is idled every round
            // to let the callbacks run.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void turnIsSentAsSkillAndTargetAndItsAnswerRead() throws Exception {
        answer = "{\"success\":true,\"action_committed\":true}";
        await(service.submitAction(5, 9));
        // The skill and target ids travel as form fields in the body, with the skill first.
        assertEquals("POST /api/battle/action skillId=5&targetId=9", request);
        BattleActionResult turn = (BattleActionResult) result.get();
        assertTrue(turn.success);
        assertTrue(turn.actionCommitted);
        // The answer has no battle_find_error field, so the flag keeps its default of false.
        assertFalse(turn.battleFindError);
    }

    @Test
    public void refusedTurnReachesTheErrorCallback() throws Exception {
        // A 500 with an empty body must reach the error callback as an IOException and leave the
        // result slot null.
        status = 500;
        await(service.useConsumable(3));
        assertEquals("POST /api/battle/consumable itemId=3", request);
        assertTrue(String.valueOf(error.get()), error.get() instanceof IOException);
        assertNull(result.get());
    }

    @Test
    public void finishedBattleCarriesItsResultAndRewards() throws Exception {
        answer = "{\"@type\":\"battle-finish\",\"result\":{\"victory\":true,\"exp\":40,"
                + "\"rewards\":[{\"item\":{\"name\":\"Sword\"}}]}}";
        await(service.finishBattle());
        BattleFinishResponse finish = (BattleFinishResponse) result.get();
        assertTrue(finish.result.victory);
        assertEquals(40, finish.result.exp);
        assertEquals("Sword", ((BattleReward) finish.result.rewards.get(0)).itemData.name);
    }
    @Test
    public void battleInfoComesBackAsTheWholeState() throws Exception {
        answer = "{\"battler_id\":7,\"team_id\":1,\"turn\":3,\"turn_deadline\":90,"
                + "\"allies\":[{\"id\":7,\"hp\":20,\"max_hp\":28,\"target_id\":8}],"
                + "\"foes\":[{\"id\":8,\"hp\":0,\"max_hp\":8}],"
                + "\"skills\":[{\"id\":2,\"available_from_turn\":4,\"required_tactics\":{\"hit_count\":2}}],"
                + "\"effects\":[{\"id\":5,\"buff\":true,\"end_round\":6}],"
                + "\"statuses\":{\"stunned\":true},\"tactics\":{\"hit_count\":1,\"mana\":20},"
                + "\"log\":[{\"@type\":\"battle-log-record\",\"id\":1,\"turn\":3,\"type\":\"DAMAGE\",\"source_id\":7,\"target_ids\":[8]}]}";
        await(service.requestBattleInfo());
        // A GET sends no body, so the recorded line ends with the space placed before the empty
        // body.
        assertEquals("GET /api/battle/info ", request);
        assertNull(error.get());
        BattleState state = (BattleState) result.get();
        assertEquals(7, state.battlerId);
        assertEquals(90, state.turnDeadline);
        assertEquals(8, state.allies.get(0).targetId);
        // A foe at 0 hp is still listed and reads back as 0.
        assertEquals(0, state.foes.get(0).hp);
        // The tactics have hit_count 1 while the skill requires 2, so the tactics do not dominate
        // that requirement.
        assertFalse(state.tactics.dominates(state.skills.get(0).requiredTactics));
        assertEquals(6, state.effects.get(0).endRound);
        assertTrue(state.statuses.stunned);
        BattleLogRecord record = state.logRecords.get(0);
        assertEquals(BattleLogRecord.Type.DAMAGE, record.type);
        // Target ids are read as Long values, hence the boxed comparison.
        assertEquals(Long.valueOf(8), record.targetIds.get(0));
    }
}
