/*
 * Watches the switch: each change disables it, sends the new value, and delivers the answer on the
 * main thread to the fragment's callbacks.
 */
package unnamed;

import android.widget.CompoundButton;

import com.dalrifen.inventory.CharacterEquipmentFragment;

/**
 * The equipment screen's "hide premium status" switch: a toggle by the player sends the new state;
 * the switch stays disabled until the answer binds the screen again.
 */
public final class PremiumSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final CharacterEquipmentFragment fragment;

    public PremiumSwitchListener(CharacterEquipmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Disabled before the request, so a second toggle cannot be sent while one is still on its
        // way; the callbacks are left to enable it again.
        button.setEnabled(false);
        // The request runs on ConstantsHolder.RESULT_ERROR_TYPE, and its outcome goes to
        // EquipmentCallback kinds 8 and 9. Android also calls this method for setChecked from code
        // while the listener is attached.
        fragment.inventoryService.setHidePremiumStatus(checked)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver(new EquipmentCallback(fragment, 8), new EquipmentCallback(fragment, 9)));
    }
}
