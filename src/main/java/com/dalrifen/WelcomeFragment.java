package com.dalrifen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrifen.character.PlayerInfo;

import unnamed.MainThreadScheduler;
import unnamed.PlayerInfoStore;
import unnamed.CompletionObserver;
import unnamed.EducationService;
import unnamed.InjectionHost;
import unnamed.TextTemplates;
import unnamed.PlayerNameFormatter;
import unnamed.ScheduledCompletable;
import unnamed.WelcomeClickListener;
import unnamed.ConstantsHolder;

/**
 * Welcome screen offering to learn the battle mechanics or to skip the education.
 */
public class WelcomeFragment extends androidx.fragment.app.a {

    /**
     * Injection happens in L, before any view exists. Both fields must therefore be set before X
     * reads playerInfoStore.
     */
    public static final int DEFAULT_VALUE = 0;

    public EducationService educationService;

    public PlayerInfoStore playerInfoStore;

    @Override
    public final void L(Bundle savedInstanceState) {
        // The title is rebuilt on every call to X from the stored player info. It assumes that
        // info is non-null by the time this screen is shown.
        E = true;

        ((InjectionHost) A().getApplication()).inject(this);
    }

    @Override
    public final View Q(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.welcome_layout, container, false);
    }

    @Override
    public final void X() {
        E = true;

        TextView titleView = (TextView) G.findViewById(R.id.welcome_adviser_title);
        // The title template is filled with the formatted player name.
        CharSequence titleTemplate = G()
                .getText(R.string.welcome_adviser_title);
        PlayerInfo info = playerInfoStore.getPlayerInfo();

        titleView.setText(
                TextTemplates.format(
                        titleTemplate,
                        new PlayerNameFormatter(
                                info.id, info.name, info.gender, info.level, info.experience,
                                info.clanId, info.clanName, info.clanRank, info.avatarId, info.premium
                        ).c()
                )
        );
    }

    @Override
    public final void b0(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.button_learn_mechanics)
                .setOnClickListener(new WelcomeClickListener(this, 0));
        view.findViewById(R.id.button_skip_education)
                .setOnClickListener(new WelcomeClickListener(this, 1));
        view.findViewById(R.id.button_close)
                .setOnClickListener(new WelcomeClickListener(this, 2));
    }

    /**
     * The given view is made non-focusable and non-clickable before the request, so a repeated tap
     * cannot start a second completion. It is not re-enabled here.
     */
    public final void finishEducation(View disableFocusView) {
        disableFocusView.setFocusable(false);
        disableFocusView.setClickable(false);

        // Completion runs on the I/O scheduler, and the result is handled on the main thread.
        // Success and error both go to callbacks bound to this fragment.
        new ScheduledCompletable(educationService.completeEducation().executeOn(ConstantsHolder.io),
                MainThreadScheduler.get(), 0)
                .subscribe(new CompletionObserver(
                        new WelcomeEducationCallback(this),
                        new WelcomeEducationCallback(this))
                );
    }
}
