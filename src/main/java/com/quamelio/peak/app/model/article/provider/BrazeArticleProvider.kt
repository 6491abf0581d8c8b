/*
 * Turns cached Braze content cards into Article objects for two slots around the daily workout,
 * choosing cards by the "position" value in their extras. The above slot takes its tagged card, or
 * else the first cached card when no card is tagged for below, or else nothing. toArticle copies
 * fields from three card types and passes each card's own impression and click logging as function
 * references. Each property read searches the cache again, so the result reflects what the cache
 * holds at that moment.
 */
package com.quamelio.peak.app.model.article.provider

import android.content.Context
import com.appboy.models.cards.BannerImageCard
import com.appboy.models.cards.CaptionedImageCard
import com.appboy.models.cards.Card
import com.appboy.models.cards.TextAnnouncementCard
import com.braze.Braze
import com.quamelio.peak.app.model.article.Article
import com.quamelio.peak.app.model.article.ArticleProvider
import javax.inject.Inject

class BrazeArticleProvider @Inject constructor(
    context: Context
) : ArticleProvider {

    private val braze: Braze = Braze.getInstance(context.applicationContext)

    override val aboveWorkoutArticle: Article?
        get() = (
                braze.cachedContentCards?.firstOrNull {
                    it.extras["position"] == "above_daily_workout"
                } ?: if (findBelowWorkoutArticle() == null) {
                    // No positioned cards at all: fall back to the first cached card
                    braze.cachedContentCards?.firstOrNull()
                } else {
                    // A below card exists, so the above slot stays empty rather than taking an
                    // untagged card.
                    null
                }
                )?.let { toArticle(it) }

    override val belowWorkoutArticle: Article?
        get() = findBelowWorkoutArticle()?.let { toArticle(it) }

    private fun findBelowWorkoutArticle() = braze.cachedContentCards?.firstOrNull {
        it.extras["position"] == "below_daily_workout"
    }

    /**
     * Cards of any other type map to null, so a position-tagged card of such a type leaves its
     * slot empty; text cards have no image and get ratio 0f.
     */
    private fun toArticle(card: Card) = when (card) {
        is BannerImageCard -> Article(
            imageUrl = card.imageUrl,
            imageUrlAspectRatio = card.aspectRatio,
            title = null,
            body = null,
            linkUrl = card.url,
            openLinksInWebView = card.openUriInWebView,
            logImpression = card::logImpression,
            logClick = card::logClick
        )
        is TextAnnouncementCard -> Article(
            imageUrl = null,
            imageUrlAspectRatio = 0f,
            title = card.title,
            body = card.description,
            linkUrl = card.url,
            openLinksInWebView = card.openUriInWebView,
            logImpression = card::logImpression,
            logClick = card::logClick
        )
        is CaptionedImageCard -> Article(
            imageUrl = card.imageUrl,
            imageUrlAspectRatio = card.aspectRatio,
            title = card.title,
            body = card.description,
            linkUrl = card.url,
            openLinksInWebView = card.openUriInWebView,
            logImpression = card::logImpression,
            logClick = card::logClick
        )
        else -> null
    }
}
