/*
 * Handles taps on the battle screen's buttons, choosing the action by the kind given at
 * construction. The skills toggle hides the menu through the fragment or reveals it with a short
 * animated transition. The basic hit disables its own button, resets the fragment's hit state and
 * posts a deferred action 170 ms later. The tactics kinds each pass their own name, description
 * and icon resources to fragment.postDelayedAction.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.dalrifen.R;
import com.dalrifen.battle.BaseBattleFragment;
import com.dalrifen.battle.DeferredUiAction;

/**
 * The battle screen's buttons, by kind: 0 opens or closes the skills menu, 1 is the basic hit, 2
 * to 6 show what the hit, block, crit, dodge and mana tactics are.
 */
public class BattleButtonListener implements View.OnClickListener {
    public final BaseBattleFragment fragment;
    public final int kind;

    public BattleButtonListener(BaseBattleFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // While the menu is showing, the tap hides it; otherwise the tap reveals it.
                if (fragment.skillsMenuScroller.getVisibility() == View.VISIBLE) {
                    fragment.hideSkillsMenu();
                } else {
                    AutoTransition transition = new AutoTransition();
                    transition.setDuration(170);
                    // The delayed transition has to begin before the visibility change so that the
                    // change animates, over 170 ms, across the scroller's parent.
                    TransitionManager.beginDelayedTransition((ViewGroup) fragment.skillsMenuScroller.getParent(), transition);
                    fragment.skillsMenuScroller.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // One hit a click: the button takes clicks again once the hit (action 1 on the
                // current target, 0) has gone out.
                v.setOnClickListener(null);
                fragment.resetBasicHitState();
                // The deferred action receives the button view, so the click listener can be put
                // back once it runs.
                v.postDelayed(new DeferredUiAction(1, fragment, v), 170);
                break;
            case 2:
                fragment.postDelayedAction(v, R.string.tactics_hit_name, R.string.tactics_hit_details, R.drawable.tactics_hit);
                break;
            case 3:
                fragment.postDelayedAction(v, R.string.tactics_block_name, R.string.tactics_block_details, R.drawable.tactics_block);
                break;
            case 4:
                fragment.postDelayedAction(v, R.string.tactics_crit_name, R.string.tactics_crit_details, R.drawable.tactics_crit);
                break;
            case 5:
                fragment.postDelayedAction(v, R.string.tactics_dodge_name, R.string.tactics_dodge_details, R.drawable.tactics_dodge);
                break;
            // The default branch covers kind 6 and any value not listed above.
            default:
                fragment.postDelayedAction(v, R.string.tactics_mana_name, R.string.tactics_mana_details, R.drawable.tactics_mana);
                break;
        }
    }
}
