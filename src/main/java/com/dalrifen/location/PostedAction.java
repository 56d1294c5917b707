/*
 * Deferred work posted to a view, dispatched on type. Type 0 asks the host activity of a
 * MonsterAttackListener's fragment to confirm an attack on a monster. Type 1 removes an overlay
 * ImageView from a LocationFragment's contentContainer. Every other type submits a monster's drops
 * to a MonsterDetailsFragment's adapter. target and argument must match the type, or the casts
 * throw ClassCastException.
 */
package com.dalrifen.location;

import android.widget.ImageView;

import unnamed.AttackConfirmListener;
import unnamed.MonsterInfo;

/**
 * Action posted to a view for later execution; {@code type} selects what is done
 * with {@code target} and {@code argument}.
 */
public final class PostedAction implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public PostedAction(int actionType, Object target, Object argument) {
        this.type = actionType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object event = this.argument;
        Object target = this.target;

        switch (type) {
            case 0: {
                final MonsterAttackListener godInstance = (MonsterAttackListener) target;
                final MonsterInfo attackedMonster = (MonsterInfo) event;
                LocationFragment executor = godInstance.fragment;
                // The action runs after a delay, so the fragment may have lost its view or
                // activity by then. In either case nothing happens.
                if (executor.getView() != null) {
                    // The cast throws if the activity does not implement AttackConfirmListener.
                    AttackConfirmListener confirmListener = (AttackConfirmListener) executor.getActivity();
                    if (confirmListener != null) {
                        confirmListener.onConfirmAttack(attackedMonster);
                    }
                }

                break;
            }

            case 1: {
                final LocationFragment godInstance2 = (LocationFragment) target;
                final ImageView overlayImageView = (ImageView) event;
                godInstance2.contentContainer.removeView(overlayImageView);
                break;
            }

            // Every type other than 0 and 1 lands here.
            default: {
                final MonsterDetailsFragment detailsFragment = (MonsterDetailsFragment) target;
                final MonsterInfo monsterDetails = (MonsterInfo) event;
                detailsFragment.monsterAdapter.submitList(monsterDetails.drops);
            }
        }
    }
}
