/*
 * Plays one scripted exchange of the tutorial battle. The training dummy's critical hit on the
 * player is added to the fragment's battle log, then a new-turn marker, and then a damage-taken
 * event is posted on the default EventBus. Each of the three takes the next value of the
 * fragment's nextRecordId counter, so the log entries and the event get consecutive ids.
 */
package com.dalrifen.battle.education;

import java.util.Collections;
import java.util.List;

import unnamed.BattleDamageTakenEvent;
import unnamed.BattleLogRecord;
import unnamed.EventBus;

class BattleLogIntroTask implements Runnable {
    public final LearnMechanicsFragment fragment;

    public BattleLogIntroTask(LearnMechanicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LearnMechanicsFragment instance = this.fragment;

        // Take-then-increment keeps ids unique: with nextRecordId at 10, the hit gets 10, the
        // new-turn marker 11 and the event 12, and the counter is left at 13.
        long recordId = instance.nextRecordId;
        instance.nextRecordId = recordId + 1;
        int step = instance.step;

        BattleLogRecord.Type damageKind = BattleLogRecord.Type.DAMAGE;
        Long damageDealer = 122L;
        List<Long> targetList = Collections.singletonList(Long.valueOf(121));
        String manekenTag = LearnMechanicsFragment.npcTag("Учебный манекен");
        String message = manekenTag + ", описав одной из ручек красивый полукруг, влепил " + instance.playerTag() + " критический удар прямо по лбу <crit>-7</crit> [21/28]!";

        BattleLogRecord tutorialMessage = new BattleLogRecord(recordId, step, damageKind, damageDealer, targetList, message);
        instance.onBattleLogRecordAdded(tutorialMessage);

        recordId = instance.nextRecordId;
        instance.nextRecordId = recordId + 1;

        step = instance.step;
        BattleLogRecord.Type newTurnKind = BattleLogRecord.Type.NEW_TURN;
        Long noDamageDealer = -1L;
        List<Long> noTargets = Collections.emptyList();
        String nullableLog = null;
        BattleLogRecord battleRecord = new BattleLogRecord(recordId, step, newTurnKind, noDamageDealer, noTargets, nullableLog);
        instance.onBattleLogRecordAdded(battleRecord);

        EventBus eventHub = EventBus.getDefault();
        long newRecordId = instance.nextRecordId;
        instance.nextRecordId = newRecordId + 1;

        // The 7 and 21 repeat the crit amount and the first bracketed figure of the message, and
        // 121 is the damage record's target.
        eventHub.post(new BattleDamageTakenEvent(
            newRecordId,
            121L,
            1,
            7,
            21
        ));
    }
}
