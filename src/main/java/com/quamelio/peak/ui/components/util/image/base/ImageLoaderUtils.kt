/*
 * Extension functions let an ImageView start an image load from a URL string, Drawable, resource
 * id, Bitmap, Uri, File, byte array or any other model, and pass the work to an ImageLoader. Each
 * source type has two forms. One creates a fresh LoadImageRequestBuilder, runs the caller's
 * configuration lambda on it and builds the request. The other builds the request from a builder
 * the caller already holds. When no loader is passed, each call constructs a new GlideImageLoader
 * from the view's context. JvmName exposes the functions to Java as static methods of
 * ImageLoaderUtils, and JvmOverloads adds Java overloads that leave out defaulted arguments.
 */
@file:JvmName("ImageLoaderUtils")

package com.quamelio.peak.ui.components.util.image.base

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import com.quamelio.peak.ui.components.util.image.glide.GlideImageLoader

import java.io.File

//region imageview url
@JvmOverloads
fun ImageView.load(url: String?, imageLoader: ImageLoader = GlideImageLoader(context), loadRequests: LoadImageRequestBuilder.() -> Unit = {}) {
    // Each call gets its own builder, so options set in one call's lambda never carry into another
    // call.
    val loadImageRequestBuilder = LoadImageRequestBuilder()
    // The lambda runs with the builder as receiver before build(), so everything it sets ends up
    // in the request; the default empty lambda keeps the builder's defaults.
    loadImageRequestBuilder.loadRequests()
    // The nullable url is passed on unchanged; what happens with null is left to the ImageLoader.
    imageLoader.load(this, url, loadImageRequestBuilder.build())
}

/**
 * build() runs on the caller's builder at every call, so the request reflects the builder's state
 * at that moment and one builder can serve several views.
 */
@JvmOverloads
fun ImageView.load(url: String?, imageLoader: ImageLoader = GlideImageLoader(context), loadImageRequestBuilder: LoadImageRequestBuilder) {
    imageLoader.load(this, url, loadImageRequestBuilder.build())
}
//endregion

//region imageview drawable
@JvmOverloads
fun ImageView.load(drawable: Drawable?, imageLoader: ImageLoader = GlideImageLoader(context), loadRequests: LoadImageRequestBuilder.() -> Unit = {}) {
    val loadImageRequestBuilder = LoadImageRequestBuilder()
    loadImageRequestBuilder.loadRequests()
    // The same build-then-delegate order as the url form, only with a Drawable source.
    imageLoader.load(this, drawable, loadImageRequestBuilder.build())
}

@JvmOverloads
fun ImageView.load(drawable: Drawable?, imageLoader: ImageLoader = GlideImageLoader(context), loadImageRequestBuilder: LoadImageRequestBuilder) {
    imageLoader.load(this, drawable, loadImageRequestBuilder.build())
}
//endregion

//region imageview resourceId
@JvmOverloads
fun ImageView.load(resourceId: Int?, imageLoader: ImageLoader = GlideImageLoader(context), loadRequests: LoadImageRequestBuilder.() -> Unit = {}) {
    // The id is nullable, so a null id reaches the loader instead of being rejected here.
    val loadImageRequestBuilder = LoadImageRequestBuilder()
    loadImageRequestBuilder.loadRequests()
    imageLoader.load(this, resourceId, loadImageRequestBuilder.build())
}

@JvmOverloads
fun ImageView.load(resourceId: Int?, imageLoader: ImageLoader = GlideImageLoader(context), loadImageRequestBuilder: LoadImageRequestBuilder) {
    imageLoader.load(this, resourceId, loadImageRequestBuilder.build())
}
//endregion

//region imageview bitmap
@JvmOverloads
fun ImageView.load(bitmap: Bitmap?, imageLoader: ImageLoader = GlideImageLoader(context), loadRequests: LoadImageRequestBuilder.() -> Unit = {}) {
    val loadImageRequestBuilder = LoadImageRequestBuilder()
    loadImageRequestBuilder.loadRequests()
    // The Bitmap is handed over as is; this code does not copy or recycle it.
    imageLoader.load(this, bitmap, loadImageRequestBuilder.build())
}

@JvmOverloads
fun ImageView.load(bitmap: Bitmap?, imageLoader: ImageLoader = GlideImageLoader(context), loadImageRequestBuilder: LoadImageRequestBuilder) {
    imageLoader.load(this, bitmap, loadImageRequestBuilder.build())
}
//endregion

//region imageview uri
@JvmOverloads
fun ImageView.load(uri: Uri?, imageLoader: ImageLoader = GlideImageLoader(context), loadRequests: LoadImageRequestBuilder.() -> Unit = {}) {
    val loadImageRequestBuilder = LoadImageRequestBuilder()
    loadImageRequestBuilder.loadRequests()
    imageLoader.load(this, uri, loadImageRequestBuilder.build())
}

@JvmOverloads
fun ImageView.load(uri: Uri?, imageLoader: ImageLoader = GlideImageLoader(context), loadImageRequestBuilder: LoadImageRequestBuilder) {
    imageLoader.load(this, uri, loadImageRequestBuilder.build())
}
//endregion

//region imageview file
@JvmOverloads
fun ImageView.load(file: File?, imageLoader: ImageLoader = GlideImageLoader(context), loadRequests: LoadImageRequestBuilder.() -> Unit = {}) {
    val loadImageRequestBuilder = LoadImageRequestBuilder()
    loadImageRequestBuilder.loadRequests()
    imageLoader.load(this, file, loadImageRequestBuilder.build())
}

@JvmOverloads
fun ImageView.load(file: File?, imageLoader: ImageLoader = GlideImageLoader(context), loadImageRequestBuilder: LoadImageRequestBuilder) {
    imageLoader.load(this, file, loadImageRequestBuilder.build())
}
//endregion

//region imageview byteArray
@JvmOverloads
fun ImageView.load(bytes: ByteArray?, imageLoader: ImageLoader = GlideImageLoader(context), loadRequests: LoadImageRequestBuilder.() -> Unit = {}) {
    // Same pattern for raw bytes; decoding is left to the loader.
    val loadImageRequestBuilder = LoadImageRequestBuilder()
    loadImageRequestBuilder.loadRequests()
    imageLoader.load(this, bytes, loadImageRequestBuilder.build())
}

@JvmOverloads
fun ImageView.load(bytes: ByteArray?, imageLoader: ImageLoader = GlideImageLoader(context), loadImageRequestBuilder: LoadImageRequestBuilder) {
    imageLoader.load(this, bytes, loadImageRequestBuilder.build())
}
//endregion


//region imageview generic model
@JvmOverloads
fun ImageView.load(model: Any?, imageLoader: ImageLoader = GlideImageLoader(context), loadRequests: LoadImageRequestBuilder.() -> Unit = {}) {
    // Kotlin chooses the overload at compile time from the argument's static type, so a String
    // held in a variable typed Any lands here, not in the url overload.
    val loadImageRequestBuilder = LoadImageRequestBuilder()
    loadImageRequestBuilder.loadRequests()
    imageLoader.load(this, model, loadImageRequestBuilder.build())
}

@JvmOverloads
fun ImageView.load(model: Any?, imageLoader: ImageLoader = GlideImageLoader(context), loadImageRequestBuilder: LoadImageRequestBuilder) {
    // Every typed overload above funnels into the same ImageLoader.load call shape: view, source,
    // built request.
    imageLoader.load(this, model, loadImageRequestBuilder.build())
}
//endregion
