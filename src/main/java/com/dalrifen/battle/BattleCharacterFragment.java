/*
 * A fragment with a logger and a battle service field that the application's injector fills; it
 * inflates no view of its own.
 */
package com.dalrifen.battle;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import unnamed.InjectionHost;
import unnamed.Logger2;
import unnamed.LoggerFactory;

/**
 * A battle character's screen as the object graph knows it: it is given the battle service when
 * it is created. Nothing in the app opens it yet.
 */
public class BattleCharacterFragment extends Fragment {
    public static final Logger2 logger = LoggerFactory.getLogger("POCKET.BATTLE.CHAR");

    public RetrofitBattleService battleService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The application must implement InjectionHost; battleService stays null until this has
        // run.
        super.onCreate(savedInstanceState);
        ((InjectionHost) requireActivity().getApplication()).inject(this);
    }
}
