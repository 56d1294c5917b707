/*
 * Runs a server-driven quest dialog for one NPC, where subclasses supply the request for the first
 * screen and the request that submits a chosen option with selected item ids. onStart fetches the
 * start screen unless a submission is pending, and submitSelection sends a choice. Both results go
 * to showQuestScreen, or to showServerError on failure. showQuestScreen updates the player info,
 * then fades the content out and hands the new screen to a deferred step. The view fields are
 * found in onViewCreated, and the loading flag links a submission to the next onStart.
 */
package com.dalrifen.location.npc.quest;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.location.R;
import com.google.android.material.snackbar.Snackbar;
import com.dalrifen.location.npc.LocationNpcFragment;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import unnamed.InjectionHost;
import unnamed.BottomPaddingDecoration;
import unnamed.ConstantsHolder;
import unnamed.DispatchRunnable;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.LocationNpcFactory;
import unnamed.MainThreadScheduler;
import unnamed.PlayerInfoProvider;
import unnamed.QuestClickListener;
import unnamed.QuestScreenResponse;
import unnamed.ResultObserver;
import unnamed.QuestNpcCallback;
import unnamed.Single;
import unnamed.TopPaddingDecoration;

public abstract class QuestNpcFragment extends LocationNpcFragment {

    public static final Logger2 LOG = LoggerFactory.getLogger("POCKET.QUEST");

    /**
     * Receives the player part of every quest response; filled by the injection in
     * onActivityCreated.
     */
    @Inject
    public PlayerInfoProvider commonApi;
    public ViewGroup contentContainer;
    public ViewGroup choiceScreen;
    public TextView choiceText;
    public RecyclerView itemList;
    public ViewGroup itemSelectorForm;
    public TextView itemSelectorText;
    public Button cancelButton;
    public Button confirmButton;
    public ViewGroup itemSelectorScreen;
    public ViewGroup closeButton;
    public ViewGroup nestedNpcScreen;
    public ViewGroup choiceContainer;
    public TextView finishScreenText;
    public View finishScreenButton;
    public TextView finishScreenButtonText;

    public QuestChoiceAdapter choiceAdapter;
    public Collection<Long> selection;
    /**
     * Set while an option submission is in flight, so onStart() does not reload the start screen and
     * overwrite the pending response.
     */
    public boolean loading = false;

    /**
     * Each subclass maps this to its own service call; submitSelection passes the result to
     * showQuestScreen.
     */
    public abstract Single<QuestScreenResponse> selectOptionRequest(int optionId,
                                                                     List<Long> selection);

