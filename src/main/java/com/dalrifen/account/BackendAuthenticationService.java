/*
 * Declares the two form-encoded backend calls the account screens use, each returning a Single:
 * authorize sends the cookie, vendor, sdk and p fields, and removeCharacter sends a token id and a
 * character id.
 */
package com.dalrifen.account;

import java.util.Collection;

import unnamed.FormEncoded;
import unnamed.FormField;
import unnamed.LabelAnnotation;
import unnamed.RemovalResponse;
import unnamed.Single;

public interface BackendAuthenticationService {
    @FormEncoded
    @LabelAnnotation("auth/firebase")
    Single<LoginResponse> authorize(
            @FormField("cookie") String uacCookie,
            @FormField("vendor") String vendor,
            @FormField("sdk") Integer sdk,
            @FormField("p") Collection<String> parameters
    );

    @FormEncoded
    @LabelAnnotation("auth/rm")
    Single<RemovalResponse> removeCharacter(
            @FormField("token_id") String tokenId,
            @FormField("character") Integer characterId
    );
}
