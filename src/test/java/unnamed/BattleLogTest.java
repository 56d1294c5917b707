/*
 * Builds a battle state with 45 log records listed from highest id to lowest and feeds it to
 * ShapeBuilder, used as a RecyclerView adapter. The test checks the row count, ids and the layout
 * chosen per row. It then lays the adapter out in a real RecyclerView to check one row's text and
 * colour markup.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The battle log of the battle screen: which lines it shows, in which row, with what markup. */
@RunWith(RobolectricTestRunner.class)
public class BattleLogTest {

    /**
     * A null target gives an empty target list, otherwise a list of that one id.
     */
    private static BattleLogRecord record(long id, BattleLogRecord.Type type, long source, Long target, String text) {
        return new BattleLogRecord(id, 1, type, source, target == null ? Collections.<Long>emptyList() : Arrays.asList(target), text);
    }

    @Test
    public void theLastThirtyLinesShowInOrderEachInTheRowOfWhoDidIt() {
        BattleState state = new BattleState();
        // Battler 7 is the viewer: a record from 7 is dealt damage, and one from 8 aimed at 7 is
        // received.
        state.battlerId = 7;
        state.teamId = 1;
        ArrayList<BattleLogRecord> log = new ArrayList<>();
        // Ids 45 down to 4 are passes by battler 8; ids 3, 2 and 1 follow, so the list runs from
        // highest id to lowest.
        for (long id = 45; id > 3; id--) {
            log.add(record(id, BattleLogRecord.Type.PASSED, 8, null, null));
        }
        log.add(record(3, BattleLogRecord.Type.DAMAGE, 7, 8L, "hit <damage>-2</damage>"));
        log.add(record(2, BattleLogRecord.Type.DAMAGE, 8, 7L, "hit back"));
        log.add(record(1, BattleLogRecord.Type.NEW_TURN, -1, null, null));
        state.logRecords = log;

        ShapeBuilder adapter = new ShapeBuilder();
        adapter.setLog(state);
        // Only 30 of the 45 records are shown, and positions 0 to 29 hold ids 1 to 30 in ascending
        // order.
        assertEquals(30, adapter.getItemCount());
        assertEquals(1, adapter.getItemId(0));
        // Position 1 is id 2, from 8 to 7, so received; position 2 is id 3, from 7, so dealt.
        assertEquals(R.layout.battle_log_new_turn, adapter.getItemViewType(0));
        assertEquals(R.layout.battle_log_damage_received, adapter.getItemViewType(1));
        assertEquals(R.layout.battle_log_damage_dealt, adapter.getItemViewType(2));
        assertEquals(R.layout.battle_log_passed, adapter.getItemViewType(3));
        assertEquals(30, adapter.getItemId(29));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Child 2 is the dealt row; the damage tag is gone from the shown text and has become a
        // colour span.
        CharSequence dealt = ((TextView) list.getChildAt(2).findViewById(R.id.battle_log_text)).getText();
        assertEquals("hit -2", dealt.toString());
        assertTrue(((Spanned) dealt).getSpans(0, dealt.length(), ForegroundColorSpan.class).length > 0);
    }
}
