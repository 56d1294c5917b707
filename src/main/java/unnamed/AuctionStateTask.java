/*
 * Moves the held adapter to AdState.STATE_AUCTION, then passes an AuctionRunnable for it to
 * AsyncTask.execute, so it runs off the calling thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.ironsource.mediationsdk.g0;

public final class AuctionStateTask implements Runnable {

    public final g0 adapter;

    public AuctionStateTask(g0 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // The state is set before the runnable is queued, so the runnable starts only after this
        // change.
        g0 adapter = this.adapter;
        adapter.f(AdState.STATE_AUCTION);
        AsyncTask.execute(new AuctionRunnable(adapter));
    }

}
