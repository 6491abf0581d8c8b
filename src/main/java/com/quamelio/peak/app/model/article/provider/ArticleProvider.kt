/*
 * Contract for supplying up to two content-card articles and one in-app message, each null when
 * none applies.
 */
package com.quamelio.peak.app.model.article.provider

import com.quamelio.peak.app.model.article.Article
import com.quamelio.peak.app.model.article.IAMArticle

interface ArticleProvider {
    fun getMainArticle(): Article?
    fun getSecondArticle(): Article?
    fun getIAMArticle(): IAMArticle?
}
