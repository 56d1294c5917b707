/*
 * Declares the dead tree NPC's server calls: listing resettable skills and sacrificable items,
 * previewing and performing a sacrifice of chosen item ids, and resetting one skill. Each call
 * returns a Single carrying one result.
 */
package com.dalrifen.location.npc.deadtree;

import java.util.Collection;
import java.util.List;

import unnamed.ItemData;
import unnamed.SacrificePreview;
import unnamed.SacrificeResult;
import unnamed.SkillDefinition;
import unnamed.FormField;
import unnamed.FormEncoded;
import unnamed.GetRequest;
import unnamed.LabelAnnotation;
import unnamed.Single;

/**
 * Reads are GET requests and writes are form posts; itemIds is
 * sent as one field with many values.
 */
public interface RetrofitDeadTreeService {
    @GetRequest("api/npc/dead-tree/resettable")
    Single<List<SkillDefinition>> getResettableSkills();

    @GetRequest("api/npc/dead-tree")
    Single<List<ItemData>> getSacrificableItems();

    @FormEncoded
    @LabelAnnotation("api/npc/dead-tree/preview")
    Single<SacrificePreview> preview(@FormField("itemIds") Collection<Long> itemIds);

    /**
     * The reset answers with a list of items rather than a skill, and DeadTreeClickListener
     * handles it with DeadTreeCallback kind 8.
     */
    @FormEncoded
    @LabelAnnotation("api/npc/dead-tree/reset")
    Single<List<ItemData>> resetSkill(@FormField("skillId") int id);

    @FormEncoded
    @LabelAnnotation("api/npc/dead-tree/sacrifice")
    Single<SacrificeResult> sacrificeItems(@FormField("itemIds") Collection<Long> itemIds);
}
