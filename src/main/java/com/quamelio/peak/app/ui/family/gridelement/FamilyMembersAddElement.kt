/*
 * Grid tile used to add a family member. It has no data to bind, so populateViewHolder is empty.
 * Its ViewHolder treats a tap anywhere on the item view as a request to open the add popup.
 */
package com.quamelio.peak.app.ui.family.gridelement

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.family.FamilyMemberActionListener
import com.quamelio.peak.ui.components.recyclerview.elements.BaseGridElement

class FamilyMembersAddElement :
    BaseGridElement<FamilyMembersAddElement.ViewHolder>(
        R.layout.fragment_familymembers_add_element,
        1
    ) {

    override fun populateViewHolder(context: Context, viewHolder: ViewHolder) {
    }

    class ViewHolder(itemView: View, var listener: FamilyMemberActionListener) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        init {
            // The holder registers itself as the click listener for the whole item, so the entire
            // tile is the touch target.
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            listener.actionShowAddPopup()
        }
    }

}
