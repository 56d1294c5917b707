/*
 * Declares the trade requests under api/trade, each returning a Single that emits one decoded
 * reply. The trade screen subscribes to these to move a trade through invitation, acceptance, item
 * selection, review and confirmation, or to cancel it.
 */
package com.dalrifen.trade;

import java.util.List;

import unnamed.Body;
import unnamed.FormEncoded;
import unnamed.FormField;
import unnamed.GetRequest;
import unnamed.InviteResponse;
import unnamed.LabelAnnotation;
import unnamed.ConfirmResponse;
import unnamed.SelectionRequest;
import unnamed.SelectionResponse;
import unnamed.Single;
import unnamed.TradableItems;
import unnamed.TradePartner;
import unnamed.TradeReview;
import unnamed.TradeSummary;

public interface RetrofitTradeService {
    @GetRequest("api/trade")
    Single<TradeSummary> getTradeSummary();

    @FormEncoded
    @LabelAnnotation("api/trade/suggest")
    Single<List<TradePartner>> searchSuggestions(@FormField("u") String partialLogin);

    @FormEncoded
    @LabelAnnotation("api/trade/invite")
    Single<InviteResponse> inviteTradePartner(@FormField("id") Integer id);

    @LabelAnnotation("api/trade/cancel")
    Single<TradeSummary> cancelTrade();

    @LabelAnnotation("api/trade/accept")
    Single<TradeSummary> acceptInvitation();

    @GetRequest("api/trade/items")
    Single<TradableItems> loadTradableItems();

    /**
     * The selection travels as the request body rather than as form fields.
     */
    @LabelAnnotation("api/trade/select")
    Single<SelectionResponse> submitSelection(@Body SelectionRequest request);

    @GetRequest("api/trade/review")
    Single<TradeReview> loadTradeReview();

    @LabelAnnotation("api/trade/confirm")
    Single<ConfirmResponse> confirmTrade();
}
