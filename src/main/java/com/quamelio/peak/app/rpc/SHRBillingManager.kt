/*
 * Wraps the billing server's REST calls for Pro status, family group management and referral
 * codes, all sent through one Retrofit proxy built once in the constructor. Each request
 * authenticates with the session token read from the injected user service at call time, and
 * results go back through the listener passed to each method, asynchronously except for one Pro
 * check that blocks the caller. Responses share an OperationResult envelope: success needs an HTTP
 * success, a non-null body and a payload of the expected type, plus a meta code of zero for every
 * call but the family query. Family results are then mirrored into the given family service, and a
 * redeemed referral upgrades the user through the user service.
 */
package com.quamelio.peak.app.rpc

import com.quamelio.billing.message.response.FamilyMembersResponse
import com.quamelio.billing.message.response.FamilyUserResponse
import com.quamelio.billing.message.response.RedeemCodeResponse
import com.quamelio.billing.message.response.UserModuleBillingResponse
import com.quamelio.game.message.ErrorResponse
import com.quamelio.game.message.OperationResult
import com.quamelio.peak.app.flowcontroller.billing.CheckProStatusListener
import com.quamelio.peak.app.flowcontroller.family.FamilyRequestsListener
import com.quamelio.peak.app.model.family.service.IFamilyService
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.rpc.api.BillingServerApi
import com.quamelio.peak.app.ui.referral.IReferralRedeemListener
import com.quamelio.peak.app.ui.referral.IReferralRequestCodeListener
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.data.extensions.addLoggingInterceptor
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import toothpick.ProvidesSingletonInScope

/**
 * Class that handles all the communication between the billing server and the client for:
 * Pro status, family operations and referral program RPC calls.
 */

@Singleton
@ProvidesSingletonInScope
class SHRBillingManager @Inject constructor(private val userService: IUserService) {

    /**
     * Created once in init and shared by every method, so all calls go through the same Retrofit
     * instance and converter.
     */
    private val billingServerApi: BillingServerApi

    init {
        // The Jackson converter turns each body into an OperationResult, whose response payload
        // the callbacks later test with `is` against the type each call expects.
        val retrofitBuilder = Retrofit.Builder()
                .baseUrl("https://billing.example/")
                .addConverterFactory(JacksonConverterFactory.create())
                
        // The logging extension is applied to the builder before build(), which fixes the
        // configuration of the Retrofit instance the proxy is created from.
        billingServerApi = retrofitBuilder
                .addLoggingInterceptor()
                .build()
                .create(BillingServerApi::class.java)
    }

    /**
     * Checks the user's Pro status by querying the user session to the remote server. If there's something wrong,
     * for example: connection issues or server issues an error callback is called, otherwise the listener
     * receives the billing response.
     */
    fun checkUserProStatus(listener: CheckProStatusListener) {
        PeakLog.debug(TAG, null, "Checking user pro status")

        // Guards the `!!` on the next line; without it a missing session would throw
        // NullPointerException instead of reaching the failure callback below.
        if (userService.user.session != null) {
            val call = billingServerApi.checkUserProStatus(userService.user.session!!.session)
            // If the API hands back no call, nothing is enqueued and the listener receives no
            // callback at all.
            call?.enqueue(object : Callback<OperationResult> {
                override fun onResponse(call: Call<OperationResult>, response: Response<OperationResult>) {
                    PeakLog.debug(TAG, null, "Checking user pro status response w/ code : ${response.code()}")
                    
                    val operationResult = response.body()
                    // All four conditions must hold; for example an HTTP 200 whose meta code is 3
                    // still counts as a failure, as does any reply with an empty body.
                    if (response.isSuccessful && operationResult != null &&
                            operationResult.response is UserModuleBillingResponse &&
                            operationResult.metaResponse.code == 0) {
                        // The explicit cast relies on the type check in the condition above.
                        listener.checkedProStatus(operationResult.response as UserModuleBillingResponse)
                    }
                    else {
                        listener.checkedProStatusFailed()
                    }
                }

                // Reached for transport problems where no HTTP response arrived, so the listener
                // hears the same failure as for a rejected response.
                override fun onFailure(call: Call<OperationResult>, t: Throwable) {
                    PeakLog.debug(TAG, t, "Error while checking pro status!")
                    listener.checkedProStatusFailed()
                }
            })
        }
        else {
            // Logs the user's identifiers with the error, then reports failure so the listener
            // always gets an answer even when no request is sent.
            PeakLog.error(TAG, RuntimeException("User session is null when trying to check pro status. " +
                    "BBUID: ${userService.user.bbUid} - email: ${userService.user.email}"))
            listener.checkedProStatusFailed()
        }
    }

