/*
 * A ground inventory item that adds a pick-up flag, read from the can_pick_up JSON key, to
 * ItemData.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * Representation of ground inventory item
 */
public class GroundItem extends ItemData {

    public boolean canPickUp;

    public GroundItem() {
    }

    @JsonSetter("can_pick_up")
    public void setCanPickUp(boolean canPickUp) {
        this.canPickUp = canPickUp;
    }

    /**
     * The stash and transfer_time setters accept those JSON keys but discard their values.
     */
    @SuppressWarnings("unused")
    @JsonSetter("stash")
    public void setStash(boolean var) {
    }

    @SuppressWarnings("unused")
    @JsonSetter("transfer_time")
    public void setTransferTime(long var) {
    }
}
