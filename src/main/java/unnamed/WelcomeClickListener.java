/*
 * Click listener for the welcome screen whose action is picked by actionType and runs on the
 * fragment.
 */
package unnamed;

import android.view.View;

import com.dalrifen.WelcomeFragment;

public final class WelcomeClickListener implements View.OnClickListener {

    public final int actionType;
    public final WelcomeFragment fragment;

    public WelcomeClickListener(WelcomeFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WelcomeFragment welcomeFragment = fragment;
        switch (actionType) {
            case 0:
                int i = WelcomeFragment.DEFAULT_VALUE;
                welcomeFragment.getClass();
                // Type 0 makes the view unfocusable and unclickable first, so repeat taps during
                // the 270 ms delay cannot queue a second WelcomeTask.
                view.setFocusable(false);
                view.setClickable(false);
                view.postDelayed(new WelcomeTask(welcomeFragment, 1), 270L);
                break;
            case 1:
                int i2 = WelcomeFragment.DEFAULT_VALUE;
                // Type 1 finishes at once, with no delay.
                welcomeFragment.finishEducation(view);
                break;
            default:
                int i3 = WelcomeFragment.DEFAULT_VALUE;
                welcomeFragment.getClass();
                // Any other type posts WelcomeTask 0 after 270 ms without disabling the view.
                view.postDelayed(new WelcomeTask(welcomeFragment, 0), 270L);
        }
    }
}
