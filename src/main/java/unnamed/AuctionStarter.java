/*
 * Runs one auction attempt for the manager g. It first hands any pending g.w entries to g.u.a. If
 * the minimum gap since g.x has not passed, it defers itself through a Timer; otherwise it gathers
 * bidding data from each adapter in g.m_3. The collected bidding data, non-bidder names and
 * provider string end in g.h. That happens straight away, or, when g.A is set and bidding items
 * exist, after the bidding handler reports through AuctionResultCallback.
 */
package unnamed;

import com.ironsource.environment.ContextProvider;
import com.ironsource.mediationsdk.G;
import com.ironsource.mediationsdk.I;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.utils.IronSourceUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public final class AuctionStarter implements Runnable {
  public final G manager;

  public AuctionStarter(G manager) {
    this.manager = manager;
  }

  @Override
  public final void run() {
    G g = this.manager;
    if (!g.w.isEmpty()) {
      // g.w is cleared right after being passed on, so this runnable does not hand the same
      // entries over again on its next run.
      g.u.a(g.w);
      g.w.clear();
    }

    // Reschedule if the required wait time since the last auction has not elapsed yet.
    long delay = g.e_3.d() - (new Date().getTime() - g.x);
    boolean waiting = false;
    // Example: if g.e_3.d() returns 5000 and the last auction at g.x was 2000 ms ago, delay is
    // 3000, so an AuctionTimeoutTask fires in 3000 ms and this run returns without auctioning.
    if (delay > 0L) {
      IronLog.INTERNAL.verbose("waiting before auction - timeToWaitBeforeAuction = " + delay);
      (new Timer()).schedule(new AuctionTimeoutTask(g), delay);
      waiting = true;
    }
    if (waiting) {
      return;
    }

    g.d(3500, null);

    HashMap biddingData = new HashMap<>();
    ArrayList<String> nonBidders = new ArrayList();
    StringBuilder providers = new StringBuilder();
    ArrayList<com.ironsource.mediationsdk.bidding.a> biddingItems = new ArrayList<com.ironsource.mediationsdk.bidding.a>();

    // When this check is true the adapter loop is skipped, so g.h receives empty collections on
    // both the async and sync paths.
    boolean skipAdapters = com.ironsource.mediationsdk.utils.j.b(ContextProvider.getInstance().getApplicationContext(), g.o());

    boolean asyncBiddingEnabled = g.A;
    if (!skipAdapters) {
      for (I i : (Collection<I>) g.m_3.values()) {
        AdData adData = IronSourceUtils.createAdDataForNetworkAdapter(i.d_3, IronSource.AD_UNIT.BANNER, null, g.h_2);
        if (i.f()) {
          if (asyncBiddingEnabled) {
            // In async mode the bidder is not added to providers here; its item goes to the
            // bidding handler instead.
            com.ironsource.mediationsdk.bidding.a biddingItem = new com.ironsource.mediationsdk.bidding.a(i.h(), i.j(), adData, i, null, null);
            biddingItems.add(biddingItem);
            continue;
          }
          Map<String, Object> adapterBiddingData = i.a(adData);
          // A sync bidder with no bidding data is reported with the reason and left out of both
          // biddingData and providers, so it takes no part in this auction.
          if (adapterBiddingData == null) {
            i.a(83041, new Object[][] { { "reason", "Missing bidding data" } });
            continue;
          }
          biddingData.put(i.j(), adapterBiddingData);
          // Each entry is i.h() followed by i.j() and a comma; the comma after the last entry
          // stays in the string.
          providers.append(i.h()).append(i.j()).append(","); continue;
        }  if (!i.f()) {
          nonBidders.add(i.j());
          providers.append(i.h()).append(i.j()).append(",");
        }
      }
    }

    if (asyncBiddingEnabled) {
      if (biddingItems.isEmpty()) {
        g.h(biddingData, nonBidders, providers);
      } else {
        com.ironsource.mediationsdk.bidding.d auctionHandler = new com.ironsource.mediationsdk.bidding.d();
        // The callback receives the same providers, nonBidders and biddingData objects the loop
        // filled, not copies.
        AuctionResultCallback callback = new AuctionResultCallback(g, providers, nonBidders, biddingData);
        g.d(3520, null);
        // g.B is passed together with TimeUnit.MILLISECONDS, so the handler reads it as
        // milliseconds.
        auctionHandler.a(biddingItems, callback, g.B, TimeUnit.MILLISECONDS);
      }
    } else {
      g.h(biddingData, nonBidders, providers);
    }
  }
}
