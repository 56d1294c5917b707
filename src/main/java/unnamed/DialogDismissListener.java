/*
 * Passes a dialog's dismissal on to its DialogFragment, using the fragment's current dialog and
 * skipping the call when the fragment holds none.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DialogFragment fragment;

    public DialogDismissListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        DialogFragment dialogFragment = this.fragment;
        // The fragment's own dialog is passed on, not the interface that was dismissed.
        Dialog shownDialog = dialogFragment.getDialog();
        if (shownDialog != null) {
            dialogFragment.onDismiss(shownDialog);
        }
    }
}
