package com.dalrifen.character;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.b;

import unnamed.TabSelectionListener;

/**
 * Selecting or reselecting a tab builds a new fragment for that position; showFragment ignores it
 * when a fragment of the same class is already shown.
 */
class CharacterManagementTabListener implements TabSelectionListener {
    public final CharacterManagementHostFragment hostFragment;

    public CharacterManagementTabListener(CharacterManagementHostFragment hostFragment) {
        this.hostFragment = hostFragment;
    }

    @Override
    public final void onTabSelected(b tab) {
        Fragment tabFragment;
        tabFragment = CharacterManagementHostFragment.createTabFragment(tab.d);
        hostFragment.showFragment(tabFragment);
    }

    @Override
    public final void onTabUnselected() {
    }

    @Override
    public final void onTabReselected(b tab) {
        Fragment tabFragment;
        tabFragment = CharacterManagementHostFragment.createTabFragment(tab.d);
        hostFragment.showFragment(tabFragment);
    }
}
