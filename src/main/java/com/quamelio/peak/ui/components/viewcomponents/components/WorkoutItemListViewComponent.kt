/*
 * Renders a workout list item: a game icon on a circular background tinted with the category
 * color, the game name, and a category label drawn in that same color. The Input data class
 * carries the resource ids, name and color, and its hash becomes the item id. bindViewHolder
 * pushes each value into the three views that the holder finds lazily in the inflated layout.
 */
package com.quamelio.peak.ui.components.viewcomponents.components

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.quamelio.peak.ui.components.R
import com.quamelio.peak.ui.components.util.image.base.load
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

class WorkoutItemListViewComponent(private val input: Input) :
    ListViewComponent<WorkoutItemListViewComponent.Input, WorkoutItemListViewComponent.WorkoutItemListViewHolder> {

    override val id: Int = input.hashCode()
    override val layoutId: Int = R.layout.view_component_workout_item

    override fun createViewHolder(itemView: View): WorkoutItemListViewHolder {
        return WorkoutItemListViewHolder(itemView)
    }

    override fun bindViewHolder(viewHolder: WorkoutItemListViewHolder) {
        with(viewHolder.gameIconImageView) {
            // The dimension is truncated to whole pixels, and half of it is the corner radius. For
            // example, 48px gives a radius of 24, which turns a square icon into a circle.
            val iconSize = resources.getDimension(R.dimen.workout_item_game_icon_size).toInt()
            load(input.gameIconResId) {
                roundCorners(iconSize / 2)
                resize(iconSize)
            }
            setImageResource(input.gameIconResId)

            // A fresh oval is built on each bind and tinted with the category color before it
            // becomes the icon view's background.
            val shape = ShapeDrawable(OvalShape())
            shape.setTint(input.categoryColor)
            background = shape
        }

        viewHolder.gameTextView.text = input.gameName
        viewHolder.categoryTextView.run {
            // categoryResId is a string resource id, so setText resolves the text from resources,
            // while gameName is already a plain string.
            setText(input.categoryResId)
            setTextColor(input.categoryColor)
        }
    }

    override fun data(): Input {
        return input
    }

    data class Input(
        val gameIconResId: Int,
        val gameName: String,
        val categoryResId: Int,
        val categoryColor: Int
    )

    inner class WorkoutItemListViewHolder(itemView: View) : ListViewComponentHolder(itemView) {
        /**
         * Each lookup runs once per holder, on first access, and the result is reused on later
         * binds.
         */
        internal val gameIconImageView: ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.iv_workout_item_icon)
        }
        internal val gameTextView: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_workout_item_game)
        }
        internal val categoryTextView: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_workout_item_game_category)
        }
    }
}
