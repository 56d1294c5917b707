/*
 * Tests the location, monster, shop, mage and instance Retrofit services against an in-process
 * HTTP server that plays the game server. The server keeps the player's location id and money in
 * fields, so a route taken or a purchase made changes what later requests get back. Each request
 * is recorded as method, path and form body, and tests assert on the entry at a given index in
 * call order. Calls that go through a repository or service are run with `await`, which subscribes
 * on the given schedulers and pumps the main looper. Calls made straight on a Retrofit interface
 * block on the test thread instead.
 */
package com.dalrifen.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalrifen.location.npc.instance.RetrofitInstanceService;
import com.dalrifen.location.npc.mage.RetrofitMageService;
import com.dalrifen.location.npc.shop.RetrofitShopService;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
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
import unnamed.Gender;
import unnamed.ItemEntry;
import unnamed.LocationInfo;
import unnamed.LocationModule;
import unnamed.LocationRepository;
import unnamed.LocationServiceProvider;
import unnamed.MageModule;
import unnamed.MageServiceProvider;
import unnamed.MainThreadScheduler;
import unnamed.MonsterAttackResult;
import unnamed.MonsterInfo;
import unnamed.PlayerItemsResponse;
import unnamed.QuestChoiceNode;
import unnamed.QuestCloseMessage;
import unnamed.QuestNode;
import unnamed.RaidStartResponse;
import unnamed.ResultObserver;
import unnamed.Retrofit;
import unnamed.RetrofitBuilder;
import unnamed.RetrofitLocationServiceProvider;
import unnamed.RouteResult;
import unnamed.ShopNpcInfo;
import unnamed.ShopResponse;
import unnamed.Single;
import unnamed.TeamInfo;

