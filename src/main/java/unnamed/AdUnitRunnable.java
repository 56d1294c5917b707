/*
 * Runnable that, when run, calls d() on the held ad unit's b field, with no null check.
 */
package unnamed;

import com.ironsource.mediationsdk.adunit.c.b_2;

public final class AdUnitRunnable implements Runnable {

    public final b_2 adUnit;

    public AdUnitRunnable(b_2 adUnit) {
        this.adUnit = adUnit;
    }

    @Override
    public final void run() {
        adUnit.b.d();
    }
}