    /**
     * Checks the user's Pro status by querying the user session to the remote server synchronously.
     * If there's something wrong, for example: connection issues or server issues an error callback
     * is called, otherwise the listener receives the billing response.
     */
    fun checkUserProStatusSynchronously(listener: CheckProStatusListener) {
        PeakLog.debug(TAG, null, "Checking user pro status")

        // Stricter than the asynchronous variant: a missing bbUid also skips the request and
        // reports failure.
        if (userService.user.session != null && userService.user.bbUid != null) {
            val call = billingServerApi.checkUserProStatus(userService.user.session!!.session)
            try {
                // execute() blocks until the server answers, and the listener is then called on
                // this same thread, so the caller must run it off the Android main thread.
                val res = call?.execute()

                // A null result only arises when no call was created; in that case neither
                // listener callback runs.
                if (res != null) {
                    val operationResult = res.body()
                    if (res.isSuccessful && operationResult != null &&
                            operationResult.response is UserModuleBillingResponse &&
                            operationResult.metaResponse.code == 0) {
                        listener.checkedProStatus(operationResult.response as UserModuleBillingResponse)
                    }
                    else {
                        listener.checkedProStatusFailed()
                    }
                }
            }
            catch (e: IOException) {
                PeakLog.error(TAG, null, "Partner refresh request error")
                listener.checkedProStatusFailed()
            }
        }
        else {
            PeakLog.error(TAG, RuntimeException("User session is null when trying to check pro status. " +
                    "BBUID: ${userService.user.bbUid} - email: ${userService.user.email}"))
            listener.checkedProStatusFailed()
        }
    }

    // FAMILY CALLS
    fun queryFamilyMembers(listener: FamilyRequestsListener?, familyService: IFamilyService) {

        // The session is dereferenced with `!!`, so callers must ensure a session exists;
        // otherwise this throws before any request is made.
        val call = billingServerApi.queryFamilyMembers(userService.user.session!!.session)

        call?.enqueue(object : Callback<OperationResult> {
            override fun onFailure(call: Call<OperationResult>, t: Throwable) {
                PeakLog.warning(TAG, t, "error: ${t.message}${t.cause}")
                // Empty strings are passed for the email and error text because no server reply
                // exists to supply them.
                listener?.errorResponse(NETWORK_ERROR_CODE, "", "")
            }

            override fun onResponse(call: Call<OperationResult>, response: Response<OperationResult>) {
                val body = response.body()
                // When the body is null, neither listener callback runs.
                body?.let { operationResult ->
                    if (response.isSuccessful && operationResult.response is FamilyMembersResponse) {
                        val familyResponse = operationResult.response as FamilyMembersResponse
                        // The listener is notified before the family service stores the member
                        // list.
                        listener?.membersReceived(familyResponse)
                        familyService.setResponse(familyResponse)
                    } else {
                        // Any other reply is read as an ErrorResponse, forwarding the server's
                        // meta code and error text.
                        listener?.errorResponse(operationResult.metaResponse.code,
                                "",
                                (operationResult.response as ErrorResponse).error)
                    }
                }
            }
        })
    }

