/*
 * Serves one fixed skill summary from a loopback HTTP server, builds a Retrofit service on it and
 * hands that service to a SkillsFragment through the test application's inject hook. The fragment
 * is added to a bare activity, and the test polls until it holds its summary. It then reads the
 * PlayerSkillItem ids from the skills section, clicks the filter row's buttons through a view
 * holder it binds by hand, and checks which ids remain after each click. The static service field
 * is assigned before the fragment is added, because inject copies whatever value the field holds
 * at that moment.
 */
package com.dalrifen.skills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.InjectionHost;
import unnamed.ListItem;
import unnamed.Loopback;
import unnamed.PlayerSkillItem;
import unnamed.RowViewHolder;
import unnamed.SimpleGroupedAdapter;
import unnamed.SkillFilterItem;

/**
 * The skills tab against a loopback skill service: the filter keeps the skills of the player's
 * level, job or all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkillsScreenTest.App.class)
public class SkillsScreenTest {
    /**
     * Test application that reports itself initialized and gives every injection target the static
     * service; the cast means any target other than a SkillsFragment throws ClassCastException.
     */
    public static class App extends Application implements InjectionHost {
        /**
         * Static because Robolectric constructs the application itself, so the test can only reach
         * it through this field.
         */
        static RetrofitSkillService service;

        @Override
        public boolean isInitialized() {
            return true;
        }

        @Override
        public void inject(Object target) {
            ((SkillsFragment) target).service = service;
        }
    }

    /**
     * Builds the JSON returned for every request: a level 3 MAGE player, two arsenal entries and
     * three candidate skills. Each skill comes from the template filled with id, name suffix,
     * required level and one job, so format(skill, 3, 3, 3, "MAGE") yields id 3, name S3, required
     * level 3 and job MAGE.
     */
    private static String summary() {
        String skill = "{\"id\":%d,\"name\":\"S%d\",\"required_level\":%d,\"jobs\":[\"%s\"]}";
        return "{\"player\":{\"level\":3,\"job\":\"MAGE\",\"skillPoints\":1},\"free_skill_points\":1,"
                + "\"arsenal\":[{\"id\":1,\"selected\":true,\"skill_definition\":" + String.format(skill, 1, 1, 1, "MAGE")
                + "},{\"id\":2,\"selected\":false,\"skill_definition\":" + String.format(skill, 2, 2, 1, "MAGE")
                + "}],\"skills\":[" + String.format(skill, 3, 3, 3, "MAGE") + "," + String.format(skill, 4, 4, 4, "MAGE")
                + "," + String.format(skill, 5, 5, 1, "WARRIOR") + "]}";
    }

    @Test
    public void filterKeepsLevelJobOrAll() throws Exception {
        // Port 0 asks the system for any free port on the loopback address, so the test never
        // depends on a fixed port.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every request gets status 200 and the same summary, whatever its path.
        server.createContext("/", exchange -> Loopback.answer(exchange, 200, summary()));
        server.start();
        try {
            Robolectric.setupContentProvider(PicassoProvider.class);
            App.service = Loopback.retrofitTo(server).build().create(RetrofitSkillService.class);
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            SkillsFragment fragment = new SkillsFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
            // The summary arrives over an HTTP round trip, so the test polls until the fragment's
            // field is filled instead of asserting right after commit.
            await(() -> fragment.summary != null);

            // Level 3: skills 3 (level 3) and 5 (level 1) are for the player's level, 4 (level 4) is not.
            assertEquals(List.of(3L, 5L), skillRows(fragment));
            // The primary filter keeps the player's job: skills 3 and 4 are MAGE, while 5 is
            // WARRIOR.
            click(fragment, item -> item instanceof SkillFilterItem, R.id.skill_filter_primary);
            assertEquals(List.of(3L, 4L), skillRows(fragment));
            // The all filter drops both rules, so every candidate skill is shown in id order.
            click(fragment, item -> item instanceof SkillFilterItem, R.id.skill_filter_all);
            assertEquals(List.of(3L, 4L, 5L), skillRows(fragment));
        } finally {
            // Runs in finally, so a failed assertion still stops the server and frees its port.
            server.stop(0);
        }
    }

    /** Binds the screen's row that matches, as the list would show it, and clicks its view. */
    private static void click(SkillsFragment fragment, Predicate<ListItem> row, int viewId) {
        RecyclerView recycler = fragment.getView().findViewById(R.id.skills_screen_recycler);
        SimpleGroupedAdapter adapter = (SimpleGroupedAdapter) recycler.getAdapter();
        // Acts only on the first matching position; if no row matches, nothing is clicked and the
        // method returns without failing.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (row.test(adapter.getItem(i))) {
                // Creates and binds a holder directly, so the click reaches the listener the
                // adapter sets at bind time without the row being laid out on screen.
                RowViewHolder holder = adapter.onCreateViewHolder(recycler, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                holder.itemView.findViewById(viewId).performClick();
                return;
            }
        }
    }

    /**
     * Collects, in adapter order, the ids of the PlayerSkillItem entries only, skipping other item
     * kinds, so the assertions compare ordered id lists.
     */
    private static List<Long> skillRows(SkillsFragment fragment) {
        List<Long> ids = new java.util.ArrayList<>();
        for (int i = 0; i < fragment.skillsSection.getItemCount(); i++) {
            if (fragment.skillsSection.getItem(i) instanceof PlayerSkillItem) {
                ids.add(fragment.skillsSection.getItem(i).getId());
            }
        }
        return ids;
    }

    /**
     * Runs up to 500 rounds; each one advances the main looper by 10 ms so posted callbacks run,
     * then sleeps 10 ms of real time for the server thread. After about 5 s without success, the
     * final assertion fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
