/*
 * Provides one click listener class for several buttons, with kind choosing the action and with it
 * the type that target must have. Kinds 0 to 2 take a LocationFragment and open one of three
 * "/self" shortcut paths through its navigator. Any other kind treats target as a
 * TransitionController and calls start2.
 */
package com.dalrifen.location;

import android.view.View;

import com.dalrifen.TransitionController;

public final class LocationClickListener implements View.OnClickListener {
    public final Object target;

    // Selects which click action this instance performs.
    public final int kind;

    public LocationClickListener(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // The cast requires a LocationFragment for kinds 0 to 2, and requireActivity
                // throws IllegalStateException if the fragment is not attached when clicked.
                LocationFragment directory = (LocationFragment) this.target;
                directory.navigator.openShortcut(directory.requireActivity(), "/self");
                return;
            case 1:
                LocationFragment directory2 = (LocationFragment) this.target;
                directory2.navigator.openShortcut(directory2.requireActivity(), "/self/skills");
                return;
            case 2:
                LocationFragment directory3 = (LocationFragment) this.target;
                directory3.navigator.openShortcut(directory3.requireActivity(), "/self/pack");
                return;
            default:
                // EffectDetailsPanel passes its host with kind 3, so this is the path that panel's
                // clicks take.
                TransitionController transitionController = (TransitionController) this.target;
                int i = EffectDetailsPanel.DEFAULT_CODE;
                transitionController.start2();
                return;
        }
    }
}
