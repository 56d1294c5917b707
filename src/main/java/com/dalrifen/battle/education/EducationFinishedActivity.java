package com.dalrifen.battle.education;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalrifen.battle.ResourceIds;

import unnamed.AppInjector;
import unnamed.CompletableTask;
import unnamed.CompletionObserver;
import unnamed.EducationService;
import unnamed.MainThreadSchedulers;
import unnamed.ScheduledCompletable;
import unnamed.TaskScheduler;
import unnamed.ToolbarHelper;
import unnamed.ViewModelFactory;
import unnamed.WorkerSchedulers;

public class EducationFinishedActivity extends AppCompatActivity
{
    public static final int FLAG_NONE = 0;

    public EducationService educationService;
    public ViewModelFactory viewModelFactory;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ((AppInjector)getApplication()).inject(this);

        setContentView(ResourceIds.LayoutIds.education_finished_description);

        Toolbar toolbar = (Toolbar)findViewById(ResourceIds.ViewIds.toolbar);
        Q(toolbar);
        ToolbarHelper.setupMenuButton(toolbar, ResourceIds.ViewIds.toolbar_menu_button, O().z0());
        toolbar.setNavigationOnClickListener(new FinishOnClickListener(this));
        View closeButton = findViewById(ResourceIds.ViewIds.splash_close_button);
        closeButton.setOnClickListener(new RetryClickListener(this, closeButton));
        // Assumes a shared element enter transition exists. Without one, addListener is called on
        // null and throws.
        getWindow().getSharedElementEnterTransition()
            .addListener(new SharedElementTransitionListener(this, closeButton));
    }

    public static void onCloseClicked(final EducationFinishedActivity activity, final View closeButton)
    {
        // Disables the button before the request so repeated taps cannot send completeEducation
        // twice.
        closeButton.setEnabled(false);
        closeButton.setClickable(false);
        // The request runs on a background worker. Its result is delivered on the main thread,
        // where EducationCompletionTask handles success and LoadErrorHandler handles failure.
        ScheduledCompletable request = activity.educationService.completeEducation()
                .runOn(WorkerSchedulers.background);
        TaskScheduler mainScheduler = MainThreadSchedulers.mainThread();
        CompletableTask task = new ScheduledCompletable(request, mainScheduler, 0);
        task.subscribe(new CompletionObserver(
                new EducationCompletionTask(activity),
                new LoadErrorHandler(activity)));
    }
}
