/*
 * Declares the rename endpoints on api/npc/rename: a GetRequest that returns the offer shown on
 * the screen, and a LabelAnnotation call that sends a RenameRequest body.
 */
package com.dalrifen.location.npc.rename;

import unnamed.ProductOffer;
import unnamed.RenameRequest;
import unnamed.RenameResponse;
import unnamed.Body;
import unnamed.GetRequest;
import unnamed.LabelAnnotation;
import unnamed.Single;

public interface RenameService {

    @GetRequest("api/npc/rename")
    Single<ProductOffer> getRenameDetails();

    @LabelAnnotation("api/npc/rename")
    Single<RenameResponse> submitRename(
        @Body RenameRequest body
    );

}
