/*
 * Checks that QuestChoiceAdapter reports a tapped option's id rather than its position: with
 * options 7 and 3, binding position 1 and tapping it reports 3, not 1.
 */
package com.dalrifen.location.npc.quest;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.QuestOption;

@RunWith(RobolectricTestRunner.class)
public class QuestChoiceAdapterTest {
    /**
     * Sets only the id and text, the two fields this check reads.
     */
    private static QuestOption option(int id, String text) {
        QuestOption option = new QuestOption();
        option.id = id;
        option.text = text;
        return option;
    }

    @Test
    public void tappedRowReportsItsOptionIdNotItsPosition() {
        List<Integer> chosen = new ArrayList<>();
        QuestChoiceAdapter adapter = new QuestChoiceAdapter(chosen::add);
        adapter.options = Arrays.asList(option(7, "Give the herbs"), option(3, "Leave"));
        // A bare RecyclerView with a layout manager serves as parent so the row can inflate.
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));

        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 1);
        row.itemView.performClick();

        assertEquals("Leave", ((TextView) row.itemView.findViewById(com.dalrifen.R.id.quest_choice_option_text)).getText().toString());
        assertEquals(Arrays.asList(3), chosen);
    }
}
