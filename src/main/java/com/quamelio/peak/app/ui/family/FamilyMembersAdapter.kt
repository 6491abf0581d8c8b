/*
 * Shows a list of GridElement items, where each item's viewType is also the layout resource that
 * gets inflated and that selects the ViewHolder class. setElements keeps the caller's list object
 * itself and appends the base elements to it. Each element fills its own holder, using the context
 * field that a caller assigns.
 */
package com.quamelio.peak.app.ui.family

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.family.FamilyMemberActionListener
import com.quamelio.peak.app.ui.family.gridelement.FamilyMembersAddElement
import com.quamelio.peak.app.ui.family.gridelement.FamilyMembersStandardElement
import com.quamelio.peak.app.ui.family.gridelement.FamilyMembersTextElement
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.ui.components.recyclerview.elements.GridElement

class FamilyMembersAdapter(private val addMemberClickListener: FamilyMemberActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This holds the list passed to setElements rather than a copy, so appending here also changes
     * the caller's list.
     */
    private var elements: MutableList<GridElement<*>> = mutableListOf()
    /**
     * This is handed to each element during binding and stays null until a caller assigns it.
     */
    var context: Context? = null

    /**
     * The unchecked cast lets any holder be passed to the element. It relies on onCreateViewHolder
     * having built the holder class that matches the element's viewType.
     */
    fun getItem(position: Int): GridElement<RecyclerView.ViewHolder> {
        return elements[position] as GridElement<RecyclerView.ViewHolder>
    }

    override fun getItemViewType(position: Int): Int {
        return elements[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        PeakLog.debug(TAG, message = "Creating a new viewholder for viewType : $viewType")
        var viewHolder: RecyclerView.ViewHolder? = null

        // The view type of each element is its layout resource id
        val view = LayoutInflater
            .from(parent.context)
            .inflate(viewType, parent, false)

        when (viewType) {
            R.layout.fragment_familymembers_text_element -> viewHolder = FamilyMembersTextElement.ViewHolder(view)
            R.layout.fragment_familymembers_standard_element -> viewHolder = FamilyMembersStandardElement.ViewHolder(view)
            // Only the add element's holder gets the listener, so taps on it reach the listener
            // given to this adapter.
            R.layout.fragment_familymembers_add_element -> viewHolder = FamilyMembersAddElement.ViewHolder(view, addMemberClickListener)
            else -> PeakLog.debug(TAG, message = "View = null")
        }

        return viewHolder!!
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        PeakLog.debug(TAG, message = "Binding existing viewholder for position : $position")

        val item = getItem(position)
        item.populateViewHolder(context, viewHolder)
    }

    override fun getItemCount(): Int {
        return elements.size
    }

    /**
     * The caller must call notifyDataSetChanged afterwards, because this method does not.
     */
    fun setElements(elements: MutableList<GridElement<*>>, isAddVisible: Boolean) {
        this.elements = elements
        setBaseGridElements(isAddVisible)
    }

    // Appends the optional "add member" element and the trailing text element
    private fun setBaseGridElements(isAddVisible: Boolean) {
        // For example, members [A, B] become [A, B, add, text] when isAddVisible is true, and [A,
        // B, text] when it is false.
        if (isAddVisible) {
            elements.add(FamilyMembersAddElement())
        }
        elements.add(FamilyMembersTextElement())
    }

    companion object {
        private const val TAG = "FamilyMembersAdapter"
    }
}
