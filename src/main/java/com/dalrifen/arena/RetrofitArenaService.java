package com.dalrifen.arena;

import unnamed.ArenaInfo;
import unnamed.EnterArenaResponse;
import unnamed.HttpGet;
import unnamed.HttpPost;
import unnamed.JoinArenaResponse;
import unnamed.RxStream;
import unnamed.TournamentInfo;

/**
 * Each call makes one HTTP request to the given path relative to the API base; a failure arrives
 * as an onError on the stream.
 */
public interface RetrofitArenaService {
    @HttpGet(value = "api/arena")
    RxStream<ArenaInfo> requestEntranceInfo();

    @HttpPost(value = "api/arena/enter")
    RxStream<EnterArenaResponse> enterArena();

    @HttpGet(value = "api/arena/schedule")
    RxStream<TournamentInfo> requestTournamentInfo();

    @HttpPost(value = "api/arena/join")
    RxStream<JoinArenaResponse> joinArena();
}
