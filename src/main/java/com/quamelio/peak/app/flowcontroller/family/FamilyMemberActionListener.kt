/*
 * Callbacks that ask for a family member to be added, or deleted by address.
 */
package com.quamelio.peak.app.flowcontroller.family

interface FamilyMemberActionListener
{
	fun actionShowAddPopup()
	fun actionPerformDelete(memberAddress: String)
}
