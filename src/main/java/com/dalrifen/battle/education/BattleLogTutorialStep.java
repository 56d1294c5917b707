/*
 * Reacts when the showcase is dismissed at tutorial step 3. It advances the fragment to step 4,
 * adds the player's block and a new-turn marker to the battle log, and posts changed tactics.
 * After 250 ms it shows the next showcase on the same view through HighlightViewTask.
 */
package com.dalrifen.battle.education;

import android.view.View;

import java.util.Collections;

import unnamed.BattleLogRecord;
import unnamed.CombatStats;
import unnamed.EventBus;
import unnamed.ShowcaseListener;
import unnamed.TacticsChangedEvent;

class BattleLogTutorialStep implements ShowcaseListener {
    public final LearnMechanicsFragment fragment;
    public final View view;

    public BattleLogTutorialStep(LearnMechanicsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onDismissed() {
        LearnMechanicsFragment instance = this.fragment;
        int step = instance.step;
        // Only step 3 acts, and moving to 4 first makes a second dismissal a no-op.
        if (step == 3) {
            step = step + 1;
            instance.step = step;

            View view = this.view;
            long recordId = instance.nextRecordId;
            instance.nextRecordId = recordId + 1;
            // Both records carry step 3, the step being finished, not the new value.
            instance.onBattleLogRecordAdded(new BattleLogRecord(
                recordId,
                3,
                BattleLogRecord.Type.DAMAGE,
                122L,
                Collections.singletonList(121L),
                instance.playerTag() + " взял себя в руки и заблокировал ответный удар от " + LearnMechanicsFragment.npcTag("Учебного манекена") + "."
            ));

            recordId = instance.nextRecordId;
            instance.nextRecordId = recordId + 1;
            instance.onBattleLogRecordAdded(new BattleLogRecord(
                recordId,
                3,
                BattleLogRecord.Type.NEW_TURN,
                -1L,
                Collections.emptyList(),
                null
            ));

            EventBus.getDefault().post(new TacticsChangedEvent(new CombatStats(1, 1, 0, 0, 20)));

            // The delay runs on the view's message queue, so the next showcase appears only after
            // this dismissal has finished.
            HighlightViewTask task = new HighlightViewTask(this);
            view.postDelayed(task, 250L);
        }
    }
}
