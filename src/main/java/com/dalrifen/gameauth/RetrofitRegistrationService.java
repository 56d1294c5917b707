/*
 * Declares the authentication calls. Registration sends a whole RegistrationRequest as the body,
 * while character selection and nickname generation send named form fields. Each call returns a
 * Single that delivers one response.
 */
package com.dalrifen.gameauth;

import java.util.List;

import unnamed.Body;
import unnamed.CharacterSelection;
import unnamed.CharacterSelectionApi;
import unnamed.FormEncoded;
import unnamed.FormField;
import unnamed.Gender;
import unnamed.LabelAnnotation;
import unnamed.RegistrationRequest;
import unnamed.RegistrationResponse;
import unnamed.Single;

public interface RetrofitRegistrationService extends CharacterSelectionApi {

    @LabelAnnotation("auth/register")
    Single<RegistrationResponse> sendRegistrationRequest(@Body RegistrationRequest registrationData);

    /**
     * Form-encoded: each FormField argument, such as token_id or character, goes out as its own
     * named field rather than as one serialized body.
     */
    @FormEncoded
    @LabelAnnotation("auth/select")
    Single<CharacterSelection> selectCharacter(
        @FormField("token_id") String tokenId,
        @FormField("character") Integer id,
        @FormField("vendor") String vendor,
        @FormField("sdk") Integer sdk
    );

    @FormEncoded
    @LabelAnnotation("auth/gennick")
    Single<List<String>> genNick(@FormField("gender") Gender gender);
}
