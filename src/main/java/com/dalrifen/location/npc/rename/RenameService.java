package com.dalrifen.location.npc.rename;

import unnamed.ProductOffer;
import unnamed.RenameRequest;
import unnamed.RenameResponse;
import unnamed.h70;
import unnamed.lu0;
import unnamed.rr0;
import unnamed.xf;

/**
 * Rename endpoints: the same path is read for the offer and posted to with a request body to
 * submit.
 */
public interface RenameService {

    @h70("api/npc/rename")
    rr0<ProductOffer> getRenameDetails();

    @lu0("api/npc/rename")
    rr0<RenameResponse> submitRename(
        @xf RenameRequest body
    );

}
