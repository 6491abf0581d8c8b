/*
 * Shows a list of SHRWorkoutViewInfo rows, each with a title, a short description, a gradient icon
 * tile and a status label, and reports taps by planId. ListAdapter diffs each submitted list with
 * WorkoutInfoDiffUtil. onCreateViewHolder inflates item_advanced_workouts once per holder, and
 * onBindViewHolder fills the holder through setupImage and setupLabel. Every tint comes from the
 * item's colorPrefix through the context color helpers. Drawables are mutated before tinting so
 * that views sharing a drawable's state don't change together.
 */
package com.quamelio.peak.app.ui.homescreen.workouts.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfo
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.ui.components.util.view.dpToPx
import com.quamelio.peak.ui.components.util.view.getDarkColor
import com.quamelio.peak.ui.components.util.view.getDarkerColor
import com.quamelio.peak.ui.components.util.view.getDefaultColor
import com.quamelio.peak.ui.components.util.view.getLighterColor

/**
 * onItemClick receives the planId of the tapped row, whether or not the workout is locked.
 */
class WorkoutsAdapter(
        val onItemClick: (String) -> Unit
) : ListAdapter<SHRWorkoutViewInfo, WorkoutsAdapter.AdvancedWorkoutsViewHolder>(WorkoutInfoDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdvancedWorkoutsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_advanced_workouts, parent, false)
        return AdvancedWorkoutsViewHolder(view)
    }

    override fun onBindViewHolder(holder: AdvancedWorkoutsViewHolder, position: Int) {
        val item = getItem(position)

        holder.titleTextView.text = item.name
        holder.descriptionTextView.text = item.shortDescription

        setupImage(holder, item)
        setupLabel(holder, item)

        holder.itemView.setOnClickListener {
            // For a locked workout, the billing source name is stored before the callback runs, so
            // it is in place by the time the click is handled.
            if (item.isLocked) {
                BillingSourceNamePreferences.setSourceName(
                    holder.itemView.context,
                    "proWorkouts_screen_startWorkout"
                )
            }
            onItemClick(item.planId)
        }

        // Only the last row hides its separator, for example position 4 of 5 items.
        holder.separator.visibility = if (position < itemCount - 1) View.VISIBLE else View.GONE
    }

    private fun setupImage(holder: AdvancedWorkoutsViewHolder, workoutInfo: SHRWorkoutViewInfo) {
        holder.image.background = createImageBackground(holder.image.context, workoutInfo)
        // A resource id of 0 means the item has no icon, and setImageResource is skipped.
        if (workoutInfo.smallIconResId != 0) {
            holder.image.setImageResource(workoutInfo.smallIconResId)
        }
    }

    private fun setupLabel(holder: AdvancedWorkoutsViewHolder, workoutInfo: SHRWorkoutViewInfo) {
        val context = holder.itemView.context
        val darkColor = context.getDarkColor(workoutInfo.colorPrefix)
        // Holders are recycled, so each bind first resets the label to visible and the check icon
        // to gone, and only the finished branch swaps them.
        holder.label.visibility = View.VISIBLE
        holder.completedStatusIcon.visibility = View.GONE
        holder.label.setTextColor(darkColor)
        setLabelBorderColor(holder.label, darkColor)

        // Locked takes precedence over finished, so a locked finished workout still shows the pro
        // label.
        when {
            workoutInfo.isLocked -> {
                holder.label.setText(R.string.pro_only_game_icon_text)
            }
            workoutInfo.isFinished -> {
                holder.label.visibility = View.GONE
                holder.completedStatusIcon.visibility = View.VISIBLE
                // mutate() gives this view its own drawable state, so the color filter doesn't
                // tint other icons loaded from the same resource.
                holder.completedStatusIcon.drawable.mutate().setColorFilter(darkColor, PorterDuff.Mode.SRC_ATOP)
            }
            else -> {
                // The activity count is substituted into the format string using the default
                // locale.
                holder.label.text = String.format(context.getString(R.string.workout_list_games_number_label),
                    workoutInfo.nbOfActivities)
            }
        }
    }

    private fun setLabelBorderColor(labelView: TextView, color: Int) {
        val context = labelView.context
        // Mutating keeps the stroke change from reaching other labels that share the background. A
        // background that isn't a GradientDrawable is left without a colored border.
        val drawable = labelView.background?.mutate()
        if (drawable is GradientDrawable) {
            drawable.setStroke(2.dpToPx(context), color)
        }
    }

    private fun createImageBackground(context: Context, workout: SHRWorkoutViewInfo): LayerDrawable {
        val cornerRadius: Float = ICON_CORNER_RADIUS.dpToPx(context).toFloat()
        // GradientDrawable.cornerRadii takes 8 values, an x and y radius for each of the 4
        // corners, and all are set to the same 4dp value.
        val radii = FloatArray(ICON_CORNER_RADII_PARAMS_NUMBER) { cornerRadius }
        // The colors run lighter, default, darker from top-left to bottom-right, all taken from
        // the same colorPrefix.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(
                context.getLighterColor(workout.colorPrefix),
                context.getDefaultColor(workout.colorPrefix),
                context.getDarkerColor(workout.colorPrefix))
        )
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadii = radii

        // The oval fills the same bounds as the rounded square, so it draws as a translucent disc
        // inscribed in the tile.
        val circle = GradientDrawable()
        circle.shape = GradientDrawable.OVAL
        circle.setColor(ContextCompat.getColor(context, R.color.black_10_alpha))

        // LayerDrawable draws layers in array order, so the circle sits on top of the gradient.
        return LayerDrawable(arrayOf(gradientDrawable, circle))
    }

    /**
     * Looks up each child view once when the holder is created, so binds reuse the references.
     */
    class AdvancedWorkoutsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.item_advanced_workout_title)
        val descriptionTextView: TextView = itemView.findViewById(R.id.item_advanced_workout_description)
        val image: ImageView = itemView.findViewById(R.id.item_advanced_workout_image)
        val completedStatusIcon: ImageView = itemView.findViewById(R.id.item_advanced_workout_completed_icon)
        val separator: View = itemView.findViewById(R.id.item_advanced_workout_separator)
        val label: TextView = itemView.findViewById(R.id.item_advanced_workout_label)
    }

    private class WorkoutInfoDiffUtil : DiffUtil.ItemCallback<SHRWorkoutViewInfo>() {
        /**
         * Identity and content both use equality, so an item whose fields change is diffed as a
         * removal plus an insertion rather than as an in-place change.
         */
        override fun areItemsTheSame(oldItem: SHRWorkoutViewInfo, newItem: SHRWorkoutViewInfo): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: SHRWorkoutViewInfo, newItem: SHRWorkoutViewInfo): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        private const val ICON_CORNER_RADIUS = 4
        private const val ICON_CORNER_RADII_PARAMS_NUMBER = 8
    }
}
