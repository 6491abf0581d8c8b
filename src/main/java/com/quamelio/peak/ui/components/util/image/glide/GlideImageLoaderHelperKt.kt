/*
 * Translates a LoadImageRequestBundle into Glide request options. construct applies resources,
 * then the transition, then transformations, then restrictions. Each helper calls builder methods
 * for their effect on the same builder and drops their return values. Because of this, a later
 * setting of the same option wins. For example, two Resize entries leave the size from the second.
 */
package com.quamelio.peak.ui.components.util.image.glide

import android.content.Context
import android.graphics.drawable.Drawable
import com.quamelio.peak.ui.components.util.image.base.LoadImageRequestBundle
import com.quamelio.peak.ui.components.util.image.base.data.Resource
import com.quamelio.peak.ui.components.util.image.base.data.Restriction
import com.quamelio.peak.ui.components.util.image.base.data.Transformation
import com.quamelio.peak.ui.components.util.image.base.data.Transition
import com.quamelio.peak.ui.components.util.image.base.extensions.exhaustive
import com.quamelio.peak.ui.components.util.view.dpToPx
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * A null bundle leaves the builder untouched. apply returns the same builder, so callers can chain
 * into().
 */
fun RequestBuilder<Drawable>.construct(
    loadImageRequestBundle: LoadImageRequestBundle?,
    context: Context
) = apply {
    loadImageRequestBundle?.also {
        configureResources(it.resources)
        configureTransition(it.transition)
        configureTransformations(it.transformations, context)
        configureRestrictions(it.restrictions)
    }
}

/**
 * Glide holds one placeholder, one error and one fallback resource. A repeated entry of the same
 * kind replaces the earlier one.
 */
fun <T> RequestBuilder<T>.configureResources(resources: Iterable<Resource>) = resources.forEach {
    when (it) {
        is Resource.Placeholder -> configurePlaceholder(it)
        is Resource.Error -> configureError(it)
        is Resource.Fallback -> configureFallback(it)
    }.exhaustive
}

/**
 * A drawable takes priority over resourceId, and -1 means no id. With a null drawable and an id of
 * -1, no placeholder is set.
 */
fun <T> RequestBuilder<T>.configurePlaceholder(placeholder: Resource.Placeholder) {
    when {
        placeholder.drawable != null -> placeholder(placeholder.drawable)
        placeholder.resourceId != -1 -> placeholder(placeholder.resourceId)
    }
}

fun <T> RequestBuilder<T>.configureError(error: Resource.Error) {
    when {
        error.drawable != null -> error(error.drawable)
        error.resourceId != -1 -> error(error.resourceId)
    }
}

fun <T> RequestBuilder<T>.configureFallback(fallback: Resource.Fallback) {
    when {
        fallback.drawable != null -> fallback(fallback.drawable)
        fallback.resourceId != -1 -> fallback(fallback.resourceId)
    }
}

/**
 * NoTransition sets nothing, so Glide's default transition stays in effect. This helper only
 * accepts Drawable builders because DrawableTransitionOptions only applies to them.
 */
fun RequestBuilder<Drawable>.configureTransition(transition: Transition) {
    when (transition) {
        Transition.NoTransition -> Unit
        is Transition.CrossFade -> transition(DrawableTransitionOptions.withCrossFade(transition.durationMillis.toInt()))
    }.exhaustive
}

fun <T> RequestBuilder<T>.configureTransformations(
    transformations: Iterable<Transformation>,
    context: Context
) = transformations.forEach { configureTransformation(it, context) }

/**
 * Resize and ResizePx pass their values to override unchanged, while ResizeDp converts its values
 * with dpToPx first. A later size transformation in the list replaces an earlier override.
 */
fun <T, X : Transformation> RequestBuilder<T>.configureTransformation(transformation: X, context: Context) {
    when (transformation) {
        Transformation.CenterCrop -> centerCrop()
        Transformation.CenterInside -> centerInside()
        Transformation.FitCenter -> fitCenter()
        is Transformation.Rotate -> Unit //TODO: rotate.
        is Transformation.RoundCorners -> transform(RoundedCorners(transformation.radius))
        is Transformation.Resize -> override(transformation.width, transformation.height)
        is Transformation.ResizeDp -> override(
            transformation.widthDp.dpToPx(context),
            transformation.heightDp.dpToPx(context)
        )
        is Transformation.ResizePx -> override(transformation.widthPx, transformation.heightPx)
    }
}

/**
 * onlyRetrieveFromCache(true) makes Glide skip the original source, so an image that is not cached
 * fails to load.
 */
fun <T> RequestBuilder<T>.configureRestrictions(restrictions: Iterable<Restriction>) = restrictions.forEach {
    when (it) {
        is Restriction.RetrieveFromCache -> onlyRetrieveFromCache(true)
    }.exhaustive
}
