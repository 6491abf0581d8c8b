package com.quamelio.peak.app.rpc.api

import com.quamelio.game.message.OperationResult
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenNamesResponse
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenSyncResponse
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenVariantsResponse
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.HashMap

/**
 * Paths are relative to the Retrofit base URL and have no leading slash. A leading slash would
 * resolve against the host root and drop the base path segment. Methods returning Call are run
 * with enqueue or execute. Suspend methods return the decoded body directly, and for non-2xx
 * responses Retrofit throws HttpException instead. Session-scoped endpoints take the session as a
 * query parameter. FieldMap endpoints send every map entry as a form-encoded body field, so the
 * keys must match the server's field names. In mapFacebookUser the request value is marked
 * encoded, so Retrofit inserts it into the URL unchanged; it must already be URL-encoded.
 * getPBSHistory defaults bpi, categories and games to true, which requests all three histories
 * unless the caller overrides them.
 */
interface GameServerApi {

    /**
     * Links an email identity to the current user. Content Type request is: 'application/x-www-form-urlencoded'
     * (request: IRequest)
     */
    @POST("1/identity/link/email")
    @FormUrlEncoded
    fun registerRetryingNumberOfTimes(@FieldMap requestParams: HashMap<String, String>): Call<OperationResult>

    /**
     * Posts the caller's map as form fields to the games endpoint and returns the wrapped
     * OperationResult like the other Call methods.
     */
    @POST("1/games")
    @FormUrlEncoded
    fun postQueueAC(@FieldMap requestParams: HashMap<String, String>): Call<OperationResult>

    /**
     * Call on an user that is already registered. Content Type request is: 'application/x-www-form-urlencoded'
     * (request: IRequest)
     */
    @POST("1/identity/login/email")
    @FormUrlEncoded
    fun loginRetryingNumberOfTimes(@FieldMap requestParams: HashMap<String, String>): Call<OperationResult>

    /**
     * Gets the friends' game scores
     * (session: String)
     */
    @GET("1/users/games")
    fun getFriendsScores(@Query("session") session: String): Call<OperationResult>

    /**
     * Gets the friend's PBS per category
     * (session: String, BBUID: String)
     */
    @GET("1/category/{bbuid}")
    fun getFriendPBSPerCategory(@Path("bbuid") bbuid: String, @Query("session") session: String): Call<OperationResult>

    /**
     * Gets the percentiles for the given age group
     * (session: String, group: String)
     */
    @GET("2/games/compare")
    fun getPercentileForAgeGroup(@Query("session") session: String, @Query("group") ageGroup: String): Call<OperationResult>

    /**
     * Changes user's information such as firstname, lastname, email and country
     * (request: IRequest) and the rest are the information we are updating
     * Content Type request is: 'application/x-www-form-urlencoded'
     */
    @PUT("1/user")
    @FormUrlEncoded
    fun updateUser(@FieldMap requestParams: HashMap<String, String>): Call<OperationResult>

    /**
     * Form-encoded like the other FieldMap calls. The server learns the completion only from the
     * fields the caller puts in the map.
     */
    @POST("1/user/ftue")
    @FormUrlEncoded
    fun sendFTUECompleted(@FieldMap requestParams: HashMap<String, String>): Call<OperationResult>

    /**
     * Sends the Advanced game INSIGHT data to the server
     * (gameId: String, FieldMap: x) x is the parameters needed for the server
     */
    @POST("1/module/{gameId}")
    @FormUrlEncoded
    fun postAdvGameData(@Path("gameId") gameId: String, @FieldMap requestParams: HashMap<String, String>): Call<OperationResult>

    /**
     * Gets the info for the advanced insight that we need
     * (session: String, gameId: String)
     */
    @GET("1/insight/{gameId}")
    fun getAdvancedInsights(@Path("gameId") gameId: String, @Query("session") session: String): Call<OperationResult>

    /**
     * Requests a password reset for the user
     * (FieldMap: x) x is the parameters needed for the server
     */
    @PUT("1/user/password")
    @FormUrlEncoded
    fun forgotPassword(@FieldMap param: HashMap<String, String>): Call<OperationResult>

    /**
     * Registers an anonymous user in our backend
     * Content Type request is: 'application/x-www-form-urlencoded'
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("1/identity/register/anonymous")
    fun registerAnonymousUser(@FieldMap requestParams: HashMap<String, String>): Call<OperationResult>

    /**
     * Delete the user from our backend (version: String, session: String)
     */
    @DELETE("1/identity/delete")
    fun deleteAccount(@Query("version") version: String, @Query("session") session: String): Call<OperationResult>

    /**
     * checks for duplicate email on sharper
     * (request: IRequest)
     * Content Type request is: 'application/x-www-form-urlencoded'
     */
    @POST("1/identity/search/email")
    @FormUrlEncoded
    fun searchDuplicateEmail(@FieldMap requestParams: HashMap<String, String>): Call<OperationResult>

    /**
     * Call on an user that is already registered. Content Type request is: 'application/x-www-form-urlencoded'
     * (request: IRequest)
     */
    @POST("1/identity/login/email/reset")
    @FormUrlEncoded
    fun loginEmailWithResetPassword(@FieldMap requestParams: HashMap<String, String>): Call<OperationResult>

    /**
     * Call on an user that is already registered. Content Type request is: 'application/x-www-form-urlencoded'
     * (request: IRequest)
     */
    @POST("1/identity/login/facebook")
    @FormUrlEncoded
    fun loginWithFBRetryingNumberOfTimes(@FieldMap requestParams: HashMap<String, String>): Call<OperationResult>

