package com.dalrifen.battle;

import com.dalrifen.TransitionController;

import unnamed.BattleEffectAdapter;
import unnamed.BattleEffectItem;
import unnamed.BattleRunnable;
import unnamed.ItemModel;
import unnamed.SkillMenuAdapter;
import unnamed.TargetFilter;

/**
 * Taps in the battle screen's lists: an effect shows its details; a skill goes out, a moment
 * later, on no target or on a fighter its target filter allows (the battler's target first).
 */
public class BattleCallbacks implements BattleEffectAdapter.OnEffectClickListener, SkillMenuAdapter.OnSkillClickListener {
    public final BaseBattleFragment fragment;

    public BattleCallbacks(BaseBattleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEffectClicked(BattleEffectItem item) {
        TransitionController ctr = (TransitionController) fragment.requireActivity();
        ctr.addScene(new EffectDetailsItem(ctr, item));
    }

    @Override
    public void onSkillClick(ItemModel skill) {
        long targetId = 0;
        if (skill.targetFilter != TargetFilter.NONE) {
            TargetAdapter targets = fragment.logController;
            targets.setTargetFilter(skill.targetFilter);
            if (targets.items.isEmpty()) {
                return;
            }
            targetId = targets.items.get(0).target.id;
            for (TargetAdapter.TargetItem item : targets.items) {
                if (fragment.battleState != null && item.target.id == fragment.battleState.targetId) {
                    targetId = item.target.id;
                }
            }
        }
        if (fragment.battleState != null) {
            fragment.battleState.setLocked(true);
        }
        fragment.skillsMenu.postDelayed(new BattleRunnable(fragment, skill, targetId), 170L);
    }
}
