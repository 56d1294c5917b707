/*
 * A text watcher for the rename screen's nickname field; after each edit it switches off the error
 * on the fragment's nickWrapper, hiding any shown error.
 */
package com.dalrifen.location.npc.rename;

import android.text.Editable;

import unnamed.SimpleTextWatcher;

class NickErrorResetWatcher extends SimpleTextWatcher {
    public final CharacterRenameFragment fragment;

    public NickErrorResetWatcher(CharacterRenameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        fragment.nickWrapper.setErrorEnabled(false);
    }
}
