/*
 * Shows a card with a nested vertical list of workouts and a button that opens the full workout
 * list. The workout adapter is created once per holder in createViewHolder. A full bind reattaches
 * the button listener and submits the current workouts. A payload bind copies the new item's
 * workouts into state and submits only that list, so the nested list refreshes without rebinding
 * the card.
 */
package com.quamelio.peak.app.ui.homescreen.viewcomponent

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.homescreen.workouts.adapter.WorkoutsAdapter
import com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfo
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

class WorkoutListViewComponent(
    private var state: State,
    private val navigateToWorkoutListScreen: () -> Unit,
    private val navigateToWorkoutPlan: (String) -> Unit
) : ListViewComponent<WorkoutListViewComponent.State, WorkoutListViewComponent.ViewHolder> {

    override val layoutId: Int = R.layout.card_advanced_workouts

    /**
     * The id reuses the layout id, so any two instances count as the same item and a change in
     * content goes to bindPayload instead of a new card.
     */
    override val id: Int = layoutId

    override fun data(): State = state

    override fun createViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView).apply {
            recyclerView.layoutManager = LinearLayoutManager(itemView.context)
            // The adapter is made once per holder, so bindViewHolder and bindPayload must find a
            // WorkoutsAdapter here when they cast it.
            recyclerView.adapter = WorkoutsAdapter(navigateToWorkoutPlan)
        }
    }

    override fun bindViewHolder(viewHolder: ViewHolder) {
        viewHolder.moreWorkoutsCta.setOnClickListener { navigateToWorkoutListScreen.invoke() }
        (viewHolder.recyclerView.adapter as WorkoutsAdapter).submitList(data().workouts)
    }

    /**
     * Requires the payload's new item to hold a State, because the cast below fails for any other
     * data type.
     */
    override fun bindPayload(viewHolder: ViewHolder, payload: ListViewComponent.Change) {
        val newState = payload.newItem.data() as State
        // state is updated as well, so later calls to data() and full rebinds use the new list
        // rather than the old one.
        state = state.copy(workouts = newState.workouts)

        (viewHolder.recyclerView.adapter as WorkoutsAdapter).submitList(newState.workouts)
    }

    class ViewHolder(itemView: View) : ListViewComponentHolder(itemView) {
        val moreWorkoutsCta: View = itemView.findViewById(R.id.workout_list_card_more_workouts_cta)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.workout_list_card_workouts)
    }

    /**
     * As a data class, State is compared by its workout list, and that comparison decides whether
     * a change is detected.
     */
    data class State(val workouts: List<SHRWorkoutViewInfo>)
}
