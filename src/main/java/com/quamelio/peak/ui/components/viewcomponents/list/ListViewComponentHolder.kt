/*
 * Common holder base type that the adapter uses for every component.
 */
package com.quamelio.peak.ui.components.viewcomponents.list

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class ListViewComponentHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
