/*
 * Runs one auction round for the held manager. It records the start time in n and walks every
 * provider in s, sorting eligible ones into bidders, pre-collected bidding data keyed by j(), or
 * non-bidding names, and builds a comma-separated provider list along the way. When E is true and
 * there are bidders, a token fetcher gathers their data and BidResultCallback continues the
 * auction; otherwise h is called at once with what was collected.
 */
package unnamed;

import com.ironsource.mediationsdk.A;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class AuctionTask implements Runnable {
    public final com.ironsource.mediationsdk.o0 auctionManager;

    public AuctionTask(com.ironsource.mediationsdk.o0 auctionManager) {
        super();
        this.auctionManager = auctionManager;
    }

    @Override
    public final void run() {
        com.ironsource.mediationsdk.o0.a("makeAuction()");
        long startTime = new Date().getTime();
        com.ironsource.mediationsdk.o0 manager = this.auctionManager;
        manager.n = startTime;
        HashMap biddingData = new HashMap();
        ArrayList nonBiddingProviders = new ArrayList();
        StringBuilder providerList = new StringBuilder();
        ArrayList bidders = new ArrayList();
        Iterator providers = manager.s.values().iterator();
        boolean biddingEnabled;
        while(true) {
            boolean hasNext = providers.hasNext();
            // E is read again on every pass, and its value after the last pass decides which
            // branch runs below.
            biddingEnabled = manager.E;
            if(!hasNext) {
                break;
            }

            Object provider = providers.next();
            // A provider for which t.b returns true, or e.b returns false, is skipped and lands in
            // none of the collections.
            if((manager.t.b(((A)provider))) || !manager.e.b(((A)provider))) {
            }
            else if(((A)provider).f()) {
                if(biddingEnabled) {
                    bidders.add(new com.ironsource.mediationsdk.bidding.a(((A)provider).h(), ((A)provider).j(), null, ((A)provider), null, null));
                }
                else {
                    Map providerData = ((A)provider).a(((AdData)null));
                    // A provider whose a(null) returns null is reported through b with code 81041
                    // and the reason text, and is left out of this round.
                    if(providerData == null) {
                        ((A)provider).b(81041, new Object[][]{new Object[]{"reason", "Missing bidding data"}});
                    }
                    else {
                        biddingData.put(((A)provider).j(), providerData);
                        // Each entry is h() followed directly by j() and a comma; for example,
                        // values "X" and "1" give "X1,", and the trailing comma is kept.
                        providerList.append(((A)provider).h()).append(((A)provider).j()).append(",");
                    }
                }
            }
            else {
                nonBiddingProviders.add(((A)provider).j());
                providerList.append(((A)provider).h()).append(((A)provider).j()).append(",");
            }
        }

        if(biddingEnabled) {
            // With no bidders there is nothing to fetch, so the auction goes straight to h with
            // the data collected so far.
            if(bidders.isEmpty()) {
                manager.h(biddingData, nonBiddingProviders, providerList.toString());
                return;
            }

            com.ironsource.mediationsdk.bidding.d tokenFetcher = new com.ironsource.mediationsdk.bidding.d();
            BidResultCallback callback = new BidResultCallback(manager, biddingData, providerList, nonBiddingProviders);
            // d(1320, ...) runs before the fetch starts; the fetcher gets the bidders, the
            // callback holding the collected maps and list, and F in milliseconds.
            manager.d(1320, null, false, false);
            tokenFetcher.a(bidders, callback, manager.F, TimeUnit.MILLISECONDS);
            return;
        }

        manager.h(biddingData, nonBiddingProviders, providerList.toString());
    }
}
