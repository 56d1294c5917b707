/*
 * Base for NPC fragments that bring their own toolbar. onViewCreated makes that toolbar the
 * activity's action bar, enables up navigation and titles it from the NPC's subtitle, or from the
 * title when the subtitle is null. It also gives the toolbar's second child a menu-button id, a
 * full ProgressDrawable and a transition name. Back presses are always consumed: they call start2
 * while the activity's TransitionController reports running, and otherwise navigate up.
 */
package com.dalrifen.location.npc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalrifen.TransitionController;
import com.dalrifen.R;

import unnamed.LocationNpcFactory;
import unnamed.BackPressHandler;
import unnamed.ProgressDrawable;

public abstract class ToolbarNpcFragment<T extends LocationNpcFactory>
        extends LocationNpcFragment<T> implements BackPressHandler {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getNpcInfo reads the "npc-info" argument; if it is absent, npc is null and the subtitle
        // check throws.
        LocationNpcFactory npc = getNpcInfo();
        // Tweak the toolbar
        Toolbar toolbar = view.findViewById(R.id.toolbar);

        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.setSupportActionBar(toolbar);

        ActionBar toolbarSetup = activity.getSupportActionBar();
        toolbarSetup.setDisplayHomeAsUpEnabled(true);

        if (npc.subtitle != null) {
            toolbarSetup.setTitle(npc.subtitle);
        } else {
            toolbarSetup.setTitle(npc.title);
        }

        // The button is assumed to be child 1 of the toolbar and an ImageButton; otherwise this
        // cast fails.
        ImageButton menuButton = (ImageButton) toolbar.getChildAt(1);
        menuButton.setId(R.id.toolbar_menu_button);
        ProgressDrawable drawable = new ProgressDrawable(toolbarSetup.getThemedContext());
        // Progress 1f is set once here and not changed elsewhere in this class.
        drawable.setProgress(1f);
        menuButton.setImageDrawable(drawable);

        menuButton.setTransitionName("toolbar-menu-button");
    }

    @Override
    public final boolean onBackPressed() {
        // The host must be both a TransitionController and an AppCompatActivity, or one of the
        // casts throws.
        TransitionController controller = (TransitionController) requireActivity();
        if (controller.isRunning()) {
            controller.start2();
        } else {
            ((AppCompatActivity) controller).onSupportNavigateUp();
        }
        // Returning true tells the caller that the press was handled in both branches.
        return true;
    }
}
