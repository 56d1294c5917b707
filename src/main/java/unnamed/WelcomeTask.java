/*
 * Runs after the press feedback. It reads the fragment's activity at run time and does nothing
 * once the fragment is detached. The activity must implement FragmentNavigator for kind 1 and
 * GameNavigator for any other kind, or the cast throws.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.dalrifen.WelcomeFragment;
import com.dalrifen.battle.education.LearnMechanicsFragment;

/**
 * The welcome screen's next step, run once the press has shown: kind 1 opens the tutorial battle
 * in its place, kind 0 leaves it for the location.
 */
public final class WelcomeTask implements Runnable {
    public final WelcomeFragment fragment;
    public final int kind;

    public WelcomeTask(WelcomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // Only kind 1 opens the tutorial; 0 and every other value navigate to the location.
        if (kind == 1) {
            ((FragmentNavigator) activity).openFragment(new LearnMechanicsFragment());
        } else {
            ((GameNavigator) activity).navigateToLocation();
        }
    }
}
