/*
 * Declares two suspend Retrofit calls to the billing service, both returning OperationResult: one
 * requests a client token for a session, and the other posts a payment nonce as form fields under
 * a provider path.
 */
package com.quamelio.peak.data.billing.repository.datasource.remote.paypal

import com.quamelio.game.message.OperationResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PayPalBillingApi {
    /**
     * The provider value goes into the path without URL-encoding, so it must already be safe to
     * use in a path.
     */
    @FormUrlEncoded
    @POST("billing/2/transaction/{provider}")
    suspend fun sendPaymentNonce(
        @Path(PARAM_PROVIDER, encoded = true) provider: String,
        @FieldMap requestParams: HashMap<String, String>):OperationResult

    @GET("billing/2/transaction/paypal/token")
    suspend fun requestClientToken(@Query(PARAM_SESSION) session: String):OperationResult


    companion object {
        const val PARAM_PROVIDER = "provider"
        const val PARAM_SESSION = "session"
        const val BASE_URL = "https://billing.vendor.example/"

    }

}