    /**
     * Call on an user that is already or not registered. Content Type request is: 'application/x-www-form-urlencoded'
     * (request: IRequest)
     */
    @POST("1/identity/link/facebook")
    @FormUrlEncoded
    fun registerWithFBRetryingNumberOfTimes(@FieldMap requestParams: HashMap<String, String>): Call<OperationResult>

    /**
     * Maps a facebook user to a sharper user. The request value is sent already encoded
     * (session: String, request: String)
     */
    @GET("1/users")
    fun mapFacebookUser(@Query("session") session: String,
                        @Query(value = "request", encoded = true) request: String): Call<OperationResult>

    /**
     * Call on an user that is already or not registered. Content Type request is: 'application/x-www-form-urlencoded'
     * (request: IRequest)
     */
    @POST("1/identity/login/googleoauth")
    @FormUrlEncoded
    fun loginWithGoogleRetryingNumberOfTimes(@FieldMap requestParams: HashMap<String, String>): Call<OperationResult>

    /**
     * Call on an user that is already or not registered. Content Type request is: 'application/x-www-form-urlencoded'
     * (request: IRequest)
     */
    @POST("1/identity/link/google")
    @FormUrlEncoded
    fun registerWithGoogleRetryingNumberOfTimes(@FieldMap requestParams: HashMap<String, String>): Call<OperationResult>

    /**
     * Call on an user that is already or not registered. Content Type request is: 'application/x-www-form-urlencoded'
     * (request: IRequest)
     * */
    @POST("1/identity/login/line")
    @FormUrlEncoded
    fun loginWithLineRetryingNumberOfTimes(@FieldMap requestParams: HashMap<String, String>): Call<OperationResult>

    /**
     * Call on an user that is already or not registered. Content Type request is: 'application/x-www-form-urlencoded'
     * (request: IRequest)
     */
    @POST("1/identity/link/line")
    @FormUrlEncoded
    fun registerWithLineRetryingNumberOfTimes(@FieldMap requestParams: HashMap<String, String>): Call<OperationResult>

    /**
     * Retrieves the PBS, categories and games history between two day ids
     * (session: String, startDayId: Int, endDayId: Int)
     */
    @GET("2/games")
    suspend fun getPBSHistory(@Query("session") session: String,
                              @Query("startdayid") startDayId: Int,
                              @Query("enddayid") endDayId: Int,
                              @Query("bpi") pbsAllHistory: Boolean = true,
                              @Query("categories") categoriesAllHistory: Boolean = true,
                              @Query("games") gamesAllHistory: Boolean = true): OperationResult

    /**
     * Sends an OTP to the user's email
     */
    @POST("1/otp/send")
    @FormUrlEncoded
    suspend fun sendOTP(@Field("email") email: String): OperationResult

    /**
     * Resend the OTP to the user's email
     */
    @POST("1/otp/resend")
    @FormUrlEncoded
    suspend fun resendOTP(@Field("email") email: String): OperationResult

    /**
     * Login with OTP endpoint
     */
    @POST("1/otp/verify/login")
    @FormUrlEncoded
    fun getLoginWithOTPEndpoint(@Field("email") email: String, @Field("otp") otp: String): Call<OperationResult>

    /**
     * Register with OTP endpoint
     */
    @POST("1/otp/verify/register")
    @FormUrlEncoded
    fun getRegisterWithOTPEndpoint(@Query("session") session: String, @Field("email") email: String, @Field("otp") otp: String): Call<OperationResult>

    /**
     * Link web user endpoint
     */
    @POST("1/identity/link/webuser")
    @FormUrlEncoded
    fun linkWebUserEmail(@FieldMap requestParams: HashMap<String, String>): Call<OperationResult>

    /**
     * Verify OTP for web user endpoint
     */
    @POST("1/otp/verify/linkwebuser")
    @FormUrlEncoded
    fun linkWebUserEmailOTP(@Query("session") session: String, @Field("email") email: String, @Field("otp") otp: String): Call<OperationResult>

    /**
     *  (session: String) calls the api to get the user activity
     */
    @GET("1/activity/")
    fun getUserActivity(@Query("session") session: String): Call<OperationResult>

    /**
     * Calls the server to update the source
     */
    @PUT("1/user/source")
    @FormUrlEncoded
    fun updateUserSource(@FieldMap requestParams: HashMap<String, String>): Call<OperationResult>

    /**
     * Unlike the calls above, this returns DynamicScreenNamesResponse rather than OperationResult.
     * The converter must be able to map this endpoint's body straight onto that type.
     */
    @GET("1/dynamic-screens/names/filter")
    suspend fun getDynamicScreenNames(@Query("session") session: String): DynamicScreenNamesResponse

    /**
     * The session goes in the URL query, while query is sent as a single form field in the POST
     * body.
     */
    @FormUrlEncoded
    @POST("1/dynamic-screens/variants/sync")
    suspend fun syncDynamicScreenVariants(
        @Query("session") session: String,
        @Field("query") query: String): DynamicScreenSyncResponse

    /**
     * screenNames is one String sent under the single parameter screenName. Several names have to
     * be combined into that one value before the call.
     */
    @GET("1/dynamic-screens/variants/filter")
    suspend fun getDynamicScreenVariants(
        @Query("session") session: String,
        @Query("screenName") screenNames: String): DynamicScreenVariantsResponse
}
