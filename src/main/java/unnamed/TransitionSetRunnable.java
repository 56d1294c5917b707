/*
 * Holds up to three transitions (enter, exit, overlay), each paired with a list of shared
 * elements. When run, it has the TransitionHelper set each non-null transition's targets to its
 * own list, always passing null as the third argument. As a transition listener, its start
 * callback passes itself to the transition.
 */
package unnamed;

import androidx.transition.Transition;

import java.util.ArrayList;

import lombok.AllArgsConstructor;

/**
 * Lombok builds a seven-argument constructor in field declaration order, so reordering the fields
 * changes the argument order for every caller.
 */
@AllArgsConstructor
public final class TransitionSetRunnable extends TransitionBase {
    public final TransitionHelper transitionImpl;
    public final Object enterTransition;
    public final ArrayList enterSharedElements;
    public final Object exitTransition;
    public final ArrayList exitSharedElements;
    public final Object overlayTransition;
    public final ArrayList overlaySharedElements;

    @Override
    public final void run() {
        final var transitionImpl = this.transitionImpl;
        final var enterTransition = this.enterTransition;
        // Each transition is paired only with the list declared right after it; when a transition
        // is null, its list is not used.
        if (enterTransition != null) transitionImpl.setTargets(enterTransition, this.enterSharedElements, null);
        final var exitTransition = this.exitTransition;
        if (exitTransition != null) transitionImpl.setTargets(exitTransition, this.exitSharedElements, null);
        final var overlayTransition = this.overlayTransition;
        if (overlayTransition != null) transitionImpl.setTargets(overlayTransition, this.overlaySharedElements, null);
    }

    @Override
    public final void onTransitionStart(final Transition transition) {
        transition.A(this);
    }
}
