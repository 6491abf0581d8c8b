/*
 * Adds a home screen card that carries no data and only reports clicks. The whole card view calls
 * onCardClicked, wired once when the holder is created, so binding has nothing to update.
 */
package com.quamelio.peak.app.ui.homescreen.viewcomponent

import android.view.View
import com.quamelio.peak.app.R
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

/**
 * View component for the set goal home card
 *
 */
class SetGoalCardViewComponent(
    private val onCardClicked: () -> Unit
) : ListViewComponent<SetGoalCardViewComponent.Empty,
        SetGoalCardViewComponent.Holder> {

    /**
     * Empty is a singleton, so every instance of this component reports the same id.
     */
    override val id: Int get() = Empty.hashCode()

    override fun data() = Empty

    override val layoutId: Int get() = R.layout.view_component_goal_home_card

    /**
     * The listener is attached here rather than in bindViewHolder, so it is set once per holder.
     */
    override fun createViewHolder(itemView: View) = Holder(itemView).apply {
        itemView.setOnClickListener { onCardClicked() }
    }

    override fun bindViewHolder(viewHolder: Holder) {
        // Do nothing
    }

    /**
     * Indicates an empty card view.
     */
    object Empty

    /**
     * Card view holder.
     */
    class Holder(view: View) : ListViewComponentHolder(view)
}
