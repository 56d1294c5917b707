/*
 * Declares the location HTTP calls, each returning a Single: GET requests for the current location
 * and for a monster's details, form-encoded LabelAnnotation calls to select a route, join a
 * battle, attack a monster or player, and pick up an item, and a field-less call to cancel a
 * transition.
 */
package com.dalrifen.location;

import unnamed.BattleEntryResult;
import unnamed.FormEncoded;
import unnamed.FormField;
import unnamed.GetRequest;
import unnamed.LabelAnnotation;
import unnamed.LocationInfo;
import unnamed.MonsterAttackResult;
import unnamed.MonsterInfo;
import unnamed.PathParam;
import unnamed.PickUpResult;
import unnamed.RouteResult;
import unnamed.Single;

public interface RetrofitLocationService {

    @GetRequest("api/location/")
    Single<LocationInfo> requestCurrentLocationInfo();

    @FormEncoded
    @LabelAnnotation("api/location/select-route")
    Single<RouteResult> selectRoute(@FormField("routeId") final Integer routeId);

    @FormEncoded
    @LabelAnnotation("api/location/join-battle")
    Single<BattleEntryResult> joinBattle(@FormField("battleId") final long battleId);

    @FormEncoded
    @LabelAnnotation("api/location/attack")
    Single<MonsterAttackResult> attackMonster(
            @FormField("id") final String monsterId,
            @FormField("hp") final int hp,
            @FormField("pos") final int position
    );

    @FormEncoded
    @LabelAnnotation("api/location/attack-player")
    Single<BattleEntryResult> attackPlayer(@FormField("id") final int targetPlayerId);

    /**
     * monsterId is substituted into the {monsterId} path segment.
     */
    @GetRequest("api/location/monster/{monsterId}")
    Single<MonsterInfo> getMonsterDetails(@PathParam("monsterId") final String monsterId);

    @FormEncoded
    @LabelAnnotation("api/location/pick-up")
    Single<PickUpResult> pickUpDroppedItem(@FormField("itemId") final Long itemId);

    /**
     * Not form-encoded and sends no fields.
     */
    @LabelAnnotation("api/location/transition/cancel")
    Single<RouteResult> cancelTransition();

}
