/*
 * Click handler for the skill reset screen, with two roles. Kind 0 comes from a row of
 * ResetSkillAdapter: it records that row's skill as the selection, rebuilds the rows and notifies
 * the adapter's listener. Kind 1 disables the fragment's reset confirm button and sends a reset
 * request for the selected skill. Its results go to DeadTreeCallback kinds 8 and 9.
 */
package com.dalrifen.location.npc.deadtree;

import android.view.View;

import unnamed.DeadTreeCallback;
import unnamed.MainThreadScheduler;
import unnamed.ResultObserver;
import unnamed.Single;
import unnamed.ConstantsHolder;

public final class DeadTreeClickListener implements View.OnClickListener {
    // 0: select a skill in the list, otherwise: confirm the skill reset
    public final int kind;
    public final ResetSkillAdapter state;
    public final Object target;

    public DeadTreeClickListener(DeadTreeFragment fragment, ResetSkillAdapter state) {
        kind = 1;
        target = fragment;
        this.state = state;
    }

    public DeadTreeClickListener(ResetSkillAdapter state, ResetSkillAdapter.SkillItem target) {
        kind = 0;
        this.state = state;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ResetSkillAdapter adapter = state;
        Object target = this.target;
        switch (kind) {
            case 0:
                ResetSkillAdapter.SkillItem item = (ResetSkillAdapter.SkillItem) target;
                adapter.selectedSkillId = item.skill.id;
                // rebuildItems must follow the id change, since it reads selectedSkillId to flag
                // each row.
                adapter.rebuildItems();
                adapter.listener.onReset();
                break;
            default:
                DeadTreeFragment fragment = (DeadTreeFragment) target;
                // The button is disabled before the request is sent, so further taps do nothing
                // while it is off.
                fragment.skillResetConfirm.setEnabled(false);
                // selectedSkillId is unboxed to int here, so a skill must be selected before this
                // runs.
                int skillId = adapter.selectedSkillId;
                Single single = fragment.service.resetSkill(skillId).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get());
                DeadTreeCallback onSuccess = new DeadTreeCallback(fragment, 8);
                DeadTreeCallback onError = new DeadTreeCallback(fragment, 9);
                single.subscribe(new ResultObserver(onSuccess, onError));
        }
    }
}
