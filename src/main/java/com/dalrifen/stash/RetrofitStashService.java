package com.dalrifen.stash;

import java.util.List;

import unnamed.FormEncoded;
import unnamed.FormField;
import unnamed.GroundItem;
import unnamed.HttpGet;
import unnamed.HttpPost;
import unnamed.InitialStashContent;
import unnamed.ReactiveRequest;
import unnamed.StashOperationResult;
import unnamed.StashSummary;

/** Retrofit web service definition for Stash communication */
public interface RetrofitStashService {

    @HttpGet("api/npc/stash/summary")
    ReactiveRequest<StashSummary> getStashSummary();

    /**
     * Both page requests take the same four fields; the initial one also returns summary data,
     * while the range one returns only the item list for the next slice.
     */
    @HttpPost("api/npc/stash/content/initial")
    @FormEncoded
    ReactiveRequest<InitialStashContent> requestInitialContent(
            @FormField("f") String filter,
            @FormField("stash") boolean stash,
            @FormField("position") int position,
            @FormField("pageSize") int pageSize);

    @HttpPost("api/npc/stash/content/range")
    @FormEncoded
    ReactiveRequest<List<GroundItem>> requestContentRange(
            @FormField("f") String filter,
            @FormField("stash") boolean stash,
            @FormField("position") int position,
            @FormField("pageSize") int pageSize);

    /**
     * The stash flag tells the direction: true moves the item from the backpack into the stash,
     * false picks it up from the stash.
     */
    @HttpPost("api/npc/stash")
    @FormEncoded
    ReactiveRequest<StashOperationResult> transferItem(
            @FormField("item_id") Long itemId,
            @FormField("stash") boolean stash);

    /**
     * Amount is a positive whole number; the money fragment never sends zero or negative values.
     */
    @HttpPost("api/npc/stash/money/withdraw")
    @FormEncoded
    ReactiveRequest<StashOperationResult> withdrawMoney(@FormField("amount") long amount);

    @HttpPost("api/npc/stash/money/store")
    @FormEncoded
    ReactiveRequest<StashOperationResult> stashMoney(@FormField("amount") long amount);
}
