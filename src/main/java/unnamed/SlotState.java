/*
 * Mutable per-slot flags; slot starts at -1 instead of 0.
 */
package unnamed;

public final class SlotState {
    public int slot;
    public boolean visible;
    public boolean changed;
    public boolean selected;

    public SlotState() {
        this.slot = -1;
    }
}
