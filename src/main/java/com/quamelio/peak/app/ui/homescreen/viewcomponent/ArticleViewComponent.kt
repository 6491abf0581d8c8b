/*
 * Binds one article card in a list, hiding the text block and the image when their text or URL is
 * empty. When an image is shown, its holder keeps one live pre-draw listener that sets the image
 * height from its width and the article's ratio. The image URL is passed to load on a pre-draw
 * pass, once the view has been laid out. A tap calls openArticle, then the article's optional
 * logTapped callback.
 */
package com.quamelio.peak.app.ui.homescreen.viewcomponent

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.article.Article
import com.quamelio.peak.common.util.extensions.isNotNullOrEmpty
import com.quamelio.peak.ui.components.util.image.base.load
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

data class ArticleViewComponent(
    private val state: ArticleViewComponent.State,
    private val openArticle: () -> Unit
) : ListViewComponent<Article, ArticleViewComponent.ViewHolder> {

    data class State(
        val articleContentModel: Article
    )

    override fun isUniqueViewHolder(): Boolean = true

    override fun data(): Article = state.articleContentModel

    override val layoutId: Int
        get() = R.layout.card_article

    /**
     * Articles with the same URL get the same id.
     */
    override val id: Int = state.articleContentModel.articleUrl.hashCode()

    override fun createViewHolder(itemView: View): ViewHolder = ViewHolder(itemView)

    override fun bindViewHolder(viewHolder: ViewHolder) {
        val articleModel = state.articleContentModel

        viewHolder.itemView.setOnClickListener {
            openArticle()
            articleModel.logTapped?.invoke()
        }

        updateContentVisibility(viewHolder, articleModel)
        updateImageView(viewHolder, articleModel)
    }

    // region Helpers

    private fun updateContentVisibility(viewHolder: ViewHolder, model: Article) {
        // The whole block is hidden only when both texts are null or empty; otherwise setText
        // shows or hides each text view separately.
        if (model.title.isNullOrEmpty() && model.description.isNullOrEmpty()) {
            viewHolder.contentView.isVisible = false
        } else {
            viewHolder.contentView.isVisible = true
            setText(viewHolder.titleTextView, model.title)
            setText(viewHolder.descriptionTextView, model.description)
        }
    }

    private fun updateImageView(viewHolder: ViewHolder, model: Article) {
        val imageView = viewHolder.imageView
        if (model.imageUrl.isNullOrEmpty()) {
            imageView.isVisible = false
        } else {
            imageView.isVisible = true
            // This runs on every bind of an article that has an image URL, so rebinding logs the
            // display again.
            model.logDisplayed?.invoke()
            viewHolder.keepHeightInStep(model.imageRatio)

            OneShotPreDrawListener.add(imageView) {
                imageView.load(model.imageUrl)
            }
        }
    }

    private fun setText(textView: TextView, text: String?) {
        if (text.isNotNullOrEmpty()) {
            textView.isVisible = true
            textView.text = text
        } else {
            textView.isVisible = false
        }
    }

    // endregion

    // region Holder

    class ViewHolder(itemView: View) : ListViewComponentHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.title)
        val descriptionTextView: TextView = itemView.findViewById(R.id.description)
        val contentView: View = itemView.findViewById(R.id.content)
        val imageView: ImageView = itemView.findViewById(R.id.image)

        /**
         * Holds the listener from the latest keepHeightInStep call; any older listener compares
         * itself to this and removes itself.
         */
        private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null

        fun keepHeightInStep(ratio: Float) {
            val viewTreeObserver = imageView.viewTreeObserver
            // If the observer is no longer alive, the old listener stays registered until its own
            // identity check removes it.
            preDrawListener?.let {
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(it)
                }
            }

            // This listener is never removed while it is the current one, so it checks the height
            // on every draw and follows later width changes.
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // A listener left from an earlier bind takes itself off the attached observer
                    if (preDrawListener !== this) {
                        imageView.viewTreeObserver.removeOnPreDrawListener(this)
                        return true
                    }
                    // Skip the current draw pass while the height is being changed
                    return !applyRatioHeight(imageView, ratio)
                }
            }
                .also {
                    viewTreeObserver.addOnPreDrawListener(it)
                    preDrawListener = it
                }
        }
    }

    // endregion
}

private fun applyRatioHeight(imageView: ImageView, ratio: Float): Boolean {
    // A width of 0 (not yet measured) or a ratio of 0 or less leaves the height unchanged and lets
    // the draw go ahead.
    if (imageView.width > 0 && ratio > 0) {
        // Example: width 1000 and ratio 1.5 give 666.67, which is truncated to 666.
        val targetHeight = (imageView.width / ratio).toInt()
        // Returning false when the height already matches stops the listener from requesting
        // layout and cancelling draws endlessly.
        if (imageView.layoutParams.height == targetHeight) {
            return false
        }
        imageView.layoutParams.height = targetHeight
        imageView.requestLayout()
        return true
    }
    return false
}