    fun addFamilyMember(listener: FamilyRequestsListener, newMemberEmailAddress: String,
                        familyService: IFamilyService) {

        // The request goes out as a map holding the session token and the new member's email under
        // the session and member keys.
        val requestMap = HashMap<String, String>()
        requestMap["session"] = userService.user.session!!.session
        requestMap["member"] = newMemberEmailAddress

        val call = billingServerApi.addFamilyMember(requestMap)

        call?.enqueue(object : Callback<OperationResult> {
            override fun onFailure(call: Call<OperationResult>, t: Throwable) {
                PeakLog.warning(TAG, t, t.message)
                listener.errorResponse(NETWORK_ERROR_CODE, "", "")
            }

            override fun onResponse(call: Call<OperationResult>, response: Response<OperationResult>) {
                val body = response.body()
                body?.let {
                    if (response.isSuccessful &&
                            body.response is FamilyUserResponse &&
                            body.metaResponse.code == 0) {

                        val familyResponse = body.response as FamilyUserResponse
                        // On success the listener gets memberAdded and then successfulResponse
                        // with true, which marks an addition; deleteFamilyMember passes false.
                        listener.memberAdded(familyResponse)

                        listener.successfulResponse(true,
                                familyResponse.firstName,
                                familyResponse.email)

                        // Add the new family member.
                        familyService.addResponse(familyResponse)
                    } else {
                        // A null payload yields an error with empty text; otherwise the
                        // ErrorResponse text is reported alongside the email that was submitted.
                        if (body.response != null) {
                            PeakLog.warning(TAG, null, body.response.toString())
                            val errorResponse = body.response as ErrorResponse

                            listener.errorResponse(body.metaResponse.code,
                                    newMemberEmailAddress,
                                    errorResponse.error)
                        } else {
                            listener.errorResponse(body.metaResponse.code,
                                    newMemberEmailAddress,
                                    "")
                        }
                    }
                }
            }
        })
    }

    fun deleteFamilyMember(listener: FamilyRequestsListener, memberEmailAddress: String,
                           familyService: IFamilyService) {

        // Unlike addFamilyMember, the session and email are passed as separate arguments rather
        // than a map.
        val call = billingServerApi.deleteFamilyMember(userService.user.session!!.session,
                memberEmailAddress)

        call?.enqueue(object : Callback<OperationResult> {
            override fun onFailure(call: Call<OperationResult>, t: Throwable) {
                // The warning is logged only when the throwable carries a message; the listener is
                // notified either way.
                if (t.message != null) {
                    PeakLog.warning(TAG, t, t.message!!)
                }

                listener.errorResponse(NETWORK_ERROR_CODE, "", "")
            }

            override fun onResponse(call: Call<OperationResult>, response: Response<OperationResult>) {
                val body = response.body()
                body?.let {
                    // A successful delete returns the whole remaining family group, not just the
                    // removed member.
                    if (response.isSuccessful &&
                            body.response is FamilyMembersResponse &&
                            body.metaResponse.code == 0) {

                        val familyResponse = body.response as FamilyMembersResponse

                        // Get the entire family group
                        val familyMembers = familyResponse.members

                        listener.memberDeleted(familyMembers)

                        // false with a null first name marks a deletion, identified only by the
                        // email that was removed.
                        listener.successfulResponse(false,
                                null,
                                memberEmailAddress)

                        // Replaces the stored family with the returned list, whereas
                        // addFamilyMember appends a single member with addResponse.
                        familyService.setResponse(familyResponse)
                    } else {
                        PeakLog.warning(TAG, null, body.response.toString())
                        val errorResponse = body.response as ErrorResponse

                        listener.errorResponse(body.metaResponse.code,
                                memberEmailAddress,
                                errorResponse.error)
                    }
                }
            }
        })
    }

