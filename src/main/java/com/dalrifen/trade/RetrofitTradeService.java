package com.dalrifen.trade;

import java.util.List;

import unnamed.Body;
import unnamed.Field;
import unnamed.FormUrlEncoded;
import unnamed.GET;
import unnamed.InviteResponse;
import unnamed.POST;
import unnamed.ConfirmResponse;
import unnamed.SelectionRequest;
import unnamed.SelectionResponse;
import unnamed.Single;
import unnamed.TradableItems;
import unnamed.TradePartner;
import unnamed.TradeReview;
import unnamed.TradeSummary;

/**
 * Trade endpoints; most return the trade summary or a state-specific payload the fragment uses to
 * pick its next screen.
 */
public interface RetrofitTradeService {
    @GET("api/trade")
    Single<TradeSummary> getTradeSummary();

    @FormUrlEncoded
    @POST("api/trade/suggest")
    Single<List<TradePartner>> searchSuggestions(@Field("u") String partialLogin);

    @FormUrlEncoded
    @POST("api/trade/invite")
    Single<InviteResponse> inviteTradePartner(@Field("id") Integer id);

    @POST("api/trade/cancel")
    Single<TradeSummary> cancelTrade();

    @POST("api/trade/accept")
    Single<TradeSummary> acceptInvitation();

    @GET("api/trade/items")
    Single<TradableItems> loadTradableItems();

    /**
     * The body carries the string indices of the chosen backpack items.
     */
    @POST("api/trade/select")
    Single<SelectionResponse> submitSelection(@Body SelectionRequest request);

    @GET("api/trade/review")
    Single<TradeReview> loadTradeReview();

    @POST("api/trade/confirm")
    Single<ConfirmResponse> confirmTrade();
}
