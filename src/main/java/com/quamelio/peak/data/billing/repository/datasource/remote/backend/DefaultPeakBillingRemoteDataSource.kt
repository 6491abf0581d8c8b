/*
 * Sends billing, family-plan and referral requests for the current session to the backend through
 * BillingApi, and turns each reply into a Result. Every method takes the same path: it builds
 * arguments that include the session token, calls the API inside try/catch so that a thrown error
 * becomes Result.error, then passes the raw result through transformRawResult or map and logs
 * success and failure. Purchase lookup and Google Play validation also hand a successful
 * UserModuleBillingResponse to PurchasesRepository.cacheBillingResponse. The family and referral
 * calls only return their result. The session token is read from SessionProvider on every call.
 */
package com.quamelio.peak.data.billing.repository.datasource.remote.backend

import android.app.Application
import com.android.billingclient.api.BillingClient
import com.quamelio.billing.message.response.FamilyMembersResponse
import com.quamelio.billing.message.response.FamilyUserResponse
import com.quamelio.billing.message.response.RedeemCodeResponse
import com.quamelio.billing.message.response.UserModuleBillingResponse
import com.quamelio.peak.common.android.util.analytics.DeviceInfo
import com.quamelio.peak.common.android.util.analytics.PhoenixAnalyticsUtils
import com.quamelio.peak.common.android.util.analytics.TransactionAnalyticsUtil
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.data.billing.repository.datasource.remote.BillingApi
import com.quamelio.peak.data.billing.repository.datasource.remote.PeakBillingRemoteDataSource
import com.quamelio.peak.data.extensions.transformRawResult
import com.quamelio.peak.domain.billing.model.BillingStatus
import com.quamelio.peak.domain.billing.remote.google.model.GoogleValidationPurchaseData
import com.quamelio.peak.domain.billing.repository.PurchasesRepository
import com.quamelio.peak.domain.session.SessionProvider
import javax.inject.Inject
import net.lorlanor.peakalytics.enums.SHRBillingSource

/**
 * Application supplies the context for the analytics helpers and the saved source name in
 * validation. BillingClient appears only in a debug log.
 */
