/*
 * Callback for the rename screen's requests, selected by kind. Every view update first checks that
 * the fragment still has its view or is still added, so answers that arrive late do nothing.
 */
package unnamed;

import android.view.View;

import com.dalrifen.location.npc.rename.CharacterRenameFragment;

/**
 * Answers of the rename screen's requests: 0 the offer, 1 its failure (the retry form shows),
 * 2 the rename answer, 3 the rename request's failure.
 */
public final class RenameCallback implements PurchaseListener2 {
    public final CharacterRenameFragment fragment;
    public final int kind;

    public RenameCallback(CharacterRenameFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        switch (kind) {
            case 0:
                // kind 0: the loaded offer goes straight to the fragment to be shown.
                fragment.showDetails((ProductOffer) result);
                return;
            case 1:
                // kind 1: if the view still exists, the loader is hidden and the retry form shown.
                if (fragment.getView() != null) {
                    fragment.loader.setVisibility(View.GONE);
                    fragment.retryForm.setVisibility(View.VISIBLE);
                }
                return;
            case 2:
                RenameResponse response = (RenameResponse) result;
                if (response.success) {
                    // On success the player session takes the renamed player's info. This happens
                    // even when the screen is gone.
                    fragment.playerSession.update(response.playerInfo);
                    // The screen is popped only while the fragment is still added, because its
                    // fragment manager is not usable otherwise.
                    if (fragment.isAdded()) {
                        fragment.getParentFragmentManager().popBackStack();
                    }
                } else if (fragment.getView() != null) {
                    fragment.nickWrapper.setError(response.error);
                    fragment.submitButton.setEnabled(true);
                }
                return;
            // kind 3 and any other kind: a failed request. The button is enabled again and a
            // generic server communication error is shown.
            default:
                if (fragment.getView() != null) {
                    fragment.submitButton.setEnabled(true);
                    fragment.nickWrapper.setError(
                            fragment.getString(com.dalrifen.R.string.server_communication_error));
                }
        }
    }
}
