/*
 * Grid element backed by the rv_big_vertical_spacer layout, with a view holder that holds no
 * fields.
 */
package com.quamelio.peak.ui.components.recyclerview.elements

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.ui.components.R

class BigVerticalSpacerElement : BaseGridElement<BigVerticalSpacerElement.ViewHolder>(
   R.layout.rv_big_vertical_spacer
) {
   /**
    * Nothing is bound, so each row shows the layout unchanged.
    */
   override fun populateViewHolder(context: Context, viewHolder: ViewHolder) {

   }

   class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
