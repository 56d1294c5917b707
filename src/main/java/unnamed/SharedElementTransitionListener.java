/*
 * Reveals the close button after the shared-element transition: its end animates the alpha up and
 * a cancel sets it at once, so the button ends up visible either way.
 */
package unnamed;

import android.transition.Transition;
import android.view.View;

import com.dalrifen.battle.education.EducationFinishedActivity;

/**
 * The tutorial's finish screen: once the shared elements have come over from the battle, its close
 * button fades in.
 */
public final class SharedElementTransitionListener implements Transition.TransitionListener {
    public final EducationFinishedActivity activity;
    public final View closeButton;

    public SharedElementTransitionListener(EducationFinishedActivity activity, View closeButton) {
        this.activity = activity;
        this.closeButton = closeButton;
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // Fades to full opacity over 200 ms from whatever alpha the button had.
        closeButton.animate().alpha(1f).setDuration(200L).start();
    }

    @Override
    public void onTransitionCancel(Transition transition) {
        // No animation on cancel; the button simply appears.
        closeButton.setAlpha(1f);
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
