/*
 * Greets the player by name and wires three buttons to WelcomeClickListener instances created with
 * 0, 1 and 2. Dependencies come from the application's inject call in onCreate, so
 * educationService and playerInfoStore are set before onResume reads player info. finishEducation
 * disables the given view, sends the completion request off the main thread and handles both
 * outcomes on it.
 */
package com.dalrifen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrifen.character.PlayerInfo;

import unnamed.MainThreadScheduler;
import unnamed.PlayerInfoProvider;
import unnamed.EducationService;
import unnamed.InjectionHost;
import unnamed.PlayerSummary;
import unnamed.WelcomeClickListener;
import unnamed.ConstantsHolder;

/**
 * Welcome screen offering to learn the battle mechanics or to skip the education.
 */
public class WelcomeFragment extends androidx.fragment.app.Fragment {

    public static final int DEFAULT_VALUE = 0;

    public EducationService educationService;

    public PlayerInfoProvider playerInfoStore;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((InjectionHost) requireActivity().getApplication()).inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.welcome_layout, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The title is rebuilt on every resume, so it reflects the current player info; getInfo
        // must return non-null here, or reading its fields fails.
        TextView titleView = (TextView) getView().findViewById(R.id.welcome_adviser_title);
        CharSequence titleTemplate = getResources()
                .getText(R.string.welcome_adviser_title);
        PlayerInfo info = playerInfoStore.getInfo();

        // TextUtils.expandTemplate puts the formatted player name in place of the ^1 placeholder
        // of the title resource.
        titleView.setText(
                TextUtils.expandTemplate(
                        titleTemplate,
                        new PlayerSummary(
                                info.playerId, info.username, info.level, info.gender, info.job,
                                info.icon, info.premium, info.champion, info.musician, info.arenaKiller
                        ).formatName(requireContext())
                )
        );
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.button_learn_mechanics)
                .setOnClickListener(new WelcomeClickListener(this, 0));
        view.findViewById(R.id.button_skip_education)
                .setOnClickListener(new WelcomeClickListener(this, 1));
        view.findViewById(R.id.button_close)
                .setOnClickListener(new WelcomeClickListener(this, 2));
    }

    public final void finishEducation(View disableFocusView) {
        // Making the view unfocusable and unclickable before the request stops a second tap from
        // sending the completion twice; nothing in this method turns it back on.
        disableFocusView.setFocusable(false);
        disableFocusView.setClickable(false);

        // Success and error both go to WelcomeEducationCallback instances, delivered on the main
        // thread.
        educationService.completeEducation().subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(
                        new WelcomeEducationCallback(this),
                        new WelcomeEducationCallback(this)
                );
    }
}
