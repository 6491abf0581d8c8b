/*
 * Callbacks that report how family member requests ended, either as a success or error notice or
 * as a billing response object.
 */
package com.quamelio.peak.app.flowcontroller.family

import com.quamelio.billing.message.response.FamilyMembersResponse
import com.quamelio.billing.message.response.FamilyUserResponse

interface FamilyRequestsListener
{
	// Callers may leave out memberEmailAddress.
	fun successfulResponse(isAdded: Boolean, memberName: String?, memberEmailAddress: String = "")
	fun errorResponse(errorCode: Int, memberEmailAddress: String, errorMessage: String)
	fun membersReceived(familyMembersResponse: FamilyMembersResponse)
	fun memberAdded(familyUserResponse: FamilyUserResponse)
	fun memberDeleted(familyUserResponses: List<FamilyUserResponse>)
}
