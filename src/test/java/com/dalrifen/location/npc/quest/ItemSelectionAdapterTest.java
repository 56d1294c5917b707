/*
 * Checks ItemSelectionAdapter without a laid-out list. showScreen fetches a quest-item-selector
 * screen from a loopback server that takes its mode from the mode field. It then builds the
 * adapter with a listener that records the picked ids and creates two row holders by hand. Because
 * the RecyclerView is never laid out, bindRows does the rebinding a list would do after each tap.
 * The items come as Sage (id 5) then Mint (id 2), so an id-ordered report differs from list order.
 */
package com.dalrifen.location.npc.quest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.location.npc.molfar.RetrofitMolfarService;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ItemData;
import unnamed.Loopback;
import unnamed.QuestItemSelectorNode;

/**
 * A quest screen that asks for the player's items, as the molfar's server answer gives it: one
 * item in single mode (the other rows go off while one is picked), any in multiple mode (reported
 * in id order), none in a screen that only shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemSelectionAdapterTest {
    /**
     * The activity is built with each test instance and gives the rows a context to inflate in.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private HttpServer server;
    /**
     * The handler reads this when a request arrives, so showScreen sets it before fetching.
     */
    private String mode;
    /**
     * Holds one entry per listener call, in the order the calls came.
     */
    private final List<List<Long>> reports = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // Registers Picasso's provider so that Picasso has a context when rows are bound.
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/npc/molfar/quests", exchange -> Loopback.answer(exchange, 200,
                "{\"screen\":{\"@type\":\"quest-item-selector\",\"text\":\"Which herb?\",\"mode\":\"" + mode + "\","
                        + "\"items\":[{\"id\":5,\"name\":\"Sage\",\"type\":\"LOOT\"},{\"id\":2,\"name\":\"Mint\",\"type\":\"LOOT\"}],"
                        + "\"cancel_option\":{\"id\":1,\"text\":\"No\"},\"confirm_option\":{\"id\":2,\"text\":\"Give\"}}}"));
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private ItemSelectionAdapter adapter;
    private final ItemSelectionAdapter.ItemViewHolder[] rows = new ItemSelectionAdapter.ItemViewHolder[2];

    private void showScreen(String mode) {
        this.mode = mode;
        RetrofitMolfarService service = Loopback.retrofitTo(server).build().create(RetrofitMolfarService.class);
        QuestItemSelectorNode node = (QuestItemSelectorNode) service.getStartScreen().blockingGet().screen;
        adapter = new ItemSelectionAdapter(node, selected -> {
            List<Long> ids = new ArrayList<>();
            for (ItemData item : selected) {
                ids.add(item.id);
            }
            reports.add(ids);
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        for (int i = 0; i < 2; i++) {
            // Holders are made for positions 0 and 1 with their own view types and kept for
            // rebinding.
            rows[i] = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
        }
        bindRows();
    }

    /** Binds both rows again, as the list does after the adapter reports a change. */
    private void bindRows() {
        for (int i = 0; i < 2; i++) {
            adapter.onBindViewHolder(rows[i], i);
        }
    }

    @Test
    public void inSingleModeOnePickedItemTurnsTheOtherRowsOff() {
        showScreen("SINGLE");
        assertEquals("Sage", rows[0].itemName.getText().toString());

        rows[0].checkBox.performClick();
        bindRows();
        // Picking Sage reports its id 5 alone.
        assertEquals(Arrays.asList(5L), reports.get(0));
        assertTrue(rows[0].checkBox.isEnabled());
        assertFalse(rows[1].checkBox.isEnabled());
        // The row that can't be picked is dimmed to 0.66 alpha as well as disabled.
        assertEquals(0.66f, rows[1].infoContainer.getAlpha(), 0.001f);

        rows[0].checkBox.performClick();
        bindRows();
        // Unpicking reports an empty list and restores Mint's row.
        assertEquals(Arrays.asList(), reports.get(1));
        assertTrue(rows[1].checkBox.isEnabled());
        assertEquals(1f, rows[1].infoContainer.getAlpha(), 0.001f);
    }

    @Test
    public void inMultipleModeEveryPickCountsInIdOrderAndAShowOnlyScreenHasNoBoxes() {
        showScreen("MULTIPLE");
        rows[0].checkBox.performClick();
        rows[1].checkBox.performClick();
        bindRows();
        // The first click's report is at index 0. The second report holds both, with Mint's 2
        // before Sage's 5 even though Sage was picked first.
        assertEquals(Arrays.asList(2L, 5L), reports.get(1));
        assertTrue(rows[0].checkBox.isChecked() && rows[1].checkBox.isChecked());
        assertTrue(rows[1].checkBox.isEnabled());

        // The rows are made anew for the NONE answer, which hides the boxes.
        showScreen("NONE");
        assertEquals(View.GONE, rows[0].checkBox.getVisibility());
        assertEquals(View.GONE, rows[1].checkBox.getVisibility());
    }
}
