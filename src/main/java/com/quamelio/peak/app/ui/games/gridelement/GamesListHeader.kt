/*
 * Inflates games_list_header and binds no data; its view holder only attaches the given click
 * listener to the whole item view, so the header row acts as one click target.
 */
package com.quamelio.peak.app.ui.games.gridelement

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.quamelio.peak.app.R
import com.quamelio.peak.ui.components.recyclerview.elements.BaseGridElement

class GamesListHeader : BaseGridElement<GamesListHeader.ViewHolder>(R.layout.games_list_header) {

    override fun populateViewHolder(context: Context, viewHolder: ViewHolder) {
    }

    class ViewHolder(itemView: View, onClickListener: View.OnClickListener) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(onClickListener)
        }
    }

}
