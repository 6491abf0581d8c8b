/*
 * Builds an immutable LoadImageRequestBundle through a fluent chain. Each public option method
 * creates one Resource, Restriction, Transformation or Transition value and passes it to a typed
 * helper, which copies the bundle with an updated set. All three set helpers go through
 * adjustSpecifications, which keeps at most one entry per type, so a repeated option of the same
 * kind replaces the earlier one while different kinds accumulate. build() hands out the current
 * bundle, and later calls swap in a fresh copy rather than changing one already returned.
 */
package com.quamelio.peak.ui.components.util.image.base

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.quamelio.peak.ui.components.util.image.base.data.Resource
import com.quamelio.peak.ui.components.util.image.base.data.Restriction
import com.quamelio.peak.ui.components.util.image.base.data.Transformation
import com.quamelio.peak.ui.components.util.image.base.data.Transition
import com.quamelio.peak.ui.components.util.image.base.extensions.replace

class LoadImageRequestBuilder {

    /**
     * Starts from the bundle defaults: empty sets and Transition.NoTransition.
     */
    private var requestBundle = LoadImageRequestBundle()

    fun crossFade(durationMillis: Long = 300): LoadImageRequestBuilder {
        // Transition is a single field rather than a set, so the last crossFade call wins;
        // durationMillis defaults to 300.
        requestBundle = requestBundle.copy(transition = Transition.CrossFade(durationMillis))
        return this
    }

    fun centerCrop(): LoadImageRequestBuilder {
        adjustTransformations(Transformation.CenterCrop)
        return this
    }

    fun centerInside(): LoadImageRequestBuilder {
        adjustTransformations(Transformation.CenterInside)
        return this
    }

    fun fitCenter(): LoadImageRequestBuilder {
        adjustTransformations(Transformation.FitCenter)
        return this
    }

    fun rotate(degree: Int): LoadImageRequestBuilder {
        adjustTransformations(Transformation.Rotate(degree))
        return this
    }

    fun roundCorners(radius: Int): LoadImageRequestBuilder {
        adjustTransformations(Transformation.RoundCorners(radius))
        return this
    }

    fun resize(size: Int): LoadImageRequestBuilder {
        // Produces the same Resize type as resize(width, height), so resize(120) after resize(200,
        // 100) leaves only Resize(120, 120).
        adjustTransformations(Transformation.Resize(size, size))
        return this
    }

    fun resizeDp(sizeDp: Int): LoadImageRequestBuilder {
        adjustTransformations(Transformation.ResizeDp(sizeDp, sizeDp))
        return this
    }

    fun resizePx(sizePx: Int): LoadImageRequestBuilder{
        adjustTransformations(Transformation.ResizePx(sizePx, sizePx))
        return this
    }

    fun resize(width: Int, height: Int): LoadImageRequestBuilder {
        adjustTransformations(Transformation.Resize(width, height))
        return this
    }

    fun resizeDp(widthDp: Int, heightDp: Int): LoadImageRequestBuilder {
        adjustTransformations(Transformation.ResizeDp(widthDp, heightDp))
        return this
    }

    fun resizePx(widthPx: Int, heightPx: Int): LoadImageRequestBuilder {
        adjustTransformations(Transformation.ResizePx(widthPx, heightPx))
        return this
    }

    fun placeholder(@DrawableRes drawableResId: Int): LoadImageRequestBuilder {
        // Both placeholder overloads create Resource.Placeholder, so a drawable given later
        // replaces an earlier resource id. Placeholder, Fallback and Error can coexist.
        adjustResources(Resource.Placeholder(resourceId = drawableResId))
        return this
    }

    fun placeholder(drawable: Drawable): LoadImageRequestBuilder {
        adjustResources(Resource.Placeholder(drawable = drawable))
        return this
    }

    fun fallback(@DrawableRes drawableResId: Int): LoadImageRequestBuilder {
        adjustResources(Resource.Fallback(resourceId = drawableResId))
        return this
    }

    fun fallback(drawable: Drawable): LoadImageRequestBuilder{
        adjustResources(Resource.Fallback(drawable = drawable))
        return this
    }

    fun error(@DrawableRes drawableResId: Int): LoadImageRequestBuilder {
        adjustResources(Resource.Error(resourceId = drawableResId))
        return this
    }

    fun error(drawable: Drawable): LoadImageRequestBuilder {
        adjustResources(Resource.Error(drawable = drawable))
        return this
    }

    fun retrieveFromCache(): LoadImageRequestBuilder {
        adjustRestrictions(Restriction.RetrieveFromCache)
        return this
    }

    /**
     * Returns the bundle as it stands now, so the builder can keep configuring and build again.
     */
    fun build(): LoadImageRequestBundle = requestBundle

    /**
     * T is reified so adjustSpecifications can match existing entries by this exact type at
     * runtime.
     */
    private inline fun <reified T : Resource> adjustResources(newResource: T) {
        requestBundle = requestBundle.copy(
            resources = adjustSpecifications(requestBundle.resources, newResource)
        )
    }

    private inline fun <reified T : Restriction> adjustRestrictions(newRestriction: T){
        requestBundle = requestBundle.copy(
            restrictions = adjustSpecifications(requestBundle.restrictions, newRestriction)
        )
    }

    private inline fun <reified T : Transformation> adjustTransformations(newTransformation: T){
        requestBundle = requestBundle.copy(
            transformations = adjustSpecifications(requestBundle.transformations, newTransformation)
        )
    }

    // Replaces any existing specification of the same type S, or adds the new one
    private inline fun <T, reified S : T> adjustSpecifications(
        specifications: Set<T>,
        newSpecification: S
    ): Set<T> {
        // Works on a mutable copy, so the set held by the current bundle is never modified.
        val adjustedSpecifications: MutableSet<T> = specifications.toMutableSet()
        // Matches by runtime type, not equality. For example, rotate(90) then rotate(180) finds
        // Rotate(90) and swaps in Rotate(180). centerCrop then fitCenter are different types, so
        // both stay.
        val existingSpecification = specifications.firstOrNull { it is S }
        if (existingSpecification != null) {
            adjustedSpecifications.replace(existingSpecification, newSpecification)
        } else {
            // Only reached when no entry of type S exists, so the set grows by exactly one.
            adjustedSpecifications.add(newSpecification)
        }
        return adjustedSpecifications
    }
}
