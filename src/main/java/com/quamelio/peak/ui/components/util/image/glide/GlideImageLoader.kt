/*
 * Adapts Glide to ImageLoader. Each load overload starts a request from the stored context and
 * hands the model to Glide. It then applies the optional bundle through construct and shows the
 * result in the given view. The suspend getBitmap switches to the IO dispatcher, loads a Drawable
 * with the full bundle and converts it to a Bitmap. The restriction-based getBitmap variants
 * decode straight to a Bitmap with only restrictions applied, and they wait on the calling thread.
 */
package com.quamelio.peak.ui.components.util.image.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import com.quamelio.peak.ui.components.util.image.base.ImageLoader
import com.quamelio.peak.ui.components.util.image.base.LoadImageRequestBundle
import com.quamelio.peak.ui.components.util.image.base.data.Restriction
import com.bumptech.glide.Glide
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Glide.with(context) runs for every request, so Glide ties requests to this context's lifecycle,
 * not to the target view's.
 */
internal class GlideImageLoader(private val context: Context) : ImageLoader {

    /**
     * A null url is still passed on, and Glide treats it as a null-model failure. The bundle's
     * fallback or error resource then decides what the view shows.
     */
    override fun load(targetImageView: ImageView, url: String?, loadImageRequestBundle: LoadImageRequestBundle?) {
        Glide.with(context)
            .load(url)
            .construct(loadImageRequestBundle, context)
            .into(targetImageView)
    }

    override fun load(
        targetImageView: ImageView,
        drawable: Drawable?,
        loadImageRequestBundle: LoadImageRequestBundle?
    ) {
        Glide.with(context)
            .load(drawable)
            .construct(loadImageRequestBundle, context)
            .into(targetImageView)
    }

    override fun load(
        targetImageView: ImageView,
        resourceId: Int?,
        loadImageRequestBundle: LoadImageRequestBundle?
    ) {
        Glide.with(context)
            .load(resourceId)
            .construct(loadImageRequestBundle, context)
            .into(targetImageView)
    }

    override fun load(
        targetImageView: ImageView,
        bitmap: Bitmap?,
        loadImageRequestBundle: LoadImageRequestBundle?
    ) {
        Glide.with(context)
            .load(bitmap)
            .construct(loadImageRequestBundle, context)
            .into(targetImageView)
    }

    override fun load(
        targetImageView: ImageView,
        uri: Uri?,
        loadImageRequestBundle: LoadImageRequestBundle?
    ) {
        Glide.with(context)
            .load(uri)
            .construct(loadImageRequestBundle, context)
            .into(targetImageView)
    }

    override fun load(
        targetImageView: ImageView,
        file: File?,
        loadImageRequestBundle: LoadImageRequestBundle?
    ) {
        Glide.with(context)
            .load(file)
            .construct(loadImageRequestBundle, context)
            .into(targetImageView)
    }

    override fun load(
        targetImageView: ImageView,
        model: ByteArray?,
        loadImageRequestBundle: LoadImageRequestBundle?
    ) {
        Glide.with(context)
            .load(model)
            .construct(loadImageRequestBundle, context)
            .into(targetImageView)
    }

    /**
     * Glide picks a loader from the runtime type of model, so a type with no registered loader
     * fails the load rather than failing this call.
     */
    override fun load(
        targetImageView: ImageView,
        model: Any?,
        loadImageRequestBundle: LoadImageRequestBundle?
    ) {
        Glide.with(context)
            .load(model)
            .construct(loadImageRequestBundle, context)
            .into(targetImageView)
    }

    /**
     * The IO dispatcher is used because submit().get() blocks until the request ends. A failed
     * load surfaces as an ExecutionException from get(). toBitmap draws a non-bitmap drawable into
     * a new bitmap at its intrinsic size.
     */
    override suspend fun getBitmap(url: String?, loadImageRequestBundle: LoadImageRequestBundle?) = withContext(Dispatchers.IO) {
        Glide.with(context)
            .load(url)
            .construct(loadImageRequestBundle, context)
            .submit()
            .get()
            .toBitmap()
    }

    /**
     * There is no dispatcher switch here, so get() blocks whichever thread calls it. Placeholders,
     * transitions and transformations are not applied. also keeps the builder because
     * configureRestrictions returns Unit and changes the builder in place. With RetrieveFromCache,
     * a cache miss makes get() throw.
     */
    override fun getBitmap(url: String?, restrictions: Set<Restriction>) = Glide.with(context)
        .asBitmap()
        .also { it.configureRestrictions(restrictions) }
        .load(url)
        .submit()
        .get()

    override fun getBitmap(drawable: Drawable?, restrictions: Set<Restriction>) = Glide.with(context)
        .asBitmap()
        .also { it.configureRestrictions(restrictions) }
        .load(drawable)
        .submit()
        .get()

    override fun getBitmap(resourceId: Int?, restrictions: Set<Restriction>) = Glide.with(context)
        .asBitmap()
        .also { it.configureRestrictions(restrictions) }
        .load(resourceId)
        .submit()
        .get()

    override fun getBitmap(uri: Uri?, restrictions: Set<Restriction>) = Glide.with(context)
        .asBitmap()
        .also { it.configureRestrictions(restrictions) }
        .load(uri)
        .submit()
        .get()

    override fun getBitmap(model: ByteArray?, restrictions: Set<Restriction>) = Glide.with(context)
        .asBitmap()
        .also { it.configureRestrictions(restrictions) }
        .load(model)
        .submit()
        .get()

    override fun getBitmap(model: Any?, restrictions: Set<Restriction>) = Glide.with(context)
        .asBitmap()
        .also { it.configureRestrictions(restrictions) }
        .load(model)
        .submit()
        .get()

}
