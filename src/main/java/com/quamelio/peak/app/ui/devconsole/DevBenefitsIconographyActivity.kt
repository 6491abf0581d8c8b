/*
 * Shows every skill icon vector drawable in a four-column grid, so the icons can be checked side
 * by side. Each drawable resource id is wrapped in a private VectorViewComponent. That component
 * supplies the item layout, creates the view holder and binds the image. onCreate sets the grid
 * layout manager and a RecyclerViewComponentAdapter on the RecyclerView. It then calls
 * setUpContent, which submits the fixed list of components once. The icons appear in list order,
 * row by row: the 29 entries fill seven full rows and a last row holding one icon.
 */
package com.quamelio.peak.app.ui.devconsole

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder
import com.quamelio.peak.ui.components.viewcomponents.list.RecyclerViewComponentAdapter

/**
 * Number of grid columns; changing it changes how many rows the 29 icons take, for example 5
 * columns give six rows.
 */
private const val GRID_ITEMS_COUNT = 4

class DevBenefitsIconographyActivity : SHRDevBaseActivity() {

    /**
     * Because this is a data class, two components built from the same drawable are equal and also
     * share the same id.
     */
    private data class VectorViewComponent(
        private val drawableResId: Int
    ) : ListViewComponent<Int, VectorViewComponent.ViewHolder> {

        /**
         * The drawable resource id doubles as the item id, so it stays unique only while no
         * drawable appears twice in the list.
         */
        override val id = drawableResId
        override fun data() = drawableResId
        override val layoutId: Int
            get() = R.layout.item_vector_drawable

        class ViewHolder(itemView: View) : ListViewComponentHolder(itemView) {
            /**
             * The image view is looked up once when the holder is created, not on every bind.
             */
            val imageView: ImageView = itemView.findViewById(R.id.vectorDrawableImageView)
        }

        override fun createViewHolder(itemView: View): ViewHolder {
            return ViewHolder(itemView)
        }

        override fun bindViewHolder(viewHolder: ViewHolder) {
            // Each bind sets the image again from the resource id, so a recycled holder never
            // keeps the previous icon.
            viewHolder.imageView.setImageResource(drawableResId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dev_benefits_iconography)

        val recyclerView = findViewById<RecyclerView>(R.id.devBenefitsIconographyRecyclerView)

        val adapter = RecyclerViewComponentAdapter()
        // The column count is the only setting given here; the other grid options keep their
        // defaults.
        val layoutManager = GridLayoutManager(recyclerView.context, GRID_ITEMS_COUNT)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Content is submitted only after the layout manager and adapter are attached to the
        // RecyclerView.
        setUpContent(adapter)
    }

    private fun setUpContent(adapter: RecyclerViewComponentAdapter) {
        // The order of this list is the order on screen, so a new icon added here shows up at that
        // spot in the grid.
        val viewComponents: List<ListViewComponent<*, *>> = listOf(
            VectorViewComponent(R.drawable.skill_abstract_thinking_icon),
            VectorViewComponent(R.drawable.skill_arithmetic_icon),
            VectorViewComponent(R.drawable.skill_dexterity_icon),
            VectorViewComponent(R.drawable.skill_hand_eye_coordination_icon),
            VectorViewComponent(R.drawable.skill_logic_icon),
            VectorViewComponent(R.drawable.skill_mental_rotation_icon),
            VectorViewComponent(R.drawable.skill_mental_vizualization_icon),
            VectorViewComponent(R.drawable.skill_mood_improvement_icon),
            VectorViewComponent(R.drawable.skill_multitasking_icon),
            VectorViewComponent(R.drawable.skill_numeracy_icon),
            VectorViewComponent(R.drawable.skill_numerical_reasoning_icon),
            VectorViewComponent(R.drawable.skill_pattern_recognition_icon),
            VectorViewComponent(R.drawable.skill_planning_icon),
            VectorViewComponent(R.drawable.skill_positive_attentional_bias_icon),
            VectorViewComponent(R.drawable.skill_processing_speed_icon),
            VectorViewComponent(R.drawable.skill_reasoning_icon),
            VectorViewComponent(R.drawable.skill_response_control_icon),
            VectorViewComponent(R.drawable.skill_spatial_working_memory_icon),
            VectorViewComponent(R.drawable.skill_stress_reduction_icon),
            VectorViewComponent(R.drawable.skill_sustained_attention_icon),
            VectorViewComponent(R.drawable.skill_task_shifting_icon),
            VectorViewComponent(R.drawable.skill_word_fluency_icon),
            VectorViewComponent(R.drawable.skill_visual_attention_icon),
            VectorViewComponent(R.drawable.skill_visual_perspective_taking_icon),
            VectorViewComponent(R.drawable.skill_visual_recognition_icon),
            VectorViewComponent(R.drawable.skill_visual_scanning_icon),
            VectorViewComponent(R.drawable.skill_visual_tracking_icon),
            VectorViewComponent(R.drawable.skill_vocabulary_icon),
            VectorViewComponent(R.drawable.skill_working_memory_icon)
        )
        // The list is submitted once and never changes while the activity is open.
        adapter.submitList(viewComponents)
    }


}
