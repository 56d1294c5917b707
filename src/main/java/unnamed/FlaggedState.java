/*
 * A DelegateState whose isEnabled answer is fixed at construction by the enabled flag.
 */
package unnamed;

public final class FlaggedState extends DelegateState {
    public final boolean enabled;

    public FlaggedState(CardDelegate delegate, boolean enabled) {
        super(delegate);
        this.enabled = enabled;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }
}
