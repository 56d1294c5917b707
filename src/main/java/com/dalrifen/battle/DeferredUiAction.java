/*
 * Runs one of four deferred UI steps chosen by kind, and reads first and second as different types
 * in each case. It is built to be posted to a view, as TargetSelectListener does. Kind 0 forwards
 * a selected target's id to a target listener, and 1 updates the fragment's turn time and
 * reattaches a battle button listener. Kind 2 sets and fades in the expiry text, and any other
 * value shows reward details in the result screen. Callers must pair each kind with matching
 * argument types, or the casts throw.
 */
package com.dalrifen.battle;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import unnamed.BattleButtonListener;
import unnamed.BattleReward;
import unnamed.ItemData;
import unnamed.ObservableNotifier;
import unnamed.RewardDetailsAdapter;

public final class DeferredUiAction
implements Runnable
{
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredUiAction(int kind, Object first, Object second)
    {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run()
    {
        switch (kind)
        {
            case 0:
                ((BaseBattleFragment.TargetListener) first).onTargetSelected(((TargetAdapter.TargetItem)second).target.id);
                break;
            case 1:
                BaseBattleFragment fragment = (BaseBattleFragment) first;
                long turnTimeLeft = 1;
                fragment.onTurnTimeChanged(turnTimeLeft, 0);
                ((View)second).setOnClickListener(
                    new BattleButtonListener(fragment, 1));
                break;
            case 2:
                ((BattleResultFragment) first).expiredText.setText(((CharSequence) second));
                ((BattleResultFragment) first).expiredText.animate().alpha(1.0f).setDuration(200L)
                    .start();
                break;
            default:
                BattleResultFragment fragment2 = (BattleResultFragment) first;
                BattleReward rewardInfo = (BattleReward) second;
                RewardDetailsAdapter adapter2 = fragment2.rewardDetailsAdapter;
                ItemData itemData = rewardInfo.itemData;
                ItemData itemData3 = adapter2.item;
                ObservableNotifier notifier = adapter2.notifier;
                // A null adapter item means the single reward row does not exist yet, so it is
                // announced as an insert at position 0. Otherwise the same one-row range is
                // reported changed.
                if (itemData3 == null)
                {
                    notifier.notifyItemRangeInserted(0, 1);
                } else
                {
                    notifier.notifyItemRangeChangedWithPayload(0, 1, null);
                }
                adapter2.item = itemData;
                // Fades the reward list to full opacity over 200 ms, the same timing kind 2 uses
                // for the expiry text.
                fragment2.rewardDetailsList.animate().alpha(1.0f).setDuration(200L)
                    .start();
                ChangeBounds changeBounds = new ChangeBounds();
                changeBounds.addTarget(fragment2.getView().findViewById(
                    ResourceIds.ViewIds.battle_reward_section));
                TransitionManager.beginDelayedTransition((ViewGroup) fragment2.getView(), null);
                break;
        }
        return;
    }
}
