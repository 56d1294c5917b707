package com.dalrifen.location.npc.trials.ladder;

import unnamed.AsyncSingle;
import unnamed.GetEndpoint;
import unnamed.LadderSummary;
import unnamed.UrlPathValue;

/**
 * Ladder endpoint; ladderId fills the path segment, so it comes from the NPC info rather than a
 * query parameter.
 */
public interface RetrofitTrialsLadderService {
    @GetEndpoint("api/npc/trials-ladder/{ladderId}")
    AsyncSingle<LadderSummary> getLadderSummary(@UrlPathValue("ladderId") String ladderId);
}