class DefaultPeakBillingRemoteDataSource @Inject constructor(
    private val application: Application,
    private val sessionProvider: SessionProvider,
    private val billingApi: BillingApi,
    private val billingClient: BillingClient,
    private val purchasesRepository: PurchasesRepository
) : PeakBillingRemoteDataSource {

    /**
     * Fetches the user's purchases and caches a valid response. It returns nothing, so callers see
     * no failure: errors are only logged.
     */
    override suspend fun requestPurchases() {
        PeakLog.debug(TAG, message = "Checking user pro status billingclient = $billingClient")
        // Only this method checks session validity before the request; the other methods read
        // session.session directly.
        if (sessionProvider.isInvalid) {
            PeakLog.warning(TAG, message = "sessionProvider is invalid")
            return
        }
        // Any Throwable from the API call becomes Result.error, so network and parsing failures
        // reach the same onError branch as an invalid response.
        val rawResult = try {
            Result.success(billingApi.requestPurchases(sessionProvider.session.session))
        } catch (e: Throwable) {
            Result.error(e)
        }
        rawResult
            .transformRawResult<UserModuleBillingResponse>()
            .onSuccess {
                PeakLog.debug(TAG, message = it.toString())
                // Validation on success passes its response to this same repository method.
                purchasesRepository.cacheBillingResponse(it)
            }
            .onError { exception ->
                PeakLog.error(TAG, throwable = exception, message = "Response not valid: $exception")
            }
    }

    /**
     * Sends a Google Play purchase to the backend for validation, with analytics context, and
     * caches the resulting billing response. The caller gets only success or a Failure, never the
     * response.
     */
    override suspend fun validateGooglePlayTransaction(
        validationData: GoogleValidationPurchaseData,
        source: SHRBillingSource?
    ): Result<Unit> {
        PeakLog.debug(TAG, message = "Validating GooglePlay transaction")
        // Each helper is built only when applicationContext is non-null. When it is null, the
        // fields that depend on it are sent as empty strings instead of being left out.
        val transactionAnalyticsUtil =
            application.applicationContext?.let { TransactionAnalyticsUtil(it) }
        val phoenixAnalyticsUtils =
            application.applicationContext?.let { context ->
                PhoenixAnalyticsUtils(
                    context
                )
            }
        val deviceInfo =
            application.applicationContext?.let { context ->
                DeviceInfo(
                    context
                )
            }
        // The transaction id sent below comes from this call; if there is no helper or no info,
        // the id is "".
        val transactionInfo = transactionAnalyticsUtil?.renewTransactionInfoIfExpired()
        val userAgent = DeviceInfo.userAgent
        val sourceName =
            BillingSourceNamePreferences.getSourceName(application)
        // Every key is present in every request. Missing optional values become "" so the backend
        // always receives the same parameter set.
        val body = hashMapOf(
            Pair(REQUEST_PARAM_SESSION, sessionProvider.session.session),
            Pair(REQUEST_PARAM_TID, validationData.purchaseTid),
            Pair(REQUEST_PARAM_RECIPIENT, validationData.purchaseData),
            Pair(REQUEST_PARAM_SIGNED_DATA, validationData.purchaseSignature),
            Pair(REQUEST_PARAM_SOURCE, source?.value.toString()),
            Pair(REQUEST_PARAM_SOURCE_NAME, sourceName),
            Pair(REQUEST_PARAM_TRANSACTION_ID, transactionInfo?.transactionId ?: ""),
            Pair(REQUEST_PARAM_TRANSACTION_TIME, deviceInfo?.getCurrentDeviceTime() ?: ""),
            Pair(REQUEST_PARAM_SESSION_TIME, phoenixAnalyticsUtils?.getSecondsSinceLastLoginEvent()?.toString() ?: ""),
            Pair(REQUEST_PARAM_USER_AGENT, userAgent)
        )
        // An empty order id is only reported as an error. The request is still sent with tid = "".
        if (validationData.purchaseTid.isEmpty()) {
            PeakLog.error(
                TAG,
                throwable =
                RuntimeException("Order id was empty / Original receipt: ${validationData.purchaseData}")
            )
        }
        val rawResult = try {
            // Only the parameter names are logged: the values hold the session and the purchase signature
            PeakLog.debug(TAG, message = "validateGooglePlayTransaction request params: ${body.keys}")
            PeakLog.debug(
                "PhoenixAnalyticsProvider",
                message = "Sending Server for Purchase Validation! Adding new transactionid(${body.keys}) request params. \n Application = $application. & Transaction Info = $transactionInfo"
            )
            Result.success(billingApi.validateGooglePlayTransaction(requestParams = body))
        } catch (e: Throwable) {
            Result.error(e)
        }
        // mapError runs before onError, so the error that is logged below is already the Failure
        // built here.
        val operationResult = rawResult
            .transformRawResult<UserModuleBillingResponse>()
            .mapError { throwable ->
                val code = rawResult.successDataOrNull?.metaResponse?.code
                // Every error, whatever its cause, is reported with the status VALIDATION_ERROR;
                // only the message and the response code differ.
                GoogleValidationPurchaseData.Failure(
                    billingStatus = BillingStatus.VALIDATION_ERROR,
                    debugMessage = throwable.message ?: "",
                    responseCode = code
                )
            }
            .onSuccess {
                PeakLog.debug(TAG, message = it.toString())
                purchasesRepository.cacheBillingResponse(it)
            }
            .onError { exception ->
                PeakLog.error(
                    TAG,
                    throwable = exception,
                    message = "Error when validating purchase"
                )
            }

        // The response is dropped here because onSuccess has already cached it.
        return operationResult.map { Unit }
    }

    /**
     * Reads the family members linked to the session's account.
     */
    override suspend fun queryFamilyMembers(): Result<FamilyMembersResponse> {
        PeakLog.debug(TAG, message = "Querying family members")
        val rawResult = try {
            Result.success(billingApi.queryFamilyMembers(sessionProvider.session.session))
        } catch (e: Throwable) {
            Result.error(e)
        }
        return rawResult
            .transformRawResult<FamilyMembersResponse>()
            .onSuccess { PeakLog.debug(TAG, message = it.toString()) }
            .onError { PeakLog.error(TAG, throwable = it, message = "Response not valid: $it") }
    }

    /**
     * Adds a family member by email address. The session and the address go in a parameter map,
     * unlike delete, which passes them as separate arguments.
     */
    override suspend fun addFamilyMember(newMemberEmailAddress: String): Result<FamilyUserResponse> {
        PeakLog.debug(TAG, message = "Adding family member")
        val body = hashMapOf(
            Pair(REQUEST_PARAM_SESSION, sessionProvider.session.session),
            Pair(REQUEST_PARAM_MEMBER, newMemberEmailAddress)
        )
        val rawResult = try {
            Result.success(billingApi.addFamilyMember(requestParams = body))
        } catch (e: Throwable) {
            Result.error(e)
        }
        return rawResult
            .transformRawResult<FamilyUserResponse>()
            .onSuccess { PeakLog.debug(TAG, message = it.toString()) }
            .onError { PeakLog.error(TAG, message = "Response not valid: $it") }
    }

    /**
     * Removes a family member by email address and returns the updated member list as the backend
     * reports it.
     */
    override suspend fun deleteFamilyMember(memberEmailAddress: String): Result<FamilyMembersResponse> {
        PeakLog.debug(TAG, message = "Deleting family member")
        val rawResult = try {
            Result.success(
                billingApi.deleteFamilyMember(
                    sessionProvider.session.session,
                    memberEmailAddress
                )
            )
        } catch (e: Throwable) {
            Result.error(e)
        }
        return rawResult
            .transformRawResult<FamilyMembersResponse>()
            .onSuccess { PeakLog.debug(TAG, message = it.toString()) }
            .onError { PeakLog.error(TAG, throwable = it, message = "Response not valid: $it") }
    }

    /**
     * Fetches the session user's referral code.
     */
    override suspend fun retrieveReferralCode(): Result<RedeemCodeResponse> {
        PeakLog.debug(TAG, message = "Retrieving referral code")
        val rawResult = try {
            Result.success(
                billingApi.retrieveReferralCode(
                    sessionProvider.session.session
                )
            )
        } catch (e: Throwable) {
            Result.error(e)
        }
        return rawResult
            .transformRawResult<RedeemCodeResponse>()
            .onSuccess { PeakLog.debug(TAG, message = it.toString()) }
            .onError { PeakLog.error(TAG, message = "Response not valid: $it") }
    }

    /**
     * Redeems a friend's referral code. The code is sent under the same "tid" key that validation
     * uses for the order id.
     */
    override suspend fun redeemReferralCodeByFriend(redeemCode: String): Result<Boolean> {
        PeakLog.debug(TAG, message = "Redeeming referral code by friend")
        val body = hashMapOf(
            Pair(REQUEST_PARAM_SESSION, sessionProvider.session.session),
            Pair(REQUEST_PARAM_TID, redeemCode)
        )
        val rawResult = try {
            Result.success(billingApi.redeemReferralCodeByFriend(requestParams = body))
        } catch (e: Throwable) {
            Result.error(e)
        }
        // This bypasses transformRawResult: any response that arrives without an exception maps to
        // true, so the response body is not checked here.
        return rawResult
            .map { true }
            .mapError { it }
            .onSuccess { PeakLog.error(TAG, message = "redeemReferralCodeByFriend: $it") }
            .onError { PeakLog.error(TAG, message = "Response not valid: $it") }
    }

    /**
     * Keys of the parameter maps sent to BillingApi. SESSION and TID are shared by more than one
     * request.
     */
    private companion object {
        const val REQUEST_PARAM_MEMBER = "member"
        const val REQUEST_PARAM_SIGNED_DATA = "signeddata"
        const val REQUEST_PARAM_SESSION = "session"
        const val REQUEST_PARAM_TID = "tid"
        const val REQUEST_PARAM_RECIPIENT = "recipient"
        const val REQUEST_PARAM_SOURCE = "source"
        const val REQUEST_PARAM_SOURCE_NAME = "source_name"
        const val REQUEST_PARAM_TRANSACTION_ID = "transactionid"
        const val REQUEST_PARAM_TRANSACTION_TIME = "transactiontime"
        const val REQUEST_PARAM_SESSION_TIME = "sessiontime"
        const val REQUEST_PARAM_USER_AGENT = "useragent"

        const val TAG = " PeakBillingDataSource"
    }
}
