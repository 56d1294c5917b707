/*
 * Turns the outcome of a bidding auction into reporting events on the mediation manager and then
 * hands the collected results back to it. On success it records the auction duration. For each bid
 * result it stores the result in the shared map and log if the result has a value, and reports it
 * as a failed bid otherwise. It then reports every name in the second list. Success and failure
 * both end by passing the map, bidder names and log text to the manager's i method.
 */
package unnamed;

import com.ironsource.mediationsdk.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BiddingAuctionListener implements com.ironsource.mediationsdk.bidding.d.a {
    public final com.ironsource.mediationsdk.g0 mediationManager;
    public final Map loadedInstances;
    public final StringBuilder log;
    public final List bidderNames;

    public BiddingAuctionListener(com.ironsource.mediationsdk.g0 manager, HashMap map, StringBuilder sb, ArrayList arrayList) {
        this.mediationManager = manager;
        this.loadedInstances = map;
        this.log = sb;
        this.bidderNames = arrayList;
    }

    @Override
    public final void a(List<com.ironsource.d.b> list, long j, List<String> list12) {
        // Event 2321 carries the whole auction's duration, while the per-bid events below carry
        // each result's own duration.
        this.mediationManager.e(2321, new Object[][]{{"duration", Long.valueOf(j)}}, false);
        Iterator<com.ironsource.d.b> it = list.iterator();
        while (it.hasNext()) {
            com.ironsource.d.b result = it.next();
            // A non-null value from c() marks a returned bid: it is keyed by b() in the map and
            // logged as a()+b()+"," (so the log keeps a trailing comma), while a null value gets
            // event 2022 with the reason from e().
            if (result.c() != null) {
                this.loadedInstances.put(result.b(), result.c());
                this.log.append(result.a()).append(result.b()).append(",");
                this.mediationManager.d(2021, (L) this.mediationManager.g.get(result.b()), new Object[][]{{"duration", Long.valueOf(result.d())}}, false);
            } else {
                this.mediationManager.d(2022, (L) this.mediationManager.g.get(result.b()), new Object[][]{{"duration", Long.valueOf(result.d())}, {"reason", result.e()}}, false);
            }
        }
        // The names in the second list get event 2023 with the auction duration j, since they
        // carry no result of their own.
        Iterator<String> it2 = list12.iterator();
        while (it2.hasNext()) {
            this.mediationManager.d(2023, (L) this.mediationManager.g.get(it2.next()), new Object[][]{{"duration", Long.valueOf(j)}}, false);
        }
        // The manager receives the same map, list and builder given to the constructor, so
        // whatever this callback added is visible to it.
        this.mediationManager.i(this.loadedInstances, this.bidderNames, this.log.toString());
    }

    @Override
    public final void a(String str) {
        // On failure nothing is added, so the manager gets the map and log as they were passed in.
        this.mediationManager.e(2322, new Object[][]{{"reason", str}}, false);
        this.mediationManager.i(this.loadedInstances, this.bidderNames, this.log.toString());
    }
}
