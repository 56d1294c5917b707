/*
 * One consumer class handles four answers of the trials room screen, picked by the kind fixed at
 * construction. Kind 0 takes a Boolean and toggles the prompt, the disabled note and the confirm
 * button under a transition. Kind 2 takes a Boolean: success navigates up, refusal reruns onStart.
 * Kinds 1 and 3 show the server error, and kind 3 also re-enables the confirm button.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.TransitionManager;

import com.dalrifen.location.npc.trials.ChooseTrialsRoomFragment;
import com.dalrifen.location.res.ViewIds;

/**
 * The room choice screen's answers: 0 whether the player may go on (shows the prompt or the
 * disabled note), 2 the choice sent (closes the screen, or checks again when refused); 1 and 3
 * their failures.
 */
public final class ChooseRoomCallback implements PurchaseListener2 {
    public final ChooseTrialsRoomFragment fragment;
    public final int kind;

    public ChooseRoomCallback(ChooseTrialsRoomFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // Null once the fragment's view is gone; UI steps are then skipped for answers that arrive
        // late.
        View view = fragment.getView();
        switch (kind) {
            case 0: {
                if (view != null) {
                    // The transition starts before the visibility changes, so those changes
                    // animate within the content container.
                    TransitionManager.beginDelayedTransition(
                            (ViewGroup) view.findViewById(ViewIds.content_container), null);
                    // For value true the prompt shows and confirm is enabled; for false only the
                    // disabled note shows.
                    boolean enabled = (Boolean) value;
                    fragment.disabledView.setVisibility(enabled ? View.GONE : View.VISIBLE);
                    fragment.promptView.setVisibility(enabled ? View.VISIBLE : View.GONE);
                    fragment.confirmButton.setEnabled(enabled);
                }
                return;
            }
            case 1:
                // Unlike the other kinds, this one does not check that the view still exists.
                fragment.showServerError();
                return;
            case 2: {
                if ((Boolean) value) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        ((AppCompatActivity) activity).onSupportNavigateUp();
                    }
                } else if (view != null) {
                    // A refusal runs the fragment's onStart again, only while its view exists.
                    fragment.onStart();
                }
                return;
            }
            default:
                if (view != null) {
                    fragment.confirmButton.setEnabled(true);
                    fragment.showServerError();
                }
        }
    }
}
