package com.quamelio.peak.data.billing.repository.datasource

/**
 * [FamilyMembersDataSource] describes the data source for requesting family members.
 */
interface FamilyMembersDataSource {
    /**
     * Requests the family members.
     */
    fun requestFamilyMembers()
}
