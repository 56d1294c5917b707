/*
 * Declares the request for the player's own PlayerInfo and a sign-out call that completes without
 * a value.
 */
package com.dalrifen.character;

import unnamed.Single;
import unnamed.Completable;
import unnamed.GetRequest;
import unnamed.LabelAnnotation;

public interface RetrofitPlayerService {
    @GetRequest("api/player/self")
    Single<PlayerInfo> getSelfInfo();

    @LabelAnnotation("api/player/signout")
    Completable signOut();
}
