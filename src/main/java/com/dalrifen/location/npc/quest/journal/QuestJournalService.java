package com.dalrifen.location.npc.quest.journal;

import java.util.List;

import unnamed.ItemDescriptor;
import unnamed.h70;
import unnamed.rr0;

/**
 * Endpoint for the quest journal; the response is a list of item descriptors.
 */
public interface QuestJournalService {

    @h70("api/quest/journal")
    rr0<List<ItemDescriptor>> getJournal();

}
