/*
 * Runnable that, when run, starts an activity for result from the fragment's host activity. It
 * passes the stored intent and transition options with request code 1001.
 */
package com.dalrifen.battle.education;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

class DelayedActivityLaunch implements Runnable {
    public final LearnMechanicsFragment fragment;
    public final Intent intent;
    public final ActivityOptions options;

    public DelayedActivityLaunch(LearnMechanicsFragment fragment, Intent intent, ActivityOptions options) {
        this.fragment = fragment;
        this.intent = intent;
        this.options = options;
    }

    @Override
    public final void run() {
        LearnMechanicsFragment instance = this.fragment;
        FragmentActivity activity = instance.getActivity();

        // getActivity() returns null once the fragment is detached, so a launch that runs after
        // that is dropped.
        if (activity != null) {
            Intent intent = this.intent;
            Bundle optionsBundle = this.options.toBundle();
            activity.startActivityForResult(intent, 1001, optionsBundle);
        }
    }
}
