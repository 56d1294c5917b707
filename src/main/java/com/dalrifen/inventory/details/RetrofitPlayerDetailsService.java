package com.dalrifen.inventory.details;

import unnamed.h70;
import unnamed.rr0;
import unnamed.uv0;

public interface RetrofitPlayerDetailsService {

    /**
     * Fetches one player's details by id over HTTP GET.
     */
    @h70("api/player/{playerId}")
    rr0<PlayerDetails> getPlayerDetails(@uv0("playerId") Integer playerId);
}
