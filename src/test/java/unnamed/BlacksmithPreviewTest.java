/*
 * Binds one preview row through BlacksmithRepairAdapter and reads the text and views it produces.
 * bind creates the holder for position 0 inside a real RecyclerView and binds it. preview builds a
 * RepairData in which only cost, steel and chance vary. The test then checks the cost line, the
 * coloured chance line and the hidden action, for a risky refine and for a sure one.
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

import com.dalrifen.inventory.ItemType;
import com.dalrifen.location.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The blacksmith's refine preview row: what the next level costs (money alone, or money and steel)
 * and, below a sure refine, the chance in the warning colour; the row has no action.
 */
@RunWith(RobolectricTestRunner.class)
public class BlacksmithPreviewTest {
    /**
     * Built per test instance, inside the environment the Robolectric runner sets up.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void startImageLoader() {
        // Robolectric leaves starting manifest providers to the test, so the image loader's
        // provider is set up before any row is bound.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    private ItemViewHolder2<?> bind(RepairData preview) {
        BlacksmithRepairAdapter adapter = new BlacksmithRepairAdapter();
        adapter.data = preview;
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The view type is asked of the adapter for position 0 so the created holder matches the
        // one binding expects.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return (ItemViewHolder2<?>) holder;
    }

    private static RepairData preview(long money, int steel, int chance) {
        RepairData preview = new RepairData();
        preview.name = "Helmet";
        preview.type = ItemType.HEAD;
        preview.enchantCost = money;
        preview.steelRequirement = steel;
        preview.successChance = chance;
        return preview;
    }

    @Test
    public void theCostNamesSteelOnlyWhenItIsNeededAndAnUncertainRefineShowsItsChance() {
        ItemViewHolder2<?> risky = bind(preview(200, 3, 40));
        Spanned lines = (Spanned) risky.statsText.getText();
        // With 200 money, 3 steel and 40%, the text opens with a cost line naming both, followed
        // by the chance line.
        assertTrue(lines.toString(), lines.toString().startsWith("Cost: 200 money and 3 steel\nSuccess chance: 40%"));
        int chanceAt = lines.toString().indexOf("Success chance");
        // Spans are looked up at the first character of the chance line; the first one found must
        // carry the error colour.
        ForegroundColorSpan[] colour = lines.getSpans(chanceAt, chanceAt + 1, ForegroundColorSpan.class);
        assertEquals(ContextCompat.getColor(activity, R.color.pocket_error_color), colour[0].getForegroundColor());
        assertEquals(View.GONE, risky.itemView.findViewById(R.id.item_main_action).getVisibility());

        ItemViewHolder2<?> sure = bind(preview(50, 0, 100));
        assertTrue(sure.statsText.getText().toString(), sure.statsText.getText().toString().startsWith("Cost: 50 money"));
        // With 50 money, 0 steel and 100%, the cost names money alone and no chance line appears.
        assertTrue(!sure.statsText.getText().toString().contains("steel") && !sure.statsText.getText().toString().contains("chance"));
    }
}
