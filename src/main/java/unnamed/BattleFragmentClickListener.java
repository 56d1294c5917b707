/*
 * Turns a tap on the battle result overlay into the end of the battle.
 */
package unnamed;

import android.view.View;

import com.dalrifen.battle.BattleFragment;

/** The battle screen's result overlay: kind 1 is its close button, which finishes the battle. */
public final class BattleFragmentClickListener implements View.OnClickListener {
    public final BattleFragment fragment;
    public final int kind;

    public BattleFragmentClickListener(BattleFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The tapped view is passed along, and kind is not consulted, so every click finishes the
        // battle.
        fragment.finishBattle(view);
    }
}
