package com.dalrifen.location.npc.deadtree;

import java.util.Collection;
import java.util.List;

import unnamed.ItemData;
import unnamed.SacrificePreview;
import unnamed.SacrificeResult;
import unnamed.SkillDefinition;
import unnamed.c10;
import unnamed.c40;
import unnamed.h70;
import unnamed.lu0;
import unnamed.rr0;

/**
 * Reads use h70 (GET style) and writes use lu0 with c40 and c10 fields (form style); itemIds is
 * sent as one field with many values.
 */
public interface RetrofitDeadTreeService {
    @h70("api/npc/dead-tree/resettable")
    rr0<List<SkillDefinition>> getResettableSkills();

    @h70("api/npc/dead-tree")
    rr0<List<ItemData>> getSacrificableItems();

    @c40
    @lu0("api/npc/dead-tree/preview")
    rr0<SacrificePreview> preview(@c10("itemIds") Collection<Long> itemIds);

    @c40
    @lu0("api/npc/dead-tree/reset")
    rr0<List<ItemData>> resetSkill(@c10("skillId") int id);

    @c40
    @lu0("api/npc/dead-tree/sacrifice")
    rr0<SacrificeResult> sacrificeItems(@c10("itemIds") Collection<Long> itemIds);
}
