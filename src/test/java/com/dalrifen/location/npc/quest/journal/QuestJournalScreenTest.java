/*
 * Runs QuestJournalFragment in a plain activity whose journal service points at a loopback server.
 * The App class is the injection host and hands the fragment the static service that start sets
 * before each test. The server answers from a queue the test fills, where a null entry gives a
 * 500, so each test scripts its responses in order. await idles the main looper until the screen
 * reaches the expected state.
 */
package com.dalrifen.location.npc.quest.journal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrifen.location.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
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

import unnamed.InjectionHost;
import unnamed.Loopback;

/**
 * The quest journal loads the player's quests from a loopback server and lists them; a failed
 * load shows the retry form, whose button loads again, and an empty journal shows its note.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = QuestJournalScreenTest.App.class)
public class QuestJournalScreenTest {
    /** The application's injection role, giving the screen a journal service on the test server. */
    public static class App extends Application implements InjectionHost {
        /**
         * The field is static because the runner creates the application before start runs; start
         * fills it so that inject can read it.
         */
        static QuestJournalService service;

        @Override
        public boolean isInitialized() {
            return true;
        }

        @Override
        public void inject(Object target) {
            ((QuestJournalFragment) target).journalService = service;
        }
    }

    private HttpServer server;
    /**
     * Copy-on-write lists are used because the server's thread and the test thread both touch
     * them.
     */
    private final List<String> answers = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            // Answers are taken in order, one per request, and an empty queue makes remove throw.
            // Each test therefore queues one answer for every request it expects.
            String answer = answers.remove(0);
            Loopback.answer(exchange, answer == null ? 500 : 200, answer == null ? "{}" : answer);
        });
        server.start();
        App.service = Loopback.retrofitTo(server).build().create(QuestJournalService.class);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private QuestJournalFragment open() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        QuestJournalFragment fragment = new QuestJournalFragment();
        // The commit takes effect when the main looper is idled, which await does.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        return fragment;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 500 rounds of 10 ms, about five seconds. It ends without failing,
        // so the assertions after it report a timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives the server and the request's thread time between idles.
            Thread.sleep(10);
        }
    }

    @Test
    public void theQuestsOfTheJournalAreListed() throws Exception {
        answers.add("[{\"title\":\"Herbs for the molfar\",\"description\":\"Bring three herbs\"},"
                + "{\"title\":\"The lost ring\",\"description\":\"Ask at the tavern\"}]");
        QuestJournalFragment fragment = open();
        await(() -> fragment.journalList != null && fragment.journalList.getVisibility() == View.VISIBLE);

        assertEquals("/api/quest/journal", requests.get(0));
        assertEquals(2, fragment.adapter.getItemCount());
        assertEquals("The lost ring", fragment.adapter.items.get(1).title);
        assertEquals(View.GONE, fragment.loader.getVisibility());
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
    }

    @Test
    public void aFailedLoadOffersARetryAndAnEmptyJournalSaysSo() throws Exception {
        answers.add(null);
        answers.add("[]");
        QuestJournalFragment fragment = open();
        // The first answer is the 500, so the retry form shows while the loader and list stay
        // hidden.
        await(() -> fragment.retryForm != null && fragment.retryForm.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.loader.getVisibility());
        assertEquals(View.GONE, fragment.journalList.getVisibility());

        fragment.retryForm.findViewById(R.id.quest_journal_loader_retry_button).performClick();
        await(() -> fragment.emptyView.getVisibility() == View.VISIBLE);

        // The two requests are the failed load and the retry that got the empty list.
        assertEquals(2, requests.size());
        assertEquals(View.GONE, fragment.retryForm.getVisibility());
        assertEquals(View.GONE, fragment.journalList.getVisibility());
        assertEquals(0, fragment.adapter.getItemCount());
    }
}
