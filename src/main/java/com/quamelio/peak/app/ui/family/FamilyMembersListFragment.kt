/*
 * Shows a family's members in a vertical list. Each FamilyUserResponse becomes a standard element,
 * and the adapter then appends its add and text elements. gridElements is the same list object the
 * adapter holds, so each refresh clears or trims it before rebuilding. setListener must run before
 * onViewCreated, which builds the adapter, and the refresh methods need onViewCreated to have run.
 */
package com.quamelio.peak.app.ui.family

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamelio.billing.message.response.FamilyUserResponse
import com.quamelio.peak.app.R
import com.quamelio.peak.app.databinding.FragmentFamilyMembersBinding
import com.quamelio.peak.app.flowcontroller.family.FamilyMemberActionListener
import com.quamelio.peak.app.ui.family.gridelement.FamilyMembersStandardElement
import com.quamelio.peak.app.ui.general.fragment.BaseBindingFragment
import com.quamelio.peak.common.android.util.extensions.hide
import com.quamelio.peak.common.android.util.extensions.show
import com.quamelio.peak.common.util.extensions.isNotNullOrEmpty
import com.quamelio.peak.ui.components.recyclerview.elements.GridElement
import com.quamelio.peak.ui.components.recyclerview.itemdecoration.DividerItemDecoration

class FamilyMembersListFragment : BaseBindingFragment<FragmentFamilyMembersBinding>(FragmentFamilyMembersBinding::inflate) {

    /**
     * Because this is lateinit, onViewCreated throws UninitializedPropertyAccessException if
     * setListener has not been called first.
     */
    private lateinit var listener: FamilyMemberActionListener

    private lateinit var familyMembersAdapter: FamilyMembersAdapter
    private var standardElement: FamilyMembersStandardElement? = null
    private var familyUserResponses: List<FamilyUserResponse> = emptyList()
    /**
     * After setElements, this is the adapter's own list, so changes here appear once the adapter
     * is notified.
     */
    private val gridElements: MutableList<GridElement<*>> = mutableListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.familyMembersRecyclerview.layoutManager = layoutManager
        binding.familyMembersRecyclerview.addItemDecoration(DividerItemDecoration(view.context))
        familyMembersAdapter = FamilyMembersAdapter(listener)
        binding.familyMembersRecyclerview.adapter = familyMembersAdapter
    }

    fun refreshData(myFamilyUserResponses: List<FamilyUserResponse>) {
        // Clearing comes first because the setElements extension only appends, and the list still
        // holds the earlier members plus the base elements.
        if (gridElements.isNotEmpty()) {
            gridElements.clear()
        }
        familyUserResponses = myFamilyUserResponses
        familyMembersAdapter.context = requireContext()
        // This resolves to the private extension below, because a single-list argument does not
        // match the adapter's two-parameter member.
        familyMembersAdapter.setElements(myFamilyUserResponses)
        // Only this refresh shows the list and hides the empty view. refreshAfterDeletedMember
        // leaves their visibility unchanged.
        binding.familyMembersRecyclerview.show()
        binding.emptyView.hide()
        familyMembersAdapter.notifyDataSetChanged()
    }

    fun refreshAfterAddedMember(familyUserResponse: FamilyUserResponse) {
        standardElement = FamilyMembersStandardElement(requireContext(), familyUserResponse, listener)
        // Drop the two trailing base elements before appending the new member
        gridElements.subList(gridElements.size - 2, gridElements.size).clear()
        // The new member is counted before the add-element decision is made, so reaching five
        // members leaves the add element out.
        gridElements.add(standardElement!!)
        familyMembersAdapter.setElements(gridElements, checkMaximumMembers(gridElements))
        familyMembersAdapter.notifyDataSetChanged()
    }

    fun refreshAfterDeletedMember(myFamilyUserResponses: List<FamilyUserResponse>) {
        gridElements.clear()
        familyUserResponses = myFamilyUserResponses
        familyMembersAdapter.context = requireContext()
        familyMembersAdapter.setElements(myFamilyUserResponses)
        familyMembersAdapter.notifyDataSetChanged()
    }

    private fun FamilyMembersAdapter.setElements(familyUserResponses: List<FamilyUserResponse>) {
        // Responses whose email and first name are both null or empty are skipped. For example,
        // three responses where one has neither produce two standard elements.
        for (familyUserResponse in familyUserResponses.filter { it.email.isNotNullOrEmpty() || it.firstName.isNotNullOrEmpty() }) {
            standardElement = FamilyMembersStandardElement(requireContext(), familyUserResponse, listener)
            gridElements.add(standardElement!!)
        }
        // This calls the adapter's two-argument member, which appends the base elements to
        // gridElements.
        setElements(gridElements, checkMaximumMembers(gridElements))
    }

    // Returns true while more members can still be added
    private fun checkMaximumMembers(gridElements: MutableList<GridElement<*>>): Boolean {
        var numStandardMembersAdded = 0
        for (element in gridElements) {
            if (element.viewType == R.layout.fragment_familymembers_standard_element) {
                numStandardMembersAdded++
            }
        }

        // For example, four standard elements return true and the add element is appended, while
        // five return false.
        return numStandardMembersAdded != MAX_FAMILY_MEMBERS
    }

    /**
     * This empties the shared list without notifying the adapter.
     */
    fun clearGridElements() {
        gridElements.clear()
    }

    fun setListener(listener: FamilyMemberActionListener) {
        this.listener = listener
    }

    companion object {
        private const val MAX_FAMILY_MEMBERS = 5
    }
}
