/*
 * Screen shown when education is finished. onCreate injects dependencies, sets up the toolbar so
 * navigation finishes the screen, wires the close button and adds a listener to the shared-element
 * enter transition. handleCloseClick disables the button and reports completion through
 * EducationService. It handles the outcome on the main thread with a success task or an error
 * handler.
 */
package com.dalrifen.battle.education;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalrifen.battle.ResourceIds;

import unnamed.Completable;
import unnamed.ConstantsHolder;
import unnamed.EducationService;
import unnamed.InjectionHost;
import unnamed.MainThreadScheduler;
import unnamed.PlayerInfoProvider;
import unnamed.SharedElementTransitionListener;
import unnamed.ToolbarHelper;

public class EducationFinishedActivity extends AppCompatActivity
{
    public static final int FLAG_NONE = 0;

    public EducationService educationService;
    public PlayerInfoProvider viewModelFactory;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ((InjectionHost)getApplication()).inject(this);

        setContentView(ResourceIds.LayoutIds.education_finished_description);

        Toolbar toolbar = (Toolbar)findViewById(ResourceIds.ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ToolbarHelper.setupMenuButton(toolbar, ResourceIds.ViewIds.toolbar_menu_button, getSupportActionBar().getThemedContext());
        toolbar.setNavigationOnClickListener(new FinishOnClickListener(this));
        View closeButton = findViewById(ResourceIds.ViewIds.splash_close_button);
        closeButton.setOnClickListener(new RetryClickListener(this, closeButton));
        getWindow().getSharedElementEnterTransition()
            .addListener(new SharedElementTransitionListener(this, closeButton));
    }

    public static void handleCloseClick(final EducationFinishedActivity activity, final View closeButton)
    {
        // Disabling the button and making it unclickable before the request starts stops a second
        // tap from sending a second completion call; nothing in this method enables it again.
        closeButton.setEnabled(false);
        closeButton.setClickable(false);
        // The completion call is subscribed on ConstantsHolder.RESULT_ERROR_TYPE and observed on
        // the main-thread scheduler, so EducationCompletionTask and LoadErrorHandler run on the UI
        // thread.
        Completable request = activity.educationService.completeEducation()
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE);
        Completable task = request.observeOn(MainThreadScheduler.get());
        task.subscribe(
                new EducationCompletionTask(activity),
                new LoadErrorHandler(activity));
    }
}
