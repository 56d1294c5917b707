package unnamed;

public final class LifecycleFlushTask implements Runnable {

    public final com.ironsource.lifecycle.d owner;

    public LifecycleFlushTask(com.ironsource.lifecycle.d owner) {
        this.owner = owner;
    }

    /**
     * Iterating calls owner.f's iterator, so a null f throws NullPointerException.
     */
    @Override
    public final void run() {
        // The entries are only walked through; nothing is done with them.
        for (Object event : owner.f) {
        }
    }
}
