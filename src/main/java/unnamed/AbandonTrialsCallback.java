/*
 * Handles a value passed to accept for an abandon-trials screen. The caseId fixed at construction
 * picks the branch: case 0 treats the value as a Boolean outcome, and any other case treats it as
 * a failure.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrifen.location.npc.trials.AbandonTrialsFragment;

public final class AbandonTrialsCallback implements PurchaseListener2 {

    public final int caseId;
    public final AbandonTrialsFragment fragment;

    public AbandonTrialsCallback(AbandonTrialsFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    // Case 0 receives the result of abandoning the trials, any other case receives an error.
    @Override
    public final void accept(Object value) {
        switch (caseId) {
            case 0: {
                // A non-Boolean value throws ClassCastException here, and a null value throws
                // NullPointerException when it is unboxed in the test below.
                Boolean result = (Boolean) value;
                AppCompatActivity activity = (AppCompatActivity) fragment.getActivity();
                // A detached fragment has no activity, so the result is dropped and the confirm
                // button stays as it was.
                if (null == activity) {
                    break;
                }
                if (result) {
                    activity.onSupportNavigateUp();
                } else {
                    // A false outcome re-enables confirm so the user can retry, while true leaves
                    // the screen by navigating up.
                    fragment.confirmButton.setEnabled(true);
                }
                break;
            }
            default: {
                // Unlike case 0, the failure branch does not check for an activity before acting
                // on the fragment.
                fragment.showServerError();
                fragment.confirmButton.setEnabled(true);
                break;
            }
        }
    }
}
