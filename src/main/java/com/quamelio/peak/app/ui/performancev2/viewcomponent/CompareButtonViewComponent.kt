/*
 * Shows one tappable list row for a comparison option on the brain tab. Tapping the row calls the
 * callback passed in at construction. Binding picks the row's label from the kind of option: an
 * age group, a job looked up by key, or a generic prompt when no option is chosen. composeView
 * then writes that label and sets which "you"/"vs" labels and images are shown.
 */
package com.quamelio.peak.app.ui.performancev2.viewcomponent

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.pbs.comparison.model.PerformanceCompareOption
import com.quamelio.peak.common.android.util.extensions.getStringResId
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder
import java.util.Locale

/**
 * Dedicated composite view for BrainTab Screen that displays compare option
 * and that can be clickable for user to tap on it.
 */
internal class CompareButtonViewComponent(
    private val compareOption: PerformanceCompareOption,
    private val cta: () -> Unit
) : ListViewComponent<PerformanceCompareOption, CompareButtonViewComponent.Holder> {

    /**
     * Returns the option given at construction, unchanged.
     */
    override fun data(): PerformanceCompareOption = compareOption

    override fun createViewHolder(itemView: View): Holder = Holder(itemView)

    /**
     * Holders can be reused, so each bind replaces the click listener and resets every text and
     * visibility set in composeView. Values from an earlier item therefore do not carry over.
     */
    override fun bindViewHolder(viewHolder: Holder) {
        viewHolder.itemView.setOnClickListener {
            cta()
        }
        setupView(viewHolder)
    }

    private fun setupView(viewHolder: Holder) {
        val context = viewHolder.itemView.context
        // The age and job branches show the "you vs" labels. The empty option shows only the
        // generic call-to-action text.
        when (compareOption) {
            is PerformanceCompareOption.ByAge -> {
                val stringText = context.getString(R.string.brainmap_age_group_label,
                                                   compareOption.ageGroup.toString())
                composeView(viewHolder, stringText, true)
            }
            is PerformanceCompareOption.ByJob -> {
                // A null jobKey throws IllegalArgumentException here. The key is lowercased with
                // the English locale so the name passed to getStringResId does not depend on the
                // device's language; for example, "NURSE" becomes "nurse".
                val jobName = requireNotNull(compareOption.jobKey).lowercase(Locale.ENGLISH)
                val stringText = context.getString(context.getStringResId(jobName))
                composeView(viewHolder, stringText, true)
            }
            PerformanceCompareOption.EmptyOption -> {
                val stringText = context.getString(R.string.performance_brain_tab_compare_cta)
                composeView(viewHolder, stringText)
            }
        }
    }

    /**
     * Both flags default to false, so a caller hides a view group simply by leaving its flag out.
     * GONE also removes the hidden views from the layout.
     */
    private fun composeView(viewHolder: Holder,
                            text: String,
                            shouldShowYouVersusLabel: Boolean = false,
                            shouldShowAvatars: Boolean = false) {

        viewHolder.compareTextView.text = text
        viewHolder.youTextView.visibility = if (shouldShowYouVersusLabel) View.VISIBLE else View.GONE
        viewHolder.vsTextView.visibility = if (shouldShowYouVersusLabel) View.VISIBLE else View.GONE
        viewHolder.youImageView.visibility = if (shouldShowAvatars) View.VISIBLE else View.GONE
        viewHolder.compareImageView.visibility = if (shouldShowAvatars) View.VISIBLE else View.GONE
    }

    override val layoutId: Int get() = R.layout.view_component_performance_compare_button

    /**
     * Reuses the layout resource as the id, so every instance of this component reports the same
     * id.
     */
    override val id: Int get() = layoutId

    /**
     * Looks up each child view once, when the holder is created, and keeps it for every later
     * bind.
     */
    class Holder(itemView: View) : ListViewComponentHolder(itemView) {
        val youTextView: TextView = itemView.findViewById(R.id.brainmap_fragment_you_textview)
        val youImageView: ImageView = itemView.findViewById(R.id.brainmap_fragment_you_imageview)
        val vsTextView: TextView = itemView.findViewById(R.id.brainmap_fragment_vs_textview)
        val compareTextView: TextView = itemView.findViewById(R.id.brainmap_fragment_compare_textview)
        val compareImageView: ImageView = itemView.findViewById(R.id.brainmap_fragment_compare_imageview)
    }
}
