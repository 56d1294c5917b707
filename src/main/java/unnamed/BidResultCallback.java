/*
 * Reports the outcome of a bidding round to the o0 service. Both overloads of a log an event
 * through service.d and then hand resultMap, bidders and the builder's text to service.h. Before
 * that, the success overload fills the map and builder from the results and notifies each matching
 * A instance, found by name in service.s; names with no entry there are skipped.
 */
package unnamed;

import com.ironsource.environment.a_2$1;
import com.ironsource.mediationsdk.A;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BidResultCallback implements com.ironsource.mediationsdk.bidding.d.a {
    
    public final com.ironsource.mediationsdk.o0 service;
    public final Map resultMap;
    /**
     * Each kept bid appends a() then b() with no separator, then a comma, so the text ends in a
     * comma whenever at least one bid was kept.
     */
    public final StringBuilder resultBuilder;
    public final List bidders;
    
    public BidResultCallback(final com.ironsource.mediationsdk.o0 service, final HashMap resultMap,
            final StringBuilder resultBuilder, final ArrayList bidders) {
        this.service = service;
        this.resultMap = resultMap;
        this.resultBuilder = resultBuilder;
        this.bidders = bidders;
    }
    
    @Override
    public final void a(final String reason) {
        final Map<String, Object> eventData = a_2$1.a(new Object[][]{{"reason", reason}});
        final com.ironsource.mediationsdk.o0 service = this.service;
        service.d(1322, eventData, false, false);
        final String resultString = this.resultBuilder.toString();
        service.h(this.resultMap, this.bidders, resultString);
    }
    
    @Override
    public final void a(final List<com.ironsource.d.b> results, final long duration, final List<String> instanceNames) {
        final Map<String, Object> eventData = a_2$1.a(new Object[][]{{"duration", duration}});
        final com.ironsource.mediationsdk.o0 service = this.service;
        service.d(1321, eventData, false, false);
        final Iterator<com.ironsource.d.b> iterator = results.iterator();
        while (iterator.hasNext()) {
            final com.ironsource.d.b bid = iterator.next();
            final A instance = (A)service.s.get(bid.b());
            // A non-null c() marks a priced bid, which is stored under b() and replaces any
            // earlier entry with the same key.
            if (bid.c() != null) {
                this.resultMap.put(bid.b(), bid.c());
                this.resultBuilder.append(bid.a()).append(bid.b()).append(",");
                if (instance != null) {
                    instance.b(1021, new Object[][]{{"duration", bid.d()}});
                }
            }
            else {
                if (instance == null) {
                    continue;
                }
                instance.b(1022, new Object[][]{{"duration", bid.d()}, {"reason", bid.e()}});
            }
        }
        // Each listed name gets event 1023 with the round's total duration rather than a per-bid
        // one.
        for (final String name : instanceNames) {
            final A instance = (A)service.s.get(name);
            if (instance == null) {
                continue;
            }
            instance.b(1023, new Object[][]{{"duration", duration}});
        }
        final String resultString = this.resultBuilder.toString();
        service.h(this.resultMap, this.bidders, resultString);
    }
}
