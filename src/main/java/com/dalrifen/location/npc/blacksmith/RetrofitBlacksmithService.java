/*
 * Declares the blacksmith's HTTP endpoints as annotated methods, each returning a Single of its
 * response. The GET methods load the repair, refine and enchant screens. The form-encoded methods
 * repair an item, preview and perform a refine for an item and level, and preview and perform an
 * enchant for an item.
 */
package com.dalrifen.location.npc.blacksmith;

import unnamed.EnchantInfo;
import unnamed.EnchantResult;
import unnamed.PlayerState;
import unnamed.FormField;
import unnamed.FormEncoded;
import unnamed.GetRequest;
import unnamed.LabelAnnotation;
import unnamed.PlayerState;
import unnamed.Single;
import unnamed.RefineResponse;
import unnamed.RepairContent;
import unnamed.RepairData;

public interface RetrofitBlacksmithService {
    @GetRequest("api/npc/blacksmith")
    Single<RepairContent> getBlacksmithContent();

    @FormEncoded
    @LabelAnnotation("api/npc/blacksmith/repair")
    Single<RepairContent> repairItems(@FormField("items") Long itemId);

    @GetRequest("api/npc/blacksmith/refine")
    Single<PlayerState> getRefineContent();

    @FormEncoded
    @LabelAnnotation("api/npc/blacksmith/refine/preview")
    Single<RepairData> getRefinePreview(
            @FormField("item") Long itemId,
            @FormField("level") Integer level);

    @FormEncoded
    @LabelAnnotation("api/npc/blacksmith/refine")
    Single<RefineResponse> refineItem(
            @FormField("item") Long itemId,
            @FormField("level") Integer level,
            @FormField("insurance") boolean isInsured);

    @GetRequest("api/npc/blacksmith/enchant")
    Single<PlayerState> getEnchantContent();

    @FormEncoded
    @LabelAnnotation("api/npc/blacksmith/enchant/preview")
    Single<EnchantInfo> getEnchantPreview(@FormField("item") Long itemId);

    @FormEncoded
    @LabelAnnotation("api/npc/blacksmith/enchant")
    Single<EnchantResult> enchantItem(@FormField("item") Long itemId);
}
