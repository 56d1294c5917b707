/*
 * ObserverEntry built with null constructor arguments whose shouldBeActive always returns true.
 */
package unnamed;

public final class AlwaysTrueSpec extends ObserverEntry {

    protected AlwaysTrueSpec() {
        super(null, null);
    }

    @Override
    public final boolean shouldBeActive() {
        return true;
    }

}
