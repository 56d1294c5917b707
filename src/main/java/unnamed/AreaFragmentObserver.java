/*
 * Routes asynchronous results into a ProceedInstanceAreaFragment through one accept callback, with
 * the branch fixed by an integer given at construction. Kind 0 animates a swap between a disabled
 * view and a prompt and toggles the confirm button. Kind 1 shows a server error. Kind 2 navigates
 * up on success or reruns onStart on failure. Any other kind re-enables the confirm button and
 * shows the error. Kind 0, the default kind and the failure branch of kind 2 do nothing when the
 * fragment no longer has a view, so late results after the view is gone are dropped.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.TransitionManager;

import com.dalrifen.location.npc.generic.ProceedInstanceAreaFragment;
import com.dalrifen.location.res.ViewIds;

public final class AreaFragmentObserver implements PurchaseListener2 {

    /**
     * Selects the branch in accept; every value other than 0, 1 and 2, negatives included, takes
     * the default error branch.
     */
    public final int callbackType;
    public final ProceedInstanceAreaFragment fragment;

    public AreaFragmentObserver(ProceedInstanceAreaFragment fragment, int i) {
        this.callbackType = i;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        ProceedInstanceAreaFragment fragment = this.fragment;
        switch(this.callbackType) {
            case 0:
                Boolean enabled = (Boolean) obj;

                if (fragment.getView() != null) {
                    // Animates the visibility changes below within the content container instead
                    // of applying them instantly.
                    TransitionManager.beginDelayedTransition(
                        (ViewGroup) fragment.getView().findViewById(ViewIds.content_container),
                        null
                    );
                    if (enabled) {
                        fragment.disabledView.setVisibility(View.GONE);
                        fragment.promptView.setVisibility(View.VISIBLE);
                        fragment.confirmButton.setEnabled(true);
                    } else {
                        fragment.disabledView.setVisibility(View.VISIBLE);
                        fragment.promptView.setVisibility(View.GONE);
                        fragment.confirmButton.setEnabled(false);
                    }
                }
                return;
            case 1:
                Throwable e = (Throwable) obj;

                fragment.showServerError();
                return;
            case 2:
                Boolean success = (Boolean) obj;

                fragment.getClass();
                if (success) {
                    // On success the screen is left by navigating up; a detached fragment has no
                    // activity, and then nothing happens.
                    AppCompatActivity activity = (AppCompatActivity) fragment.getActivity();
                    if (activity != null) {
                        activity.onSupportNavigateUp();
                    }
                } else {
                    if (fragment.getView() != null) {
                        // On failure the fragment reruns its onStart, but only while its view
                        // still exists.
                        fragment.onStart();
                    }
                }
                return;
            default:
                Throwable e2 = (Throwable) obj;

                if (fragment.getView() != null) {
                    // Re-enables the confirm button so the user can try again after the error is
                    // shown.
                    fragment.confirmButton.setEnabled(true);
                    fragment.showServerError();
                }
                return;
        }
    }
}
