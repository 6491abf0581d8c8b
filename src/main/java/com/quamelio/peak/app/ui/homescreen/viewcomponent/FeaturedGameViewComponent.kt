/*
 * Shows one featured game as a list card. The component holds a State that wraps the content
 * model, plus a navigation callback. createViewHolder wraps the item view, and bindViewHolder
 * copies the model's tag, title, heading, subheading and image into it. A tap on the card or on
 * its call-to-action button runs the callback.
 */
package com.quamelio.peak.app.ui.homescreen.viewcomponent

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.homescreen.model.FeaturedGameContentModel
import com.quamelio.peak.app.util.extensions.getTheme
import com.quamelio.peak.ui.components.util.view.CircularViewOutlineProvider
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

/**
 * Because this is a data class, equality also compares navigateToGame. Lambdas match only by
 * reference, so an equal State alone does not make two components equal.
 */
data class FeaturedGameViewComponent(
        private val state: State,
        private val navigateToGame: () -> Unit
) : ListViewComponent<FeaturedGameContentModel, FeaturedGameViewComponent.ViewHolder> {

    /**
     * This is computed once at construction from the game identifier, so two components for the
     * same game get the same id.
     */
    override val id = state.featuredGameContentModel.game.identifier.hashCode()

    /**
     * This is a getter, so the theme is looked up again on every read instead of being stored like
     * id.
     */
    override val theme: Int? get() = state.featuredGameContentModel.game.getTheme()

    override fun data() = state.featuredGameContentModel

    override fun createViewHolder(itemView: View) = ViewHolder(itemView)

    override fun bindViewHolder(viewHolder: ViewHolder) {
        val featuredGameContentModel = state.featuredGameContentModel
        with(viewHolder.itemView) {
            // The whole card and the button both call the same callback, so either tap leads to
            // the same game.
            setOnClickListener { navigateToGame() }
            findViewById<Button>(R.id.cta).setOnClickListener { navigateToGame() }
            findViewById<TextView>(R.id.tag).text = featuredGameContentModel.tag
            findViewById<TextView>(R.id.title).text = featuredGameContentModel.title
            findViewById<TextView>(R.id.heading).text = featuredGameContentModel.heading
            findViewById<TextView>(R.id.subheading).text = featuredGameContentModel.subheading
            // The circular outline and clipping are set again on every bind, so the image always
            // shows as a circle.
            val imageView = findViewById<ImageView>(R.id.image)
            imageView.setImageResource(featuredGameContentModel.gameImage)
            imageView.outlineProvider = CircularViewOutlineProvider()
            imageView.clipToOutline = true
        }

    }

    override val layoutId: Int get() = R.layout.card_featured_game

    override fun isUniqueViewHolder() = true

    data class State(val featuredGameContentModel: FeaturedGameContentModel)

    class ViewHolder(itemView: View) : ListViewComponentHolder(itemView)
}
