/*
 * Handles two buttons of the character equipment screen. Type 0 submits the fragment's current
 * stats, and any other type calls disarm; both go through the fragment's inventory service. Each
 * request subscribes on the scheduler held in ConstantsHolder and is observed on the main thread.
 * Its result then goes to a ResultObserver built from two EquipmentCallback objects bound to the
 * same fragment.
 */
package unnamed;

import android.view.View;

import com.dalrifen.inventory.CharacterEquipmentFragment;

public final class EquipmentClickListener implements View.OnClickListener {
    public final int type;
    public final CharacterEquipmentFragment fragment;

    public EquipmentClickListener(CharacterEquipmentFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                CharacterEquipmentFragment fragment = this.fragment;
                Single request = fragment.inventoryService.submitStats(fragment.currentStats)
                        .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                        .observeOn(MainThreadScheduler.get());
                // The integer codes choose which EquipmentCallback branches handle the result: 2
                // and 3 for the stats request, 10 and 11 for disarm.
                EquipmentCallback consumer = new EquipmentCallback(fragment, 2);
                EquipmentCallback consumer2 = new EquipmentCallback(fragment, 3);
                request.subscribe(new ResultObserver(consumer, consumer2));
                break;
            }
            default: {
                CharacterEquipmentFragment fragment = this.fragment;
                Single request = fragment.inventoryService.disarm()
                        .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                        .observeOn(MainThreadScheduler.get());
                EquipmentCallback consumer = new EquipmentCallback(fragment, 10);
                EquipmentCallback consumer2 = new EquipmentCallback(fragment, 11);
                request.subscribe(new ResultObserver(consumer, consumer2));
            }
        }
    }
}