    // REFERRAL PROGRAM CALLS
    fun retrieveReferralCode(referralCodeInterface: IReferralRequestCodeListener) {

        val call = billingServerApi.retrieveReferralCode(userService.user.session!!.session)

        call?.enqueue(object : Callback<OperationResult> {
            override fun onFailure(call: Call<OperationResult>, t: Throwable) {
                if (t.message != null) {
                    PeakLog.warning(TAG, t, t.message!!)
                }

                referralCodeInterface.referralCodeRetrieveError(NETWORK_ERROR_CODE)
            }

            override fun onResponse(call: Call<OperationResult>, response: Response<OperationResult>) {

                val responseBody = response.body()
                val isResponseSuccessful = response.isSuccessful

                // Success requires a RedeemCodeResponse payload with meta code 0; its code, length
                // and limit are forwarded to the listener.
                if (isResponseSuccessful && responseBody != null &&
                        responseBody.response is RedeemCodeResponse &&
                        responseBody.metaResponse.code == 0) {

                    val redeemResponse = responseBody.response as RedeemCodeResponse
                    referralCodeInterface.referralCodeRetrieved(redeemResponse.code, redeemResponse.length, redeemResponse.limit)
                } else {
                    try {
                        // Reading the error body can throw IOException, which is caught so the
                        // error callback below still runs; for an HTTP success with the wrong
                        // payload the error body is null and "null" is logged.
                        PeakLog.error(TAG, null, "Retrofit Response: ${response.errorBody()?.string()}")
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    // The reported code is the HTTP status, so an HTTP 200 carrying a nonzero meta
                    // code reaches the listener as 200.
                    referralCodeInterface.referralCodeRetrieveError(response.code())
                }
            }
        })
    }

    /**
     * limit is not sent to the server; it is only handed back to the listener on success.
     */
    fun redeemReferralCodeByFriend(referralRedeemListener: IReferralRedeemListener, redeemCode: String, limit: String?) {

        val requestMap = HashMap<String, String>()
        requestMap["session"] = userService.user.session!!.session
        requestMap["tid"] = redeemCode

        // The redeem code travels under the tid key together with the session token.
        val call = billingServerApi.redeemReferralCodeByFriend("peakredeem", requestMap)

        call?.enqueue(object : Callback<OperationResult> {
            override fun onFailure(call: Call<OperationResult>, t: Throwable) {
                if (t.message != null) {
                    PeakLog.warning(TAG, t, t.message!!)
                    referralRedeemListener.referralRedeemError(t.message, NETWORK_ERROR_CODE)
                }
            }

            override fun onResponse(call: Call<OperationResult>, response: Response<OperationResult>) {
                val responseBody = response.body()
                if (response.isSuccessful && responseBody != null &&
                        responseBody.response is UserModuleBillingResponse &&
                        responseBody.metaResponse.code == 0) {

                    // Store referral code
                    userService.setReferralCode(redeemCode)

                    val userBillingResponse = responseBody.response as UserModuleBillingResponse
                    // The days interval on the next line is read from the user's expiration after
                    // upgradeToPremium has run with the new billing payload.
                    userService.upgradeToPremium(userBillingResponse)

                    val daysProInterval = TimeUtils.getDaysInterval(userService.user.expiration)

                    // The listener first receives the day count and the caller's limit, then
                    // resetRedeemParams.
                    referralRedeemListener.referralCodeRedeemedByFriend(daysProInterval, limit)

                    // Reset redeem parameters.
                    referralRedeemListener.resetRedeemParams()
                } else {
                    // Failures report an empty message and the HTTP status, so a rejection with
                    // meta code nonzero but HTTP 200 surfaces as 200.
                    referralRedeemListener.referralRedeemError("", response.code())
                }
            }
        })
    }

    companion object {
        /**
         * Passed to listeners in place of a server or HTTP code whenever a request fails without
         * any response.
         */
        private const val NETWORK_ERROR_CODE = 668
        private const val TAG = " SHRBillingManager"
    }
}
