/*
 * Shows the quest journal screen. onViewCreated binds the toolbar, a loader, a retry form, the
 * journal list with its adapter, and an empty view. onActivityCreated injects journalService.
 * onStart then calls loadJournal, which shows only the loader and requests the journal. The result
 * goes to a ResultObserver built from two QuestJournalCallback instances that hold this fragment
 * and the indexes 0 and 1. The retry button runs loadJournal again.
 */
package com.dalrifen.location.npc.quest.journal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.dalrifen.TransitionController;
import com.dalrifen.location.R;

import unnamed.BackPressHandler;
import unnamed.ConstantsHolder;
import unnamed.InjectionHost;
import unnamed.MainThreadScheduler;
import unnamed.ProgressDrawable;
import unnamed.QuestJournalAdapter;
import unnamed.QuestJournalCallback;
import unnamed.ResultObserver;

/**
 * Also a BackPressHandler, so the activity can let this screen take a back press before its own
 * handling.
 */
public class QuestJournalFragment extends Fragment
        implements BackPressHandler {

    public static final int REQUEST_CODE = 0;

    /**
     * Injected in onActivityCreated, which runs before onStart, so it is set by the time
     * loadJournal first runs.
     */
    public QuestJournalService journalService;

    /**
     * Container whose child visibility changes are animated by beginDelayedTransition in
     * loadJournal.
     */
    public ViewGroup contentContainer;
    public View loader;
    public View retryForm;
    public RecyclerView journalList;
    public QuestJournalAdapter adapter;
    public View emptyView;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((InjectionHost) requireActivity().getApplication()).inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
            R.layout.quest_journal_layout,
            container,
            false
        );
    }

    @Override
    public final void onStart() {
        super.onStart();

        // onStart runs every time the fragment becomes started again, so the journal is fetched
        // again each time the user returns to this screen.
        loadJournal();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        AppCompatActivity a = (AppCompatActivity) requireActivity();
        a.setSupportActionBar(toolbar);
        ActionBar actionBar = a.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.quest_journal_title);
        // Casts the toolbar's second child, so the toolbar layout must have an ImageButton at
        // index 1, or this throws.
        ImageButton toolbarMenuButton = (ImageButton) toolbar.getChildAt(1);
        toolbarMenuButton.setId(R.id.toolbar_menu_button);
        ProgressDrawable menuProgressDrawable = new ProgressDrawable(actionBar.getThemedContext());
        menuProgressDrawable.setProgress(1f);
        toolbarMenuButton.setImageDrawable(menuProgressDrawable);
        // The rename screen sets the same transition name on its toolbar button.
        toolbarMenuButton.setTransitionName("toolbar-menu-button");

        contentContainer = view.findViewById(R.id.content_container);
        loader = view.findViewById(R.id.loader);

        retryForm = view.findViewById(R.id.quest_journal_loader_retry_form);
        View retryButton = retryForm.findViewById(R.id.quest_journal_loader_retry_button);
        // The retry button loads the journal again.
        retryButton.setOnClickListener(button -> loadJournal());

        journalList = view.findViewById(R.id.quest_journal_list);
        adapter = new QuestJournalAdapter();
        journalList.setAdapter(adapter);
        emptyView = view.findViewById(R.id.quest_journal_empty);
    }

    @Override
    public final boolean onBackPressed() {
        // The hosting activity must implement TransitionController.
        TransitionController host = (TransitionController) requireActivity();
        // While the host reports a running transition, the back press calls start2 and returns
        // true to consume it. Otherwise it returns false so normal back handling goes ahead.
        if (host.isRunning()) {
            host.start2();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Needs the views from onViewCreated and the injected service; it resets the screen to the
     * loading state before each request.
     */
    public final void loadJournal() {
        // With a null transition the default one is used, so the visibility changes below animate
        // rather than jump.
        TransitionManager.beginDelayedTransition(contentContainer, null);

        loader.setVisibility(View.VISIBLE);
        retryForm.setVisibility(View.GONE);
        journalList.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        // The request runs on the background scheduler and its results are delivered on the main
        // thread, where the callbacks touch views.
        this.journalService.getJournal()
            .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
            .observeOn(MainThreadScheduler.get())
            .subscribe(new ResultObserver(
                new QuestJournalCallback(this, 0),
                new QuestJournalCallback(this, 1)
            ));
    }
}
