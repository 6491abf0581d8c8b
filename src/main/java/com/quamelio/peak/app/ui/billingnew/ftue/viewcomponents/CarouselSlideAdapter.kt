package com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.model.dynamicScreen.DynamicRow

/**
 * RecyclerView adapter that renders one slide per [DynamicRow] in [slides] list.
 *
 * When [loopEnabled] is true and there is more than one slide, a trailing duplicate of the first
 * slide is appended; see [toContentPosition] and [isLoopDuplicate] for how host components
 * resolve logical positions.
 */
class CarouselSlideAdapter(
    val slides: List<DynamicRow>,
    val loopEnabled: Boolean,
    private val buildSlideContent: (DynamicRow, LinearLayout) -> Unit
) : RecyclerView.Adapter<CarouselSlideAdapter.SlideViewHolder>() {

    /**
     * Counts real slides only. Unlike getItemCount, it never includes the loop duplicate.
     */
    val pageCount: Int
        get() = slides.size

    /**
     * A single slide never gets a duplicate, even with looping enabled.
     */
    override fun getItemCount(): Int = if (loopEnabled && slides.size > 1) {
        slides.size + 1
    } else {
        slides.size
    }

    /**
     * Maps [adapterPosition] to the index of the slide whose content should be rendered. On loop
     * carousels the trailing duplicate at position [pageCount] renders slide 0.
     */
    fun toContentPosition(adapterPosition: Int): Int =
        if (adapterPosition >= slides.size) 0 else adapterPosition

    /** True for the loop-wrapping last page (a duplicate of slide 0 on loop carousels). */
    fun isLoopDuplicate(adapterPosition: Int): Boolean =
        loopEnabled && adapterPosition == slides.size

    /**
     * Every slide shares one container type, and its content is built at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder {
        val slideContainer =
            LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                // ViewPager2 requires its pages to fill the pager, so both dimensions must stay
                // MATCH_PARENT.
                layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
            }
        return SlideViewHolder(slideContainer)
    }

    override fun onBindViewHolder(holder: SlideViewHolder, position: Int) {
        val contentPosition = toContentPosition(position)
        val container = holder.container
        // A recycled holder still holds the previous slide's children. Clearing them stops content
        // from stacking.
        container.removeAllViews()
        buildSlideContent(slides[contentPosition], container)
    }

    class SlideViewHolder(val container: LinearLayout) : RecyclerView.ViewHolder(container)
}
