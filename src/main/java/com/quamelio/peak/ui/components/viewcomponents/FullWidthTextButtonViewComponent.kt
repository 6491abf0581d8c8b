package com.quamelio.peak.ui.components.viewcomponents

import android.view.View
import android.widget.Button
import com.quamelio.peak.ui.components.R
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

/**
 * View component for displaying a [String] in a full width button.
 *
 * @param [buttonText] the text for the button.
 * @param [cta] what to do when the button is tapped.
 */
class FullWidthTextButtonViewComponent(
    private val buttonText: String,
    private val cta: () -> Unit
) : ListViewComponent<String, FullWidthTextButtonViewComponent.Holder> {

    /**
     * Read once at construction, so the id equals the layout id and every instance of this
     * component shares the same id.
     */
    private val viewId = layoutId

    override val id get() = viewId

    override val layoutId get() = R.layout.view_component_full_width_text_button

    override fun createViewHolder(itemView: View) = Holder(itemView)

    override fun data() = buttonText

    override fun bindViewHolder(viewHolder: Holder) {
        viewHolder.button.apply {
            text = buttonText
            // The listener is replaced on every bind, so a reused holder always calls the cta of
            // the component it is bound to now.
            setOnClickListener { cta() }
        }
    }

    class Holder(itemView: View) : ListViewComponentHolder(itemView) {
        /**
         * Looked up on first access and then cached for the holder's lifetime.
         */
        internal val button by lazy { itemView.findViewById<Button>(R.id.fullWidthTextButton) }
    }
}
