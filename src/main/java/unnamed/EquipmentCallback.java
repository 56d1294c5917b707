/*
 * Sends the result of one equipment-screen request back to its CharacterEquipmentFragment. The
 * kind fixed at construction decides whether the value is shown as new content or handled as a
 * failure.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.dalrifen.inventory.CharacterEquipmentFragment;

/**
 * Answers of the equipment screen's requests, picked by kind: even kinds are answers (load 0,
 * stats 2, take off 4, put on 6, premium status 8, disarm 10), which become the screen's content;
 * odd kinds are the failures of the request before them. Take off, put on and the premium switch
 * were applied to the screen before the answer, so their failures load the equipment again.
 */
public final class EquipmentCallback implements PurchaseListener2 {
    public final CharacterEquipmentFragment fragment;
    public final int kind;

    public EquipmentCallback(CharacterEquipmentFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // Any even kind counts as an answer, so its value must be an EquipmentState.
        if (kind % 2 == 0) {
            fragment.setContent((EquipmentState) value);
            return;
        }
        // kind - 1 names the request that failed. For example, kind 7 logs request 6, the put-on.
        CharacterEquipmentFragment.LOG2.logException("Equipment request " + (kind - 1) + " failed", (Throwable) value);
        FragmentActivity activity = fragment.getActivity();
        // getActivity is null once the fragment is detached, and instanceof is then false, so no
        // error is shown.
        if (activity instanceof ConnectionErrorListener) {
            ((ConnectionErrorListener) activity).showConnectionError();
        }
        if (kind == 5 || kind == 7 || kind == 9) {
            fragment.loadContent();
        }
    }
}
