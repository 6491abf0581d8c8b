/*
 * Declares the Retrofit endpoints of the billing server, each a suspend call returning an
 * OperationResult. The two form-encoded POSTs share one transaction path and differ only in the
 * provider segment they default to. The family calls share a single path across GET, POST and
 * DELETE.
 */
package com.quamelio.peak.data.billing.repository.datasource.remote

import com.quamelio.game.message.OperationResult
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A billing api to validate purchases to google and perform the purchase/subscription restoration.
 */
interface BillingApi {

    /**
     * These are path-segment values and query or field names. With encoded = true, the provider
     * value goes into the path without URL-encoding.
     */
    companion object {
        const val PROVIDER_PEAK = "peakredeem"
        const val PROVIDER_GOOGLE = "google"
        const val PARAM_SESSION = "session"
        const val PARAM_PROVIDER = "provider"
        const val PARAM_MEMBER = "member"
    }

    /**
     * Provider defaults to PROVIDER_GOOGLE, so callers usually pass only requestParams, which is
     * sent as the url-encoded form body.
     */
    @FormUrlEncoded
    @POST("billing/2/transaction/{provider}")
    suspend fun validateGooglePlayTransaction(
        @Path(value = PARAM_PROVIDER, encoded = true) provider: String = PROVIDER_GOOGLE,
        @FieldMap requestParams: HashMap<String, String>
    ): OperationResult

    /**
     * This hits the same endpoint as validateGooglePlayTransaction, set apart only by defaulting
     * provider to PROVIDER_PEAK.
     */
    @FormUrlEncoded
    @POST("billing/2/transaction/{provider}")
    suspend fun redeemReferralCodeByFriend(
        @Path(value = PARAM_PROVIDER, encoded = true) provider: String = PROVIDER_PEAK,
        @FieldMap requestParams: HashMap<String, String>
    ): OperationResult

    @GET("redeem/2/redeemcode")
    suspend fun retrieveReferralCode(@Query(PARAM_SESSION) session: String): OperationResult

    @GET("billing/2/user")
    suspend fun requestPurchases(@Query(PARAM_SESSION) session: String): OperationResult

    @GET("billing/2/user/family")
    suspend fun queryFamilyMembers(@Query(PARAM_SESSION) session: String): OperationResult

    /**
     * There is no session query parameter here; everything sent goes in the form body built from
     * requestParams.
     */
    @FormUrlEncoded
    @POST("billing/2/user/family")
    suspend fun addFamilyMember(@FieldMap requestParams: HashMap<String, String>): OperationResult

    /**
     * Both session and member travel as query parameters, since this request has no form body.
     */
    @DELETE("billing/2/user/family")
    suspend fun deleteFamilyMember(
        @Query(PARAM_SESSION) session: String,
        @Query(PARAM_MEMBER) member: String
    ): OperationResult
}
