/*
 * Retrofit interface for the billing, referral and family-member endpoints; each of its six
 * methods returns a Call of OperationResult, which the caller must execute or enqueue before any
 * request is sent. GET and DELETE calls carry the session id as a "session" query parameter. POST
 * calls send only a form-encoded field map, so any session must be put into that map by the
 * caller.
 */
package com.quamelio.peak.app.rpc.api;

import com.quamelio.game.message.OperationResult;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Interface to talk to server API
 */
public interface BillingServerApi {

    @GET("billing/2/user")
    Call<OperationResult> checkUserProStatus(@Query("session") String sessionId);

    /**
     * Retrieves the referral code of the user
     */
    @GET("redeem/2/redeemcode")
    Call<OperationResult> retrieveReferralCode(@Query("session") String sessionId);

    /**
     * Redeems a friend's referral code
     */
    @FormUrlEncoded
    @POST("billing/2/transaction/{provider}")
    Call<OperationResult> redeemReferralCodeByFriend(@Path(value = "provider", encoded = true) String providerName, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("billing/2/user/family")
    Call<OperationResult> addFamilyMember(@FieldMap HashMap<String, String> params);

    @GET("billing/2/user/family")
    Call<OperationResult> queryFamilyMembers(@Query("session") String sessionId);

    /**
     * Session and member both travel as query parameters, since this DELETE sends no body.
     */
    @DELETE("billing/2/user/family")
    Call<OperationResult> deleteFamilyMember(@Query("session") String sessionId, @Query("member") String member);

}