    /**
     * Called by onStart each time the fragment starts while no submission is pending.
     */
    public abstract Single<QuestScreenResponse> startScreenRequest();

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        // The application has to implement InjectionHost, or this cast throws ClassCastException;
        // the injection fills commonApi and the subclass services before onStart uses them.
        InjectionHost appComponent = ((InjectionHost) requireActivity().getApplication());
        appComponent.inject(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Drop the saved child fragment state before passing the bundle on
        if (bundle != null) {
            // With this key removed, super.onCreate finds no saved child fragments to restore.
            bundle.remove("android:support:fragments");
        }
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Subclasses may replace the layout, but onViewCreated looks up the ids of this one, so
        // any replacement must contain all of them.
        return inflater.inflate(R.layout.location_quest_npc, parent, false);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // loading is cleared only in onViewCreated, so after a submission a restart that keeps the
        // same view does not fetch the start screen again.
        if (loading) {
            return;
        }

        // The request runs in the background, and the result is delivered on the main thread
        // because it touches views.
        startScreenRequest()
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver(
                        r -> showQuestScreen((QuestScreenResponse) r),
                        e -> showServerError()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The fragment needs arguments; without them this line throws before any view is set up.
        LocationNpcFactory npcFactory = (LocationNpcFactory) getArguments().getSerializable("npc");

        // A new view starts with no pending submission, so the onStart that follows fetches the
        // start screen.
        loading = false;

        Context context = view.getContext();

        contentContainer = view.findViewById(R.id.quest_content);

        choiceScreen = view.findViewById(R.id.quest_screen_choice);
        choiceText = view.findViewById(R.id.quest_screen_choice_text);
        // Lets long choice text scroll inside its own view.
        choiceText.setMovementMethod(new ScrollingMovementMethod());
        // Hyphenation frequency exists only from API 23, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            choiceText.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NORMAL);
        }
        choiceAdapter = new QuestChoiceAdapter(new QuestNpcCallback(this, 2));
        RecyclerView optionList = view.findViewById(R.id.quest_screen_choice_options);
        optionList.setAdapter(choiceAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // Stacking from the end keeps a short option list at the bottom of its area.
        linearLayoutManager.setStackFromEnd(true);
        optionList.setLayoutManager(linearLayoutManager);
        optionList.addItemDecoration(
                new TopPaddingDecoration(
                        context.getResources().getDimensionPixelSize(R.dimen.quest_options_padding_top)
                ));
        optionList.addItemDecoration(
                new BottomPaddingDecoration(
                        context.getResources().getDimensionPixelSize(R.dimen.quest_options_padding_bottom)
                ));

        itemSelectorScreen = view.findViewById(R.id.item_selector_screen);
        itemSelectorText = view.findViewById(R.id.item_selector_screen_text);
        itemList = view.findViewById(R.id.item_selector_list);
        itemSelectorForm = view.findViewById(R.id.item_selector_form);
        cancelButton = view.findViewById(R.id.item_selector_cancel);
        confirmButton = view.findViewById(R.id.item_selector_confirm);
        closeButton = view.findViewById(R.id.item_selector_close);
        // The close button and the finish button get the same listener with the same code, so both
        // take the same action.
        closeButton.setOnClickListener(new QuestClickListener(this, 9));

        nestedNpcScreen = view.findViewById(R.id.nested_npc_screen);

        choiceContainer = view.findViewById(R.id.finish_screen);
        finishScreenText = view.findViewById(R.id.finish_screen_text);
        finishScreenButton = view.findViewById(R.id.finish_screen_button);
        finishScreenButton.setOnClickListener(new QuestClickListener(this, 9));
        finishScreenButtonText = finishScreenButton.findViewById(R.id.finish_screen_button_text);
    }

    public final void submitSelection(int optionId, List<Long> selection) {
        // Set before the request, so an onStart during the request does not fetch the start
        // screen; it stays set after the response.
        loading = true;

        // Uses the same schedulers and handlers as onStart, so this response, or its error, is
        // handled like the start screen.
        selectOptionRequest(optionId, selection)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver(
                        r -> showQuestScreen((QuestScreenResponse) r),
                        e -> showServerError()
                ));
    }

    @Override
    public final void showServerError() {
        View rootView = getView();
        // Without a view, as after the view is destroyed, the error is dropped and no message is
        // shown.
        if (rootView != null) {
            // A duration of 0 is Snackbar.LENGTH_LONG.
            Snackbar.make(rootView, R.string.server_communication_error, 0)
                    .show();
        }
    }

    public final void showQuestScreen(QuestScreenResponse response) {
        LOG.logDebug("Received quest screen info");

        // The player's info is updated even when the view is gone, so the state still follows
        // the server response.
        commonApi.update(response.player);

        // Once the view is gone, the screen part of the response is dropped, since its views can
        // no longer be shown.
        if (getView() == null) {
            return;
        }

        // The content fades to transparent over 280 ms, and the new screen is handed on only in
        // the end action, so the swap happens while the content is invisible.
        contentContainer.animate()
                .alpha(0F)
                .setDuration(280)
                .withEndAction(new DispatchRunnable(8, this, response.screen))
                .start();
    }
}
