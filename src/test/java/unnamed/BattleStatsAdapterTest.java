/*
 * Checks BattleStatsAdapter, a list of CharacterDetails.Stat rows, once through a real
 * RecyclerView layout and once through its StatDiffCallback called directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The stat rows of a battle character's details. */
@RunWith(RobolectricTestRunner.class)
public class BattleStatsAdapterTest {

    private static CharacterDetails.Stat stat(String name, String value) {
        CharacterDetails.Stat stat = new CharacterDetails.Stat();
        stat.setName(name);
        stat.setValue(value);
        return stat;
    }

    @Test
    public void eachStatIsARowOfItsNameAndValue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        BattleStatsAdapter adapter = new BattleStatsAdapter();
        list.setAdapter(adapter);
        // The measure and layout follow submitList at once, and the test expects both rows to be
        // children already.
        adapter.submitList(Arrays.asList(stat("Strength", "12"), stat("Agility", "7")));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Two rows fit within 800 px, so both are laid out as children in list order.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Agility", ((TextView) row.findViewById(R.id.stat_name)).getText().toString());
        assertEquals("7", ((TextView) row.findViewById(R.id.stat_value)).getText().toString());
    }

    @Test
    public void aStatIsKnownByItsNameAndChangesWithItsValue() {
        // The adapter's static diffCallback is cast to StatDiffCallback to call its two checks
        // directly.
        StatDiffCallback diff = (StatDiffCallback) BattleStatsAdapter.diffCallback;
        // The same name means the same item even when the value differs, so a changed value
        // updates the row in place.
        assertTrue(diff.areItemsTheSame(stat("Strength", "12"), stat("Strength", "13")));
        assertFalse(diff.areItemsTheSame(stat("Strength", "12"), stat("Agility", "12")));
        // Contents compare values: equal name and value match, while a new value counts as a
        // change.
        assertTrue(diff.areContentsTheSame(stat("Strength", "12"), stat("Strength", "12")));
        assertFalse(diff.areContentsTheSame(stat("Strength", "12"), stat("Strength", "13")));
    }
}