/** The location and NPC services against a game server on loopback that keeps one player's place and money. */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {
    private HttpServer server;
    /**
     * Filled on the server's handler thread in request order. Index 0 is a test's first call.
     */
    private final List<String> requests = new ArrayList<>();
    /**
     * 1 answers as the village; any other value answers as the forest. A successful route choice
     * sets it to 2.
     */
    private int locationId = 1;
    /**
     * A purchase costs 20, so from 30 the first purchase succeeds and leaves 10, and a second is
     * refused because 10 < 20.
     */
    private long money = 30;
    private RetrofitLocationService service;
    private Retrofit retrofit;

    private String location() {
        return locationId == 1
                ? "{\"id\":1,\"key\":\"village\",\"name\":\"Village\",\"server_time\":100,\"transition_end\":0,"
                        + "\"routes\":[{\"id\":3,\"name\":\"Forest\"}],"
                        + "\"monsters\":[{\"id\":\"m-9\",\"name\":\"Wolf\",\"mob_type\":4}],"
                        + "\"links\":[{\"@type\":\"shop\",\"id\":5,\"name\":\"Town shop\"}]}"
                : "{\"id\":2,\"key\":\"forest\",\"name\":\"Forest\",\"server_time\":130,\"transition_end\":0,"
                        + "\"routes\":[],\"monsters\":[]}";
    }

    /**
     * Embeds the current money, so every shop answer shows what earlier purchases left. The
     * potion's -1 values are passed through as they stand.
     */
    private String shop() {
        return "{\"player_info\":{\"money\":" + money + "},\"items\":[{\"id\":\"potion\",\"name\":\"Potion\","
                + "\"cost\":20,\"stacks\":5,\"purchases_left\":-1,\"seconds_left\":-1}]}";
    }

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Reads the whole form-encoded request body byte by byte until end of stream (-1); a
            // GET leaves it empty.
            for (int b; (b = in.read()) >= 0; ) {
                body.write(b);
            }
            String form = body.toString("UTF-8");
            String path = exchange.getRequestURI().getPath();
            // A request with a body is recorded as for example "POST /api/location/select-route
            // routeId=3"; one without a body is recorded as "GET /api/location/".
            requests.add(exchange.getRequestMethod() + " " + path + (form.isEmpty() ? "" : " " + form));
            String answer;
            int status = 200;
            if (path.equals("/api/location/")) {
                answer = location();
            } else if (path.equals("/api/location/select-route")) {
                // Accepted only from the village and only for the exact body "routeId=3". Once the
                // player is in the forest, the same request gets "No such route".
                boolean known = locationId == 1 && form.equals("routeId=3");
                if (known) {
                    locationId = 2;
                }
                answer = known ? "{\"success\":true,\"location\":" + location() + "}"
                        : "{\"success\":false,\"message\":\"No such route\"}";
            } else if (path.equals("/api/location/monster/m-9")) {
                answer = "{\"id\":\"m-9\",\"name\":\"Wolf\",\"level\":5,\"gender\":\"MALE\",\"boss\":false,"
                        + "\"min_damage\":3,\"max_damage\":7,\"fire_resistance\":15,\"str\":8}";
            } else if (path.equals("/api/location/attack")) {
                // Attacks are always refused with a message.
                answer = "{\"success\":false,\"message\":\"Too tired\"}";
            } else if (path.equals("/api/npc/mage/")) {
                // An empty body asks for the quest's start screen; any chosen option gets the
                // closing screen.
                answer = form.isEmpty()
                        ? "{\"screen\":{\"@type\":\"quest-choice\",\"text\":\"Bring me herbs\","
                                + "\"options\":[{\"id\":2,\"text\":\"Give\"}]}}"
                        : "{\"screen\":{\"@type\":\"quest-close\",\"text\":\"Thanks\"}}";
            } else if (path.equals("/api/npc/instance-entrance/8/teams/join")) {
                answer = "{\"summary\":{\"can_create\":false,\"my_team\":{\"id\":4,\"leader\":{\"playerId\":3},"
                        + "\"members\":[{\"playerId\":3},{\"playerId\":7,\"name\":\"Ada\"}]},\"teams\":[]}}";
            } else if (path.equals("/api/npc/instance-entrance/8/teams/start")) {
                answer = "{\"started\":false,\"message\":\"Only the leader starts\"}";
            } else if (path.equals("/api/shop/town-shop")) {
                // A purchase needs a non-empty body and at least 20 money, and takes 20 only when
                // it is paid. An empty body just reads the shop. A purchase answer wraps the
                // updated shop, with a message only when refused.
                boolean paid = !form.isEmpty() && money >= 20;
                money -= paid ? 20 : 0;
                answer = form.isEmpty() ? shop() : "{\"success\":" + paid
                        + (paid ? "" : ",\"message\":\"Not enough money\"") + ",\"shop_content\":" + shop() + "}";
            } else {
                answer = "";
                status = 404;
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body. That is how an unknown path gets a
            // bare 404, since 0 would mean a chunked body.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        RetrofitBuilder builder = Loopback.retrofitTo(server);
        retrofit = builder.build();
        // The provider takes a supplier of the Retrofit instance; the cast exposes the
        // Retrofit-backed service for direct calls.
        service = (RetrofitLocationService) new RetrofitLocationServiceProvider(new LocationModule(), () -> retrofit).get();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Either a success or an error fills `result` and ends the wait. The loop is bounded at about
     * 5 s, and on timeout it returns null. Callers cast the result, so an error object fails at
     * the cast.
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
    public void locationIsLoadedAndARouteLeadsToTheNextOne() throws Exception {
        // The repository is built over the service set up for this test, so its calls reach the
        // same server.
        LocationRepository location = (LocationRepository) new LocationServiceProvider(new LocationModule(), () -> service).get();
        LocationInfo village = (LocationInfo) await(location.requestCurrentLocationInfo());
        assertEquals(Integer.valueOf(1), village.getLocationId());
        assertEquals("village", village.getKey());
        assertEquals("Forest", village.routes.get(0).name);
        assertEquals(4, village.monsters.get(0).mobType);
        // An NPC of the place is read as the descriptor of its "@type", which makes its screen.
        assertTrue(village.links.get(0) instanceof ShopNpcInfo);

        // Index 1 because index 0 is the location read just before.
        RouteResult taken = (RouteResult) await(location.selectRoute(village.routes.get(0).id));
        assertTrue(taken.success);
        assertEquals("forest", taken.location.getKey());
        assertEquals("POST /api/location/select-route routeId=3", requests.get(1));

        // The player is in the forest now (location id 2), so the same route is refused and no
        // location comes back.
        RouteResult again = (RouteResult) await(location.selectRoute(3));
        assertFalse(again.success);
        assertEquals("No such route", again.message);
        assertNull(again.location);
    }

    @Test
    public void monsterDetailsAndARefusedAttack() throws Exception {
        // Checks that snake-case fields map onto the model, for example "fire_resistance" to
        // `fireResistance` and "str" to `strength`.
        MonsterInfo wolf = (MonsterInfo) await(service.getMonsterDetails("m-9"));
        assertEquals(Gender.MALE, wolf.gender);
        assertEquals(7, wolf.maxDamage);
        assertEquals(15, wolf.fireResistance);
        assertEquals(8, wolf.strength);

        // The three arguments become the form fields id, hp and pos, as the recorded request
        // shows.
        MonsterAttackResult attack = (MonsterAttackResult) await(service.attackMonster("m-9", 4, 0));
        assertEquals("POST /api/location/attack id=m-9&hp=4&pos=0", requests.get(1));
        assertNull(attack.battleId);
        assertEquals("Too tired", attack.message);
    }

    @Test
    public void shopPurchaseIsPostedAndARefusalCarriesItsMessageAndTheShop() {
        RetrofitShopService shop = retrofit.create(RetrofitShopService.class);
        // `blockingGet` waits on the test thread, so no looper pumping is needed here.
        PlayerItemsResponse content = shop.requestContent("town-shop").rx.blockingGet();
        ItemEntry potion = (ItemEntry) content.items.get(0);
        assertEquals(30, content.playerInfo.money);
        assertEquals(20, potion.cost);
        assertEquals(-1, potion.purchasesLeft);

        // The first purchase is paid: money goes from 30 to 10 and no message comes back.
        ShopResponse bought = shop.purchase("town-shop", potion.id, 1).rx.blockingGet();
        assertEquals("POST /api/shop/town-shop itemId=potion&amount=1", requests.get(1));
        assertNull(bought.message);
        assertEquals(10, bought.shopContent.playerInfo.money);

        // With 10 left the purchase is refused, but the shop content still comes back with its
        // entries read as ItemEntry.
        ShopResponse refused = shop.purchase("town-shop", potion.id, 1).rx.blockingGet();
        assertEquals("Not enough money", refused.message);
        assertTrue(refused.shopContent.items.get(0) instanceof ItemEntry);
    }

    @Test
    public void questOptionSendsEachSelectedItem() {
        RetrofitMageService mage = (RetrofitMageService) new MageServiceProvider(new MageModule(), () -> retrofit).get();
        QuestChoiceNode start = (QuestChoiceNode) mage.getStartScreen().rx.blockingGet().screen;
        assertEquals("Give", start.options.get(0).text);

        // Each selected id is sent as its own repeated "select" field, after "option".
        QuestNode next = mage.selectOption(start.options.get(0).id, Arrays.asList(5L, 7L)).rx.blockingGet().screen;
        assertEquals("POST /api/npc/mage/ option=2&select=5&select=7", requests.get(1));
        assertEquals("Thanks", ((QuestCloseMessage) next).text);
        assertNull(((QuestCloseMessage) next).buttonText);
    }

    @Test
    public void instanceTeamIsJoinedAndOnlyItsLeaderStartsTheRaid() {
        RetrofitInstanceService instance = retrofit.create(RetrofitInstanceService.class);
        TeamInfo team = instance.joinTeam(8, 4).rx.blockingGet().summary.myTeam;
        // Index 0 because joining is this test's first request.
        assertEquals("POST /api/npc/instance-entrance/8/teams/join team=4", requests.get(0));
        assertEquals(3, team.leader.playerId);
        assertEquals("Ada", team.members.get(1).name);

        RaidStartResponse start = instance.startRaid(8).rx.blockingGet();
        assertFalse(start.started);
        assertEquals("Only the leader starts", start.message);
    }
}
