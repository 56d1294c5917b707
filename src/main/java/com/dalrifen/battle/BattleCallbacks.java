/*
 * Routes taps from the battle screen's effect list and skill menu. An effect tap pushes an
 * EffectDetailsItem scene onto the activity's TransitionController. A skill tap wraps the fragment
 * and the skill in a BattleCallback. A skill whose filter is NONE fires that callback at once. Any
 * other skill first narrows the fragment's target list by its filter, then pushes a
 * TargetSelectorItem that holds the callback.
 */
package com.dalrifen.battle;

import com.dalrifen.TransitionController;

import unnamed.BattleEffectAdapter;
import unnamed.BattleEffectItem;
import unnamed.ItemModel;
import unnamed.SkillMenuAdapter;
import unnamed.TargetFilter;

/**
 * Taps in the battle screen's lists: an effect shows its details; a skill goes out, a moment
 * later, on no target, or on the fighter picked in the target selector among those its target
 * filter allows.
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
        BattleCallback callback = new BattleCallback(fragment, skill);
        if (skill.targetFilter == TargetFilter.NONE) {
            callback.onTargetSelected(0);
            return;
        }
        // The filter is set before the selector scene is added, so the list the selector shows is
        // already narrowed for this skill.
        fragment.logController.setTargetFilter(skill.targetFilter);
        TransitionController ctr = (TransitionController) fragment.requireActivity();
        ctr.addScene(new TargetSelectorItem(fragment, ctr, skill.name, callback));
    }
}
