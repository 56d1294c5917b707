/*
 * Binds hand-built items through the real adapters and reads back the row's views: the name, the
 * stats text, the stack counter and the colour spans on the stats lines. bindRow drives an adapter
 * as a RecyclerView would: it creates the holder for position 0's view type, then binds position
 * 0. colourAt finds the tint of one stats line by its text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.character.PlayerInfo;
import com.dalrifen.inventory.ItemType;
import com.dalrifen.inventory.R;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An item row as the backpack and item screens bind it: its stat lines, runes, sockets,
 * requirement and durability colours, and the stack counter.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemRowTest {
    /**
     * An activity run through its lifecycle by setup(), used as the context both lists inflate
     * their rows with.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void startImageLoader() {
        // The host starts the manifest's providers; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * The cast checks the holder's class but not its item type, hence the suppression.
     */
    @SuppressWarnings("unchecked")
    private ItemViewHolder2<ItemData> bindRow(RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return (ItemViewHolder2<ItemData>) holder;
    }

    /**
     * Returns the colour of the first foreground span over the first occurrence of the line, or 0
     * when there is none; the tests read 0 as an untinted line.
     */
    private static int colourAt(Spanned text, String line) {
        int start = text.toString().indexOf(line);
        ForegroundColorSpan[] spans = text.getSpans(start, start + line.length(), ForegroundColorSpan.class);
        return spans.length == 0 ? 0 : spans[0].getForegroundColor();
    }

    @Test
    public void runesMakeItemUnbreakableFillSocketsAndListTheirOwnStats() {
        ItemData rune = new ItemData();
        rune.name = "Rune of Might";
        rune.type = ItemType.RUNE;
        rune.bonusStr = 5;
        rune.upgradeLevel = 2;
        ItemData sword = new ItemData();
        sword.name = "Sword";
        sword.upgradeLevel = 3;
        sword.type = ItemType.SWORD_2H;
        sword.breakable = true;
        sword.durability = 30;
        sword.maxDurability = 100;
        sword.sockets = 3;
        sword.runes = new ArrayList<>();
        sword.runes.add(rune);
        sword.count = 1;
        sword.maxStack = 20;

        // Traced: upgrade 3 puts "+3" after the name, and one rune in three sockets leaves 2/3
        // free. The rune makes the breakable sword show Unbreakable instead of its 30/100
        // durability. The rune's STR line follows its name, indented by an em quad. A count of 1
        // hides the stack counter.
        ItemViewHolder2<ItemData> row = bindRow(new SingleItemAdapter(sword));

        assertEquals("Sword +3", row.itemName.getText().toString());
        assertEquals("Two-handed\nUnbreakable\nFree sockets: 2/3\nRune of Might\n\u2001STR: +5",
                row.statsText.getText().toString());
        assertEquals(View.GONE, row.stacksText.getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.item_main_action).getVisibility());
        // Binding sets the socketed rune's upgrade level to 0, changing the object it was given.
        assertEquals(0, rune.upgradeLevel);
    }

    @Test
    public void missingRequirementsAndWornItemsAreTintedAndStacksCounted() {
        PlayerInfo player = new PlayerInfo();
        // Level 10 meets the required 5, but STR 9 misses the required 10, so only the STR
        // requirement line is to be tinted.
        player.level = 10;
        player.baseStr = 9;
        ItemData armor = new ItemData();
        armor.name = "Mail";
        armor.type = ItemType.ARMOR;
        armor.breakable = true;
        armor.durability = 30;
        armor.maxDurability = 100;
        armor.requiredLevel = 5;
        armor.requiredStr = 10;
        armor.bonusArmor = 8;
        armor.totalBonusArmor = 12;
        armor.count = 3;
        armor.maxStack = 20;
        // The row's item is set on the adapter's field directly; the player is what requirements
        // are checked against.
        BackpackAdapter adapter = new BackpackAdapter(player);
        adapter.backpack = armor;

        ItemViewHolder2<ItemData> row = bindRow(adapter);

        Spanned stats = (Spanned) row.statsText.getText();
        // Armor shows the total bonus first and the item's own bonus in brackets: 12, then 8.
        assertEquals("Durability: 30/100\nRequired level: 5\nRequired STR: 10\nArmor: +12 (+8)", stats.toString());
        assertEquals(ContextCompat.getColor(activity, R.color.item_durability_warning_color),
                colourAt(stats, "Durability: 30/100"));
        assertEquals(0, colourAt(stats, "Required level: 5"));
        assertEquals(ContextCompat.getColor(activity, R.color.item_requirement_missing_color),
                colourAt(stats, "Required STR: 10"));
        assertEquals("3/20", row.stacksText.getText().toString());
        assertEquals(View.VISIBLE, row.stacksText.getVisibility());

        // The same holder is bound again, as on reuse. At 34/100 the durability line has no
        // warning tint, where 30/100 had one, and a count of 1 hides the counter that 3 showed. So
        // a bind must clear what the earlier bind set.
        armor.durability = 34;
        armor.count = 1;
        row.bind(armor, player);
        row.bindStacks(armor);
        assertEquals(0, colourAt((Spanned) row.statsText.getText(), "Durability: 34/100"));
        assertEquals(View.GONE, row.stacksText.getVisibility());
        assertTrue(row.statsText.getVisibility() == View.VISIBLE);
    }
}
