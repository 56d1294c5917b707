/*
 * Declares the one request for a trials ladder: a GET whose path carries the ladder id and which
 * yields the described entries.
 */
package com.dalrifen.location.npc.trials.ladder;

import unnamed.DescribedEntries;
import unnamed.GetRequest;
import unnamed.PathParam;
import unnamed.Single;

public interface RetrofitTrialsLadderService {
    @GetRequest("api/npc/trials-ladder/{ladderId}")
    Single<DescribedEntries> getLadderSummary(@PathParam("ladderId") String ladderId);
}
