/*
 * Click handler for the character rename screen, where action picks the behaviour. A value of 0
 * reloads the fragment's details, and any other value submits the typed nickname.
 */
package unnamed;

import android.view.View;

import com.dalrifen.location.npc.rename.CharacterRenameFragment;

public final class RenameClickListener implements View.OnClickListener {
    public final int action;
    public final CharacterRenameFragment fragment;

    public RenameClickListener(CharacterRenameFragment characterRenameFragment, int i) {
        this.action = i;
        this.fragment = characterRenameFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CharacterRenameFragment characterRenameFragment = this.fragment;
                characterRenameFragment.loadDetails();
                return;
            default:
                CharacterRenameFragment renameFragment = this.fragment;
                String name = renameFragment.nickInput.getText().toString();
                // Input is not trimmed, so only a completely empty field is skipped.
                if (!name.isEmpty()) {
                    // The button is disabled before the request is sent, so repeated taps during
                    // the call do not send it again.
                    renameFragment.submitButton.setEnabled(false);
                    Single request = renameFragment.renameService.submitRename(new RenameRequest(name)).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE);
                    // The result is observed on the main thread, and the two RenameCallback
                    // instances are handed to a ResultObserver to receive it.
                    request.observeOn(MainThreadScheduler.get()).subscribe(new ResultObserver(new RenameCallback(renameFragment, 2), new RenameCallback(renameFragment, 3)));
                    return;
                }
                return;
        }
    }
}
