/*
 * Grid tile for one existing family member, built from a FamilyUserResponse. populateViewHolder
 * fills the name, email and initial-letter icon. It also gives the overflow menu a listener that
 * carries the member's email, so actions from that menu can identify the member.
 */
package com.quamelio.peak.app.ui.family.gridelement

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quamelio.billing.message.response.FamilyUserResponse
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.family.FamilyMemberActionListener
import com.quamelio.peak.app.ui.family.OnFamilyMemberOverflowSelectedListener
import com.quamelio.peak.common.util.extensions.isNotNullOrEmpty
import com.quamelio.peak.ui.components.recyclerview.elements.BaseGridElement
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont

class FamilyMembersStandardElement(
        var context: Context,
        var familyUserResponse: FamilyUserResponse,
        var listener: FamilyMemberActionListener
) :
        BaseGridElement<FamilyMembersStandardElement.ViewHolder>(
                R.layout.fragment_familymembers_standard_element,
                1
        ) {

    override fun populateViewHolder(context: Context, viewHolder: ViewHolder) {
        // Falls back to the email when the member has no first name
        val name = if (familyUserResponse.firstName.isNotNullOrEmpty())
            // For example, a null or empty firstName makes name take the email value instead.
            familyUserResponse.firstName!!
        else
            familyUserResponse.email!!

        viewHolder.memberName.text = name
        viewHolder.memberEmail.text = familyUserResponse.email

        viewHolder.overflowMenu.setImageResource(R.drawable.dot_icon)

        // A new overflow listener is created on each bind. The email is read back from
        // memberEmail, which was set from familyUserResponse.email two lines earlier.
        viewHolder.overflowMenu.setOnClickListener(
                OnFamilyMemberOverflowSelectedListener(
                        context,
                        listener, viewHolder.memberEmail.text.toString()
                )
        )
        // The icon shows the first character of the displayed name in upper case, for example "M"
        // for a first name "maria".
        viewHolder.memberIcon.text = name.first().toString().uppercase()
    }

    /**
     * The views are looked up once, when the holder is created, and reused on each bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var memberIcon: TextView = itemView.findViewById(R.id.family_member_icon)
        var memberName: TextViewWithFont = itemView.findViewById(R.id.family_member_name)
        var memberEmail: TextViewWithFont = itemView.findViewById(R.id.family_member_email)
        var overflowMenu: ImageView = itemView.findViewById(R.id.overflow_menu)
    }
}
