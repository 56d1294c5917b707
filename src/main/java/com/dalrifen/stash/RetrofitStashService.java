/*
 * Declares the server calls behind the stash screen, each returned as a Single. There is a summary
 * read, two paged content reads and an item transfer. It also has two money moves, each of which
 * answers with a StashOperationResult.
 */
package com.dalrifen.stash;

import java.util.List;

import unnamed.FormEncoded;
import unnamed.FormField;
import unnamed.GroundItem;
import unnamed.GetRequest;
import unnamed.InitialStashContent;
import unnamed.LabelAnnotation;
import unnamed.Single;
import unnamed.StashOperationResult;
import unnamed.StashSummary;

/** Retrofit web service definition for Stash communication */
public interface RetrofitStashService {

    @GetRequest("api/npc/stash/summary")
    Single<StashSummary> getStashSummary();

    /**
     * The initial and range reads send the same four form fields. The initial one answers with
     * InitialStashContent, while the range one answers with a bare list of GroundItem.
     */
    @LabelAnnotation("api/npc/stash/content/initial")
    @FormEncoded
    Single<InitialStashContent> requestInitialContent(
            @FormField("f") String filter,
            @FormField("stash") boolean stash,
            @FormField("position") int position,
            @FormField("pageSize") int pageSize);

    @LabelAnnotation("api/npc/stash/content/range")
    @FormEncoded
    Single<List<GroundItem>> requestContentRange(
            @FormField("f") String filter,
            @FormField("stash") boolean stash,
            @FormField("position") int position,
            @FormField("pageSize") int pageSize);

    /**
     * The stash flag is sent as given by the caller: the stash tab passes false and the backpack
     * tab passes true.
     */
    @LabelAnnotation("api/npc/stash")
    @FormEncoded
    Single<StashOperationResult> transferItem(
            @FormField("item_id") Long itemId,
            @FormField("stash") boolean stash);

    /**
     * StashMoneyFragment only calls through with amounts above zero.
     */
    @LabelAnnotation("api/npc/stash/money/withdraw")
    @FormEncoded
    Single<StashOperationResult> withdrawMoney(@FormField("amount") long amount);

    @LabelAnnotation("api/npc/stash/money/store")
    @FormEncoded
    Single<StashOperationResult> stashMoney(@FormField("amount") long amount);
}
