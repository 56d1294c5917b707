/*
 * Declares a GET request to api/player/{playerId}, with the id placed in the path, that yields a
 * Single of PlayerDetails.
 */
package com.dalrifen.inventory.details;

import unnamed.GetRequest;
import unnamed.PathParam;
import unnamed.Single;

public interface RetrofitPlayerDetailsService {

    @GetRequest("api/player/{playerId}")
    Single<PlayerDetails> getPlayerDetails(@PathParam("playerId") Integer playerId);
}
