/*
 * Declares the server endpoints for equipment, backpack, item and player actions as annotated
 * methods, each returning a Single of the parsed response. The annotations supply the relative
 * path, form-encoded fields, query parameters or request body. Every equipment, stats and premium
 * call answers with an EquipmentState. The drop, stack and socket calls answer with the updated
 * ItemsProvider. Using an item answers with a BackpackActionResult.
 */
package com.dalrifen.inventory;

import java.util.List;
import java.util.Map;

import unnamed.Single;
import unnamed.Body;
import unnamed.EquipmentState;
import unnamed.BackpackActionResult;
import unnamed.FormEncoded;
import unnamed.FormField;
import unnamed.GetRequest;
import unnamed.ItemData;
import unnamed.ItemsProvider;
import unnamed.LabelAnnotation;
import unnamed.QueryParam;

public interface RetrofitInventoryService {
    @GetRequest("api/equipment/")
    Single<EquipmentState> getEquipment();

    @LabelAnnotation("api/equipment/disarm")
    Single<EquipmentState> disarm();

    @FormEncoded
    @LabelAnnotation("api/equipment/off")
    Single<EquipmentState> takeOff(@FormField("slot") EquipSlot slot);

    @FormEncoded
    @LabelAnnotation("api/equipment/on")
    Single<EquipmentState> takeOn(@FormField("itemId") long itemId, @FormField("slot") EquipSlot slot);

    @GetRequest("api/backpack/")
    Single<ItemsProvider> getBackpack();

    @FormEncoded
    @LabelAnnotation("api/backpack/drop")
    Single<ItemsProvider> dropItem(@FormField("itemId") long itemId);

    @GetRequest("api/item/details")
    Single<ItemData> getItemInfo(@QueryParam("itemId") long itemId, @QueryParam("hash") String hash);

    @FormEncoded
    @LabelAnnotation("api/item/use")
    Single<BackpackActionResult> useItem(@FormField("itemId") long itemId);

    @FormEncoded
    @LabelAnnotation("api/item/stack")
    Single<ItemsProvider> stackItem(@FormField("itemId") long itemId);

    @FormEncoded
    @LabelAnnotation("api/item/socket")
    Single<List<ItemData>> findApplicableRunes(@FormField("itemId") long itemId);

    @FormEncoded
    @LabelAnnotation("api/item/socket")
    Single<ItemsProvider> socket(@FormField("itemId") long itemId, @FormField("runeId") long runeId);

    /**
     * The stats go as a request body map rather than as form fields, and the map is untyped.
     */
    @LabelAnnotation("api/player/stats")
    Single<EquipmentState> submitStats(@Body Map stats);

    @FormEncoded
    @LabelAnnotation("api/premium/hide")
    Single<EquipmentState> setHidePremiumStatus(@FormField("hide") boolean hide);
}
