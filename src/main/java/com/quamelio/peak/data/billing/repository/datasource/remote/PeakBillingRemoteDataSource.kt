/*
 * Declares calls to the app's own billing server, matching BillingApi's operations: Google Play
 * validation, referral code redeem and retrieval, purchase listing, and family-member management.
 * None of these methods takes a session argument. Results come back typed and wrapped in Result
 * instead of as a raw OperationResult.
 */
package com.quamelio.peak.data.billing.repository.datasource.remote

import com.quamelio.billing.message.response.FamilyMembersResponse
import com.quamelio.billing.message.response.FamilyUserResponse
import com.quamelio.billing.message.response.RedeemCodeResponse
import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.data.common.RemoteDataSource
import com.quamelio.peak.domain.billing.remote.google.model.GoogleValidationPurchaseData
import net.lorlanor.peakalytics.enums.SHRBillingSource

internal interface PeakBillingRemoteDataSource : RemoteDataSource {
    /**
     * Source is nullable, so a validation may be sent without a billing source.
     */
    suspend fun validateGooglePlayTransaction(validationData: GoogleValidationPurchaseData, source: SHRBillingSource?): Result<Unit>
    suspend fun redeemReferralCodeByFriend(redeemCode: String): Result<Boolean>
    suspend fun retrieveReferralCode(): Result<RedeemCodeResponse>
    /**
     * This returns Unit, unlike its siblings, so fetched purchases are not handed back to the
     * caller.
     */
    suspend fun requestPurchases()

    suspend fun queryFamilyMembers(): Result<FamilyMembersResponse>
    suspend fun addFamilyMember(newMemberEmailAddress: String): Result<FamilyUserResponse>
    suspend fun deleteFamilyMember(memberEmailAddress: String): Result<FamilyMembersResponse>
}
