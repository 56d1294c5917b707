/*
 * Turns every tab selection or reselection into a new fragment for that position and passes it to
 * the host's showFragment. showFragment ignores it if the same class is already shown. Reselection
 * also matters: applyPendingTab selecting the current tab arrives here through onTabReselected.
 */
package com.dalrifen.character;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

class CharacterManagementTabListener implements TabLayout.OnTabSelectedListener {
    public final CharacterManagementHostFragment hostFragment;

    public CharacterManagementTabListener(CharacterManagementHostFragment hostFragment) {
        this.hostFragment = hostFragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Fragment tabFragment;
        tabFragment = CharacterManagementHostFragment.createTabFragment(tab.getPosition());
        hostFragment.showFragment(tabFragment);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        Fragment tabFragment;
        tabFragment = CharacterManagementHostFragment.createTabFragment(tab.getPosition());
        hostFragment.showFragment(tabFragment);
    }
}
