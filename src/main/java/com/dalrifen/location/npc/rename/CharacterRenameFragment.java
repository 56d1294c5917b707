/*
 * Shows the character rename screen. onViewCreated binds the toolbar, a loader, a retry form, and
 * a rename form with a description, a nickname field and a submit button. onCreate injects
 * renameService, and onResume calls loadDetails, which shows only the loader and requests a
 * ProductOffer. The result goes to two RenameCallback instances with indexes 0 and 1. showDetails
 * fills the form from the offer and swaps the loader for the form. Retry and submit clicks go to
 * RenameClickListener with indexes 0 and 1. Typing in the nickname field clears the field's error
 * through NickErrorResetWatcher.
 */
package com.dalrifen.location.npc.rename;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.transition.TransitionManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrifen.inventory.R;

import unnamed.ConstantsHolder;
import unnamed.InjectionHost;
import unnamed.MainThreadScheduler;
import unnamed.PlayerInfoProvider;
import unnamed.ProductOffer;
import unnamed.RenameCallback;
import unnamed.RenameClickListener;
import unnamed.SpanHtmlParser;
import unnamed.ProgressDrawable;
import unnamed.ResultObserver;

/**
 * Injected dependencies come from the application, which must be an InjectionHost.
 */
public class CharacterRenameFragment extends Fragment {

    public static final int REQUEST_CODE = 0;

    public PlayerInfoProvider playerSession;
    /**
     * Set in onCreate, which runs before onResume and so before loadDetails needs it.
     */
    public RenameService renameService;

    public ViewGroup contentContainer;
    public View loader;
    public View retryForm;
    public View renameForm;
    public TextView descriptionView;
    /**
     * Wrapper whose error display is switched off by NickErrorResetWatcher after each edit of
     * nickInput.
     */
    public TextInputLayout nickWrapper;
    public TextInputEditText nickInput;
    public MaterialButton submitButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((InjectionHost) requireActivity().getApplication()).inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
            R.layout.player_rename_layout,
            container,
            false
        );
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, so returning to this screen resets it to the loader and fetches
        // the offer again.
        loadDetails();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        AppCompatActivity a = (AppCompatActivity) requireActivity();
        a.setSupportActionBar(toolbar);
        ActionBar actionBar = a.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.rename_character_title);
        // The toolbar must hold an ImageButton at child index 1, or the cast throws.
        ImageButton toolbarMenuButton = (ImageButton) toolbar.getChildAt(1);
        toolbarMenuButton.setId(R.id.toolbar_menu_button);
        ProgressDrawable menuProgressDrawable = new ProgressDrawable(actionBar.getThemedContext());
        menuProgressDrawable.setProgress(1f);
        toolbarMenuButton.setImageDrawable(menuProgressDrawable);
        toolbarMenuButton.setTransitionName("toolbar-menu-button");

        contentContainer = view.findViewById(R.id.content_container);
        loader = view.findViewById(R.id.loader);

        retryForm = view.findViewById(R.id.player_rename_loader_retry_form);
        View retryButton = retryForm.findViewById(R.id.player_rename_loader_retry_button);
        // Index 0 on the retry button and index 1 on submit select the action inside
        // RenameClickListener.
        retryButton.setOnClickListener(new RenameClickListener(this, 0));

        renameForm = view.findViewById(R.id.player_rename_form);
        descriptionView = renameForm.findViewById(R.id.player_rename_description);
        nickWrapper = renameForm.findViewById(R.id.character_nick_wrapper);
        nickInput = renameForm.findViewById(R.id.character_nick);
        // Lets a shown nickname error disappear as soon as the user edits the text.
        nickInput.addTextChangedListener(new NickErrorResetWatcher(this));
        submitButton = renameForm.findViewById(R.id.player_rename_submit);
        submitButton.setOnClickListener(new RenameClickListener(this, 1));
    }

    /**
     * The offer can arrive after the view is destroyed; getView() is then null and nothing is
     * touched.
     */
    public final void showDetails(ProductOffer offer) {
        View view = getView();
        if (view != null) {
            view.getContext();

            SpannableStringBuilder description = SpanHtmlParser.parseHtml(offer.description);
            descriptionView.setText(description);

            // A cost below 1 counts as free: with cost 0 the button shows the free label and is
            // always enabled. With cost 50 the paid label is formatted with 50, and enabled
            // follows offer.submitEnabled.
            if (offer.cost < 1) {
                submitButton.setText(R.string.submit_rename_character_free);
                submitButton.setEnabled(true);
            } else {
                Resources resources = submitButton.getContext().getResources();
                String submitText = resources.getString(
                    R.string.submit_rename_character_paid,
                    offer.cost
                );
                submitButton.setText(submitText);
                submitButton.setEnabled(offer.submitEnabled);
            }

            // Starts the animated swap from the loader to the filled form; the retry form is
            // hidden too in case it was showing.
            TransitionManager.beginDelayedTransition(contentContainer, null);
            loader.setVisibility(View.GONE);
            retryForm.setVisibility(View.GONE);
            renameForm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the screen to the loading state before each request; called from onResume and
     * presumably by the retry action.
     */
    public final void loadDetails() {
        TransitionManager.beginDelayedTransition(contentContainer, null);
        loader.setVisibility(View.VISIBLE);
        retryForm.setVisibility(View.GONE);
        renameForm.setVisibility(View.GONE);

        // The request is subscribed on ConstantsHolder.RESULT_ERROR_TYPE and observed on the main
        // thread, so the callbacks can touch views.
        this.renameService.getRenameDetails()
            .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
            .observeOn(MainThreadScheduler.get())
            .subscribe(new ResultObserver(
                new RenameCallback(this, 0),
                new RenameCallback(this, 1)
            ));
    }

}
