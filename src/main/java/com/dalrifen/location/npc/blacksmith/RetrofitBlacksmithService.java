package com.dalrifen.location.npc.blacksmith;

import unnamed.EnchantInfo;
import unnamed.EnchantResult;
import unnamed.EnchantState;
import unnamed.FieldName;
import unnamed.FormEncoded;
import unnamed.GetRequest;
import unnamed.LabelAnnotation;
import unnamed.PlayerState;
import unnamed.ReactiveSingle;
import unnamed.RefineResult;
import unnamed.RepairContent;
import unnamed.RepairData;
import unnamed.RepairResult;

/**
 * Blacksmith endpoints. Paths starting with the same prefix separate repair, refine and enchant;
 * form fields are named by FieldName.
 */
public interface RetrofitBlacksmithService {
    @GetRequest("api/npc/blacksmith")
    ReactiveSingle<RepairContent> getBlacksmithContent();

    @FormEncoded
    @LabelAnnotation("api/npc/blacksmith/repair")
    ReactiveSingle<RepairResult> repairItems(@FieldName("items") Long itemId);

    @GetRequest("api/npc/blacksmith/refine")
    ReactiveSingle<PlayerState> getRefineContent();

    @FormEncoded
    @LabelAnnotation("api/npc/blacksmith/refine/preview")
    ReactiveSingle<RepairData> getRefinePreview(
            @FieldName("item") Long itemId,
            @FieldName("level") Integer level);

    @FormEncoded
    @LabelAnnotation("api/npc/blacksmith/refine")
    ReactiveSingle<RefineResult> refineItem(
            @FieldName("item") Long itemId,
            @FieldName("level") Integer level,
            @FieldName("insurance") boolean isInsured);

    @GetRequest("api/npc/blacksmith/enchant")
    ReactiveSingle<EnchantState> getEnchantContent();

    @FormEncoded
    @LabelAnnotation("api/npc/blacksmith/enchant/preview")
    ReactiveSingle<EnchantInfo> getEnchantPreview(@FieldName("item") Long itemId);

    @FormEncoded
    @LabelAnnotation("api/npc/blacksmith/enchant")
    ReactiveSingle<EnchantResult> enchantItem(@FieldName("item") Long itemId);
}
