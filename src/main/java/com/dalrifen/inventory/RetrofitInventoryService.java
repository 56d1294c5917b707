package com.dalrifen.inventory;

import java.util.List;
import java.util.Map;

import unnamed.AsyncCall;
import unnamed.BodyParam;
import unnamed.EquipmentState;
import unnamed.FormEncoded;
import unnamed.FormField;
import unnamed.HttpGet;
import unnamed.ItemData;
import unnamed.ItemUseResult;
import unnamed.ItemsProvider;
import unnamed.LabelAnnotation;
import unnamed.QueryParam;

/**
 * Endpoints of the inventory API, relative to the client's base URL. Every call returns an
 * AsyncCall that callers subscribe to off the main thread and observe on the main thread.
 */
public interface RetrofitInventoryService {
    @HttpGet("api/equipment/")
    AsyncCall<EquipmentState> getEquipment();

    @LabelAnnotation("api/equipment/disarm")
    AsyncCall<EquipmentState> disarm();

    @FormEncoded
    @LabelAnnotation("api/equipment/off")
    AsyncCall<EquipmentState> takeOff(@FormField("slot") EquipSlot slot);

    @FormEncoded
    @LabelAnnotation("api/equipment/on")
    AsyncCall<EquipmentState> takeOn(@FormField("itemId") long itemId, @FormField("slot") EquipSlot slot);

    @HttpGet("api/backpack/")
    AsyncCall<ItemsProvider> getBackpack();

    @FormEncoded
    @LabelAnnotation("api/backpack/drop")
    AsyncCall<ItemsProvider> dropItem(@FormField("itemId") long itemId);

    @HttpGet("api/item/details")
    AsyncCall<ItemData> getItemInfo(@QueryParam("itemId") long itemId, @QueryParam("hash") String hash);

    @FormEncoded
    @LabelAnnotation("api/item/use")
    AsyncCall<ItemUseResult> useItem(@FormField("itemId") long itemId);

    @FormEncoded
    @LabelAnnotation("api/item/stack")
    AsyncCall<ItemsProvider> stackItem(@FormField("itemId") long itemId);

    /**
     * Same path as socket, but sending only itemId returns the list of runes that fit the item
     * rather than socketing one.
     */
    @FormEncoded
    @LabelAnnotation("api/item/socket")
    AsyncCall<List<ItemData>> findApplicableRunes(@FormField("itemId") long itemId);

    /**
     * Sends both itemId and runeId to the socket path, and the response is the refreshed backpack.
     */
    @FormEncoded
    @LabelAnnotation("api/item/socket")
    AsyncCall<ItemsProvider> socket(@FormField("itemId") long itemId, @FormField("runeId") long runeId);

    /**
     * The stats map is sent as the request body, not as form fields, so this method has no
     * FormEncoded.
     */
    @LabelAnnotation("api/player/stats")
    AsyncCall<EquipmentState> submitStats(@BodyParam Map stats);

    @FormEncoded
    @LabelAnnotation("api/premium/hide")
    AsyncCall<EquipmentState> setHidePremiumStatus(@FormField("hide") boolean hide);
}
