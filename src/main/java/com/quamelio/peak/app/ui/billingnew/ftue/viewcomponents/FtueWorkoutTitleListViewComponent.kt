/*
 * A list item that shows a title and a subtitle taken from two string resource IDs held in Input.
 * The list machinery creates a ViewHolder from the inflated layout, and bindViewHolder then copies
 * the title, with its annotations handled, and the plain subtitle into it.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes

import com.quamelio.peak.app.R
import com.quamelio.peak.common.android.util.extensions.setTextWithAnnotations
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

class FtueWorkoutTitleListViewComponent(
    private val input: Input
) : ListViewComponent<FtueWorkoutTitleListViewComponent.Input, FtueWorkoutTitleListViewComponent.ViewHolder> {

    /**
     * The id comes from the data-class hash, so two components with the same title and subtitle
     * IDs get the same id.
     */
    override val id = input.hashCode()

    override val layoutId = R.layout.view_component_ftue_workout_upsell_title

    override fun data(): Input = input

    data class Input(
        @StringRes val title: Int,
        @StringRes val subtitle: Int
    )

    inner class ViewHolder(itemView: View) : ListViewComponentHolder(itemView) {
        /**
         * Each view is looked up on first access, not when the holder is built.
         */
        val title: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_ftue_workout_upsell_title) }
        val subtitle: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_ftue_workout_upsell_subtitle) }
    }

    override fun createViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun bindViewHolder(viewHolder: ViewHolder) {
        viewHolder.title.setTextWithAnnotations(input.title)
        viewHolder.subtitle.setText(input.subtitle)
    }
}
