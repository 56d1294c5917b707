/*
 * Defers one callback to the dispatcher's listener: kind 0 reports the item as unequipped, and any
 * other kind reports it as equipped along with the dispatcher's extra value.
 */
package unnamed;

public final class DispatchTask implements Runnable {

	public final int mKind;

	public final Dispatcher mOwner;

	public final ItemEquipInfo mItem;

	public DispatchTask(Dispatcher dispatcher, ItemEquipInfo item, int kind) {
		this.mKind = kind;
		this.mOwner = dispatcher;
		this.mItem = item;
	}

    @Override
    public final void run() {
        switch (this.mKind) {
            case 0:
                this.mOwner.listener.onUnequip(this.mItem);
                break;
            default:
                this.mOwner.listener.onEquip(this.mItem, this.mOwner.extra);
        }
    }
}
