/*
 * Holds two untyped arguments whose types depend on the kind, and acts on them when the battle
 * screen runs it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.dalrifen.battle.BaseBattleFragment;

/**
 * Posted work of the battle screen, by kind: 0 after a new turn (first: the NewTurnEvent) drops
 * the effects that ended before it; 1 removes a floating number (second) from its holder (first).
 */
public class ViewActionRunnable implements Runnable {
    public final BaseBattleFragment fragment;
    public final Object first;
    public final Object second;
    public final int kind;

    public ViewActionRunnable(BaseBattleFragment fragment, Object first, Object second, int kind) {
        this.fragment = fragment;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        // first must be a NewTurnEvent, whose turn becomes the adapter's round offset. Any other
        // kind casts first to ViewGroup and second to View, and a wrong pairing throws
        // ClassCastException.
        if (kind == 0) {
            fragment.effectsAdapter.updateRoundOffset(((NewTurnEvent) first).turn);
        } else {
            ((ViewGroup) first).removeView((View) second);
        }
    }
}
