/*
 * Declares an image-loading contract: callers pass a target ImageView, a source of one of several
 * kinds and optional request settings. Each load overload is abstract, so every implementation
 * must handle every source type. Every getBitmap variant has a default body that returns null, so
 * an implementation overrides only the ones it supports. The blocking getBitmap variants take a
 * set of Restriction values and declare InterruptedException and ExecutionException. The suspend
 * variant takes request settings instead.
 */
package com.quamelio.peak.ui.components.util.image.base

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.quamelio.peak.ui.components.util.image.base.data.Restriction
import java.io.File
import java.util.concurrent.ExecutionException

interface ImageLoader {

    /**
     * This generic overload takes sources whose static type matches none of the specific overloads
     * below. A bare null literal matches several overloads and won't compile, so callers must pass
     * a typed value.
     */
    fun load(
        targetImageView: ImageView,
        model: Any?,
        loadImageRequestBundle: LoadImageRequestBundle? = null
    )

    fun load(
        targetImageView: ImageView,
        bitmap: Bitmap?,
        loadImageRequestBundle: LoadImageRequestBundle? = null
    )

    fun load(
        targetImageView: ImageView,
        file: File?,
        loadImageRequestBundle: LoadImageRequestBundle? = null
    )

    fun load(
        targetImageView: ImageView,
        uri: Uri?,
        loadImageRequestBundle: LoadImageRequestBundle? = null
    )

    fun load(
        targetImageView: ImageView,
        drawable: Drawable?,
        loadImageRequestBundle: LoadImageRequestBundle? = null
    )

    fun load(
        targetImageView: ImageView,
        resourceId: Int?,
        loadImageRequestBundle: LoadImageRequestBundle? = null
    )

    fun load(
        targetImageView: ImageView,
        url: String?,
        loadImageRequestBundle: LoadImageRequestBundle? = null
    )

    fun load(
        targetImageView: ImageView,
        model: ByteArray?,
        loadImageRequestBundle: LoadImageRequestBundle? = null
    )

    @Throws(InterruptedException::class, ExecutionException::class)
    fun getBitmap(
        model: Any?,
        restrictions: Set<Restriction>
    ): Bitmap? {
        return null
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun getBitmap(
        url: String?,
        restrictions: Set<Restriction>
    ): Bitmap? {
        return null
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun getBitmap(
        model: ByteArray?,
        restrictions: Set<Restriction>
    ): Bitmap? {
        return null
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun getBitmap(
        resourceId: Int?,
        restrictions: Set<Restriction>
    ): Bitmap? {
        return null
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun getBitmap(
        uri: Uri?,
        restrictions: Set<Restriction>
    ): Bitmap? {
        return null
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun getBitmap(
        drawable: Drawable?,
        restrictions: Set<Restriction>
    ): Bitmap? {
        return null
    }

    /**
     * This is the coroutine variant; like the blocking ones, it yields null unless an
     * implementation overrides it.
     */
    suspend fun getBitmap(url: String?, loadImageRequestBundle: LoadImageRequestBundle?): Bitmap? {
        return null
    }
}
