package com.dalrifen.gameauth;

import java.util.List;

import unnamed.Body;
import unnamed.CharacterSelection;
import unnamed.Field;
import unnamed.FormUrlEncoded;
import unnamed.Gender;
import unnamed.POST;
import unnamed.RegistrationRequest;
import unnamed.RegistrationResponse;
import unnamed.Single;

/**
 * Endpoint paths are relative, so they resolve against whatever base URL the Retrofit instance was
 * built with.
 */
public interface RetrofitRegistrationService {

    @POST("auth/register")
    Single<RegistrationResponse> sendRegistrationRequest(@Body RegistrationRequest registrationData);

    /**
     * FormUrlEncoded is required for the Field parameters to be sent as form body entries.
     */
    @FormUrlEncoded
    @POST("auth/select")
    Single<CharacterSelection> selectCharacter(
        @Field("token_id") String tokenId,
        @Field("character") Integer id,
        @Field("vendor") String vendor,
        @Field("sdk") Integer sdk
    );

    @FormUrlEncoded
    @POST("auth/gennick")
    Single<List<String>> genNick(@Field("gender") Gender gender);
}
