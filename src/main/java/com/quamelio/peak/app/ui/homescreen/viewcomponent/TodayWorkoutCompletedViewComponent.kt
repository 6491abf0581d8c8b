/*
 * Builds and binds a home-screen list card for a workout that has already been completed. The
 * component keeps a State plus a click callback, and createViewHolder wraps the inflated card in a
 * ViewHolder that caches its four child views. bindViewHolder reads the current state through four
 * bind steps: subheading, heading, button label and gradient. bindPayload replaces the state with
 * the new item's data and then rebinds. Both the whole card and its button run the same cta
 * callback.
 */
package com.quamelio.peak.app.ui.homescreen.viewcomponent

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.homescreen.model.TodayWorkoutContentModel
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.ui.components.util.view.getDarkColor
import com.quamelio.peak.ui.components.util.view.getDefaultColor
import com.quamelio.peak.ui.components.util.view.getLighterColor
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

data class TodayWorkoutCompletedViewComponent(
    private var state: State,
    private val cta: () -> Unit
) : ListViewComponent<TodayWorkoutCompletedViewComponent.State, TodayWorkoutCompletedViewComponent.ViewHolder> {

    /**
     * Computed once from the starting state, so replacing the state in bindPayload leaves the id
     * unchanged, and components with equal State values get equal ids.
     */
    override val id: Int = state.hashCode()

    override val layoutId: Int
        get() = R.layout.card_todays_workout_completed

    override fun createViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun bindViewHolder(viewHolder: ViewHolder) {
        viewHolder.itemView.setOnClickListener { cta() }
        bindSubheading(viewHolder)
        bindHeading(viewHolder)
        bindButton(viewHolder)
        bindGradient(viewHolder)
    }

    override fun bindPayload(viewHolder: ViewHolder, payload: ListViewComponent.Change) {
        // The cast throws ClassCastException if the changed item is a different component type.
        state = (payload.newItem as TodayWorkoutCompletedViewComponent).data()
        bindViewHolder(viewHolder)
    }

    override fun data(): State {
        return state
    }

    private fun bindSubheading(holder: ViewHolder) {
        val contentModel = state.todayWorkoutContentModel
        with(holder.subHeadingTextView) {
            val text = ResUtils.getStringResource(
                holder.itemView.context,
                if (contentModel.isAssessment) R.string.workout_tile_assessment else R.string.workout_tile_brain_workout
            )
            setText(text)
        }
    }

    private fun bindHeading(holder: ViewHolder) {
        with(holder.headingTextView) {
            text = holder.itemView.context.getString(R.string.workout_completed)
            isActivated = false
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_workout_completed_ticked_icon, 0, 0, 0)
        }
    }

    private fun bindButton(holder: ViewHolder) {
        val contentModel = state.todayWorkoutContentModel
        with(holder.ctaButton) {
            setOnClickListener { cta() }
            // Replayable workouts get the replay label, and the rest get the summary label.
            setText(if (contentModel.canReplay) R.string.workout_card_replay else R.string.workout_card_summary)
        }
    }

    private fun bindGradient(holder: ViewHolder) {
        // The existing background is left as it is when colors are off, when colorPrefix is null,
        // or when the background is not a GradientDrawable.
        if(state.useWorkoutColors) {
            val colorPrefix = state.todayWorkoutContentModel.workoutViewInfo.colorPrefix
            colorPrefix?.let {
                (holder.gradientContainer.background as? GradientDrawable)?.apply {
                    val context = holder.itemView.context
                    // mutate gives this view its own drawable state, so setting colors does not
                    // recolor other views that share the same background resource.
                    mutate()
                    // One prefix gives three stops, lighter to default to dark, in the gradient's
                    // own direction.
                    colors = intArrayOf(
                        context.getLighterColor(colorPrefix),
                        context.getDefaultColor(colorPrefix),
                        context.getDarkColor(colorPrefix)
                    )
                }
            }

        }
    }

    /**
     * Each view is looked up once when the holder is created, and the lookups assume the card
     * layout defines all four ids.
     */
    class ViewHolder(itemView: View) : ListViewComponentHolder(itemView) {
        val ctaButton: Button = itemView.findViewById(R.id.cta)
        val subHeadingTextView: TextView = itemView.findViewById(R.id.subheading)
        val headingTextView: TextView = itemView.findViewById(R.id.heading)
        val gradientContainer: View = itemView.findViewById(R.id.workout_card_gradient_container)
    }

    /**
     * State equality, through the data-class equals and hashCode, decides the component id.
     */
    data class State(val todayWorkoutContentModel: TodayWorkoutContentModel, val useWorkoutColors: Boolean)
}
