package com.dalrifen.character;

import unnamed.ApiCall;
import unnamed.CompletableCall;
import unnamed.GetRequest;
import unnamed.LabelAnnotation;

/**
 * getSelfInfo returns the player's own info; signOut returns no body.
 */
public interface RetrofitPlayerService {
    @GetRequest("api/player/self")
    ApiCall<PlayerInfo> getSelfInfo();

    @LabelAnnotation("api/player/signout")
    CompletableCall signOut();
}
