/*
 * The blacksmith repair screen's callbacks, picked by kind. As a list listener it sends a repair
 * request for an item. As a result callback, kind 1 shows the repair list and kind 2 reports a
 * failure.
 */
package unnamed;

import com.dalrifen.location.npc.blacksmith.BlacksmithRepairFragment;
import com.dalrifen.location.npc.blacksmith.RepairItemsAdapter;

/**
 * The repair screen's callbacks: 0 a repair asked for in the list (sent to the blacksmith),
 * 1 the repair list (loaded, or as answered after a repair), 2 a failed load or repair.
 */
public final class RepairCallback implements PurchaseListener2, RepairItemsAdapter.RepairListener {
    public final BlacksmithRepairFragment fragment;
    public final int kind;

    public RepairCallback(BlacksmithRepairFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onRepairRequested(RepairItem item) {
        // The request runs on the given scheduler, and its answer is delivered on the main thread,
        // where the fragment's views may be touched.
        fragment.service.repairItems(item.id)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver(new RepairCallback(fragment, 1), new RepairCallback(fragment, 2)));
    }

    @Override
    public void accept(Object value) {
        // Any kind other than 1 treats the value as a Throwable, which is logged before the error
        // is shown.
        if (kind == 1) {
            fragment.bindRepairContent((RepairContent) value);
        } else {
            BlacksmithRepairFragment.LOGGER.logException("Blacksmith request failed", (Throwable) value);
            fragment.showServerError();
        }
    }
}
