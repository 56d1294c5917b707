package com.dalrifen.location.npc.quest.journal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.a;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.TransitionController;
import com.dalrifen.location.R;

import unnamed.AppComponent;
import unnamed.BackPressHandler;
import unnamed.QuestJournalAdapter;
import unnamed.QuestJournalCallback;
import unnamed.RetryClickListener;
import unnamed.dw;
import unnamed.f4;
import unnamed.of0;
import unnamed.um1;
import unnamed.y80;
import unnamed.za1;

/**
 * Quest journal screen: shows a loader, then the journal list, an empty view or a retry form
 * depending on the load result.
 */
public class QuestJournalFragment extends a
        implements BackPressHandler {

    public static final int REQUEST_CODE = 0;

    public QuestJournalService journalService;

    public ViewGroup contentContainer;
    public View loader;
    public View retryForm;
    public RecyclerView journalList;
    public QuestJournalAdapter adapter;
    public View emptyView;

    /**
     * Injection runs after the superclass call so the service fields are set before any view or
     * load step uses them.
     */
    @Override
    public final void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);
        ((AppComponent) A().getApplication()).inject(this);
    }

    @Override
    public final View Q(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(
            R.layout.quest_journal_layout,
            container,
            false
        );
    }

    /**
     * The journal is reloaded every time this step runs, so returning to the screen always
     * refetches rather than reusing the previous list.
     */
    @Override
    public final void X() {
        super.X();

        loadJournal();
    }

    @Override
    public final void b0(View view, Bundle savedInstanceState) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        AppCompatActivity a = (AppCompatActivity) A();
        a.Q(toolbar);
        y80 actionBar = a.O();
        actionBar.w1(true);
        actionBar.E1(R.string.quest_journal_title);
        // Child index 1 of the toolbar is taken as the menu button; a toolbar layout with another
        // child order would make this cast fail.
        ImageButton toolbarMenuButton = (ImageButton) toolbar.getChildAt(1);
        toolbarMenuButton.setId(R.id.toolbar_menu_button);
        dw menuProgressDrawable = new dw(actionBar.z0());
        // The drawable is set to its end state (1f) before it is shown on the button.
        menuProgressDrawable.a(1f);
        toolbarMenuButton.setImageDrawable(menuProgressDrawable);
        // The transition name must match the shared element name on other screens for the menu
        // button to animate between them.
        toolbarMenuButton.setTransitionName("toolbar-menu-button");

        contentContainer = view.findViewById(R.id.content_container);
        loader = view.findViewById(R.id.loader);

        retryForm = view.findViewById(R.id.quest_journal_loader_retry_form);
        View retryButton = retryForm.findViewById(R.id.quest_journal_loader_retry_button);
        // The retry button goes through RetryClickListener with selector 10, which decides what
        // the click does.
        retryButton.setOnClickListener(new RetryClickListener(this, 10));

        journalList = view.findViewById(R.id.quest_journal_list);
        adapter = new QuestJournalAdapter();
        journalList.setAdapter(adapter);
        emptyView = view.findViewById(R.id.quest_journal_empty);
    }

    /**
     * Back is consumed only while the host's transition is running; otherwise false lets normal
     * back handling proceed.
     */
    @Override
    public final boolean onBackPressed() {
        TransitionController host = (TransitionController) A();
        if (host.isRunning()) {
            host.stop();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resets the screen to the loading state and fetches the journal; the two callbacks receive
     * success and failure respectively.
     */
    public final void loadJournal() {
        // Called before the visibility changes so they are picked up as one layout change on the
        // container.
        um1.a(contentContainer, null);

        loader.setVisibility(View.VISIBLE);
        retryForm.setVisibility(View.GONE);
        journalList.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        // The request runs on the za1.b scheduler and its results are delivered on the f4.a()
        // scheduler, where the callbacks touch views.
        this.journalService.getJournal()
            .i(za1.b)
            .f(f4.a())
            .g(new of0(
                new QuestJournalCallback(this, 0),
                new QuestJournalCallback(this, 1)
            ));
    }
}
