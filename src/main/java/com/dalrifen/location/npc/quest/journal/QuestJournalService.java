package com.dalrifen.location.npc.quest.journal;

import java.util.List;

import unnamed.GetRequest;
import unnamed.ItemDescriptor;
import unnamed.Single;

public interface QuestJournalService {

    /**
     * Declares one endpoint on api/quest/journal that returns the journal as a Single list of
     * ItemDescriptor.
     */
    @GetRequest("api/quest/journal")
    Single<List<ItemDescriptor>> getJournal();

}
