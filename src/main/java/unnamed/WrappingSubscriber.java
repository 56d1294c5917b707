/*
 * Passes each received subscription downstream through g, wrapped in yf when mode is 0 and in f81
 * for every other mode.
 */
package unnamed;

public final class WrappingSubscriber extends rr0 {
    public final int mode;
    public final rr0 downstream;

    public WrappingSubscriber(aj downstream, int mode) {
        super();
        this.mode = mode;
        this.downstream = downstream;
    }

    @Override
    public final void h(ct0 subscription) {
        switch (mode) {
            case 0:
                downstream.g(new yf(subscription));
                break;
            default:
                downstream.g(new f81(subscription));
                break;
        }
    }
}
