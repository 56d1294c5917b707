/*
 * A TimerTask that, each time it fires, logs a verbose internal message built by the ad unit and
 * then hands the rest of the work to an AsyncTask.
 */
package unnamed;

import android.os.AsyncTask;

import com.ironsource.mediationsdk.logger.IronLog;

import java.util.TimerTask;

public final class AdTimerTask extends TimerTask {
    public final com.ironsource.mediationsdk.adunit.c.e adUnit;

    public AdTimerTask(com.ironsource.mediationsdk.adunit.c.e adUnit) {
        this.adUnit = adUnit;
    }

    @Override
    public final void run() {
        com.ironsource.mediationsdk.adunit.c.e adUnit = this.adUnit;
        // Throws NullPointerException here if adUnit is null, before anything is logged.
        adUnit.getClass();
        IronLog.INTERNAL.verbose(adUnit.b((String) null));
        // run() returns without waiting for the background work.
        AsyncTask.execute(new AdUnitBackgroundTask(adUnit));
    }
}
