/*
 * Shows an image that Glide loads from whatever model it is given, or composes nothing when
 * visible is false, so a hidden image takes no layout space.
 */
package com.quamelio.peak.ui.core.component

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PeakAsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    scale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    transform: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it },
    visible: Boolean = true
) {
    if (visible) {
        // Loading and failure are null, so nothing is drawn in their place while the request runs
        // or after it fails. The transform receives the Glide request and returns the one to run,
        // and the default returns it unchanged.
        GlideImage(
            model = model,
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = scale,
            alpha = alpha,
            colorFilter = colorFilter,
            loading = null,
            failure = null,
            requestBuilderTransform = transform
        )
    }
}
