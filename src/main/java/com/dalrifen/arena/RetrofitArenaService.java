/*
 * Declares the arena endpoints, each returning a Single of the parsed answer. Entrance info and
 * the schedule are GET requests, while entering and joining are marked with LabelAnnotation on
 * their own paths.
 */
package com.dalrifen.arena;

import unnamed.ArenaInfo;
import unnamed.GetRequest;
import unnamed.LabelAnnotation;
import unnamed.Single;
import unnamed.TournamentInfo;
import unnamed.TournamentInfoResponse;

public interface RetrofitArenaService {
    @GetRequest(value = "api/arena")
    Single<ArenaInfo> requestEntranceInfo();

    @LabelAnnotation(value = "api/arena/enter")
    Single<TournamentInfoResponse> enterArena();

    @GetRequest(value = "api/arena/schedule")
    Single<TournamentInfo> requestTournamentInfo();

    @LabelAnnotation(value = "api/arena/join")
    Single<TournamentInfoResponse> joinArena();
}
